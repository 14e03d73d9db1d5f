/*
 * Runs the game's main screen. It loads a packed resource archive and localized text, plays an
 * animated splash, then shows a loading screen with a progress bar and a random item tip. It
 * routes named messages to intro, stage, pause and billing scenes, and persists high scores,
 * flags, counters and options through a SettingsStore. Much of the state is static and shared with
 * other scenes: texts, key prefixes, layout rectangles, sprites, level tables. The constructor
 * runs loadResources, and the rest has to come in order. loadPhase 0 must precede phase 1, because
 * pickRandomItem measures fallbackText. Phase 2 opens the settings that every save method writes
 * to. layout must run before drawDialog, and initSounds before playSound.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.a.GameLauncher;

public final class GameScreen extends BaseScreen
{
	public TextRenderer textPainter;
	public SelectPanel optionMenu;
	private SettingsStore settings;

	private PauseScreen pauseScreen;
	private IntroScreen introScreen;
	public boolean vibrateOn;
	/**
	 * True when the stored "ng" value is not positive, which includes a missing key. resetGame
	 * sets it.
	 */
	public boolean newGame;
	/**
	 * Set by the "nn" message so that the next showNotify loads the pause screen. It is cleared by
	 * "cup" and by insertHighScore.
	 */
	private boolean pendingPause;

	public static int currentScore;
	/**
	 * Seventeen values persisted under "ps0" to "ps16". resetGame zeroes only index 2 before
	 * saving them all.
	 */
	public static int[] pageStates = new int[17];
	/**
	 * Entries 0 to 8 are per-item values. Entry 9 counts how many of them saveItemFlags has seen
	 * change from 0 to 1. All ten are persisted under "ig0" to "ig9".
	 */
	public static int[] itemFlags = new int[10];
	/**
	 * Fifteen texts filled by loadPhase 0. Their count also sets how many frames ensureMustDialog
	 * cuts from the "must" sprite.
	 */
	public static String[] messages;

	/**
	 * Per-frame x offset subtracted from the centre of the pu dialog when drawDialogAt places a
	 * must-dialog frame. There is one entry for each of the 15 frames.
	 */
	public static final byte[] alignOffsets = new byte[] {17, 25, 34, 42, 17, 34, 17, 17, 0, 34, 17, 17, 25, 17, 17};

	public static String labelPrefix = "";
	public static final String newline = new String(new char[] {'\n'});
	public static String rxText = "";
	public static String hsnText = "";
	public static String spmText = "";
	public static String spsText = "";
	public static String sntText = "";
	public static String senText = "";
	public static String scrText = "";
	public static String sbkText = "";
	public static String sysText = "";
	public static String snoText = "";
	public static String szoaText = "";
	public static String sbtaText = "";
	public static String suaaText = "";
	public static String srbText = "";
	public static String sugText = "";
	public static String sonText = "";
	public static String sofText = "";
	public static String bpiBuyText = "";
	public static String bpiTryText = "";
	public static String bpiExitText = "";

	/**
	 * High score keys join prefix, table and rank. For example, "sc12" holds the score for table
	 * 1, rank 2, and "nm12" holds the matching name.
	 */
	public static String scoreKeyPrefix = "sc";
	public static String nameKeyPrefix = "nm";
	public static String newGameKey = "ng";
	public static String soundKey = "so";
	public static String vibrateKey = "vo";
	public static String flagsKey = "lu";
	public static String goldKey = "gs";
	public static String gemKey = "gd";
	public static String currentScoreKey = "cs";
	public static String pageKeyPrefix = "ps";
	public static String itemKeyPrefix = "ig";

	/**
	 * Loaded in phase 2, where a missing key becomes 0, and rewritten by saveTimers.
	 */
	public static int goldCount;
	public static int gemCount;

	public static final byte[] defaultPattern = new byte[] {1, 2, 3, 4, 5, 6, 7};
	public static final byte[][] frameTable = new byte[][] {{0, 1, 2, 3, 4, 5, 6, 7}, {1, 2, 3, 4, 5, 6, 7}, {1, 2, 3, 4, 5, 6, 7}};

	private Sprite puDialog = null;

	public static final int[] palette =
	{0x1B323A, 0x77FFFF, 0x325B6D, 0x000000};
	/**
	 * selectColor and menuColors hold palette colours; all three are passed to setColors.
	 */
	public static final int selectColor = palette[2];

	public static int[] menuColors = new int[] {palette[3], palette[1]};
	private boolean layoutDone = false;

	/**
	 * Width and height of the pu sprite once ensurePuDialog has run. The height is also the
	 * default tab height and the corner size in drawTab.
	 */
	public static int[] dialogSize = new int[] {166, 21};
	/**
	 * Dialog panel as {x, y, width, height}. loadResources shrinks it for fonts taller than 19,
	 * and layout repositions it once.
	 */
	public static int[] panelRect = new int[] {34, 85, 173, 170};
	public static int lineGap = 5;
	/**
	 * Derived from the initial panelRect when the class initializes: width 173 + 20 - 4 = 189.
	 * layout recomputes it and loadResources sets the height to the font height.
	 */
	public static int[] cursorSize = new int[] {panelRect[2] + 20 - 4, 10};
	/**
	 * Initial x is 34 + 173 + 10 - 4 = 213, just right of the panel, and it spans the panel's
	 * height.
	 */
	public static int[] cancelButtonRect = new int[] {panelRect[0] + panelRect[2] + 10 - 4, panelRect[1], 2, panelRect[3]};

	/**
	 * Indexed [table 0..2][rank 0..4][0 = name, 1 = score as decimal text]. Rank 0 holds the
	 * highest score.
	 */
	public static String[][][] highScores = new String[3][5][2];

	/**
	 * Eight groups of four characters: a group digit followed by three 'T'/'F' flags, as read by
	 * isFlagSet and written by setFlag.
	 */
	private String stateString = null;
	public static int mustIndex = 0;
	private static final int[] colorTable =
	{0xC3DCEA, 0x0, 0xFF00};
	public int[][] levelData = null;
	/**
	 * Vertical nudge used for text placement. loadResources sets it to 40% of the font height, or
	 * half the font height for fonts taller than 19.
	 */
	public static int rowHeight = 4;

	private String[] copyrightText = new String[] {"\u00a9"};
	private PackedResources archive = null;
	public static int fps = 20;

	private Sprite bgSprite = null;
	private Sprite puSprite = null;
	private Sprite lSprite = null;
	/**
	 * Splash timeline thresholds, counted in units of frameCounter / (fps / 10). phaseMarks
	 * resolves to 44, 47, 53, 80, 86, 90.
	 */
	private int[] phaseTimes = new int[] {5, 30, 35, 40};
	private int[] phaseMarks = new int[] {phaseTimes[phaseTimes.length - 1] + 4, phaseTimes[phaseTimes.length - 1] + 7, phaseTimes[phaseTimes.length - 1] + 13, phaseTimes[phaseTimes.length - 1] + 40, phaseTimes[phaseTimes.length - 1] + 46, phaseTimes[phaseTimes.length - 1] + 50};
	/**
	 * Three row indexes into spriteRects, drawn on top of one another in the logo phase. All start
	 * at row 0.
	 */
	private int[] activeSprites = new int[] {0, 0, 0};
	/**
	 * Each row is {srcX, srcY, width, height, dx, dy} of a region of lSprite and its offset from
	 * the logo origin. While this array is non-null, drawScene plays the splash.
	 * waitForSplashOrKey nulls it to switch to the loading view.
	 */
	private int[][] spriteRects = new int[][]
	{
		{0, 0, 56, 56, 0, 0},
		{0, 56, 12, 56, 0, 0},
		{12, 56, 12, 56, 12, 0},
		{24, 56, 20, 56, 16, 0},
		{44, 56, 12, 56, 32, 0},
		{56, 56, 12, 56, 36, 0},
		{68, 56, 12, 56, 44, 0},
		{0, 112, 76, 10, -6, 62}
	};
	public static Sprite[] sprites = null;
	/**
	 * Size of sprite 2 plus twice spriteOffset on each axis. It is used as the box drawn behind
	 * the item icon.
	 */
	public static int[] sprite2Size = new int[] {0, 0};
	public static final int[] reservedOffset = new int[] {0};
	public static int[] spriteOffset = new int[] {0, 0};
	/**
	 * Starts at 1 and wraps at 1000 in tick. It drives the splash timeline and the blinking
	 * prompt.
	 */
	private int frameCounter = 1;
	public static String fallbackText = null;
	private int[] fallbackPos = new int[] {0, 0};
	public static String[] itemNames = new String[10];
	public String[] itemIds = new String[itemNames.length];
	private String phaseKey = "I";
	/**
	 * Indexes of the row, column and bonus tables inside the decoded "I" entry, used by loadPhase
	 * 3.
	 */
	private byte levelRowsTable = 0;
	private byte levelColsTable = 1;
	private byte levelBonusTable = 2;
	public static int[] levelRows = null;
	public static int[][] levelCols = null;
	public static int[][] levelBonus = null;

	/**
	 * Index of the item shown on the loading screen. It stays -1 until pickRandomItem runs, and
	 * drawScene skips the tip while it is negative.
	 */
	private int randomItem = -1;
	/**
	 * Popup text area as {x, y, width, height}. x is centred in loadResources and y is set by
	 * pickRandomItem.
	 */
	private int[] popupRect = new int[] {0, 0, 170, 50};
	private int[] popupMargins = new int[] {0, 0, 2, popupRect[3]};
	private SelectPanel popupMenu = null;
	private Sprite popupSprite = null;
	/**
	 * Wrapped text for the left [0] and right [1] soft-key popups. An empty array means that side
	 * is not drawn.
	 */
	private String[][] popupLines = new String[2][0];
	private int[][] popupPos = new int[2][2];
	private int[] popupSize = new int[] {100, 12};

	public static int loadPhaseCount = 4;
	public boolean soundPlaying = false;
	private boolean canAdvance = false;
	private Sprite mustDialog = null;
	/**
	 * Static flag polled by waitForSplashOrKey. drawScene clears it when the splash ends, and
	 * keyPressed clears it once loading has reached 100%.
	 */
	public static boolean waitingFrame = true;

	private final String[] soundFiles =
	{"s.wav", "e.wav", "h.mid"};

	/**
	 * Each duration is rounded down to a multiple of fps. At fps 20, 1375 becomes 1360, 1000 stays
	 * 1000, and 2430 becomes 2420 ms.
	 */
	public final int[] soundDurations = {1375 / fps * fps, 1000 / fps * fps, 2430 / fps * fps};
	public final byte[] soundVolumes = {1, 1, 1};
	/**
	 * A sound interrupts the current one only with a strictly higher priority. Sound 1 (10) can
	 * cut off sound 0 (5), while sound 2 (1) never cuts off either.
	 */
	private final byte[] soundPriorities =
	{5, 10, 1};
	private long soundStartTime = 0L;
	/**
	 * -1 means nothing is playing. Otherwise it indexes soundFiles, soundDurations, soundVolumes
	 * and soundPriorities.
	 */
	private byte activeSound = -1;
	private SoundPlayer soundManager = null;
	private int timerValue = 0;

	public GameScreen(int type, GameLauncher context)
	{
		super(type, context);
		// One tick every 1000 / fps ms, which is 50 ms at fps 20.
		super.setInterval(1000 / fps);
		loadResources();
		introScreen = new IntroScreen(this, null, null);
		super.setScene(introScreen, false);
	}

	public final void dispatchMessage(Message message)
	{
		// Only type-2 messages are passed on to the base processing. Every other type is dropped
		// here.
		if(message.type == 2)
			super.processMessage(message);
	}

	public final void handleMessage(Message message)
	{
		if(message.name.equals("cup"))
		{
			// pickRandomItem yields from..to-1, so with 10 item names this picks an item from 5 to
			// 8.
			pickRandomItem(5, itemNames.length - 1);
			introScreen = null;
			pauseScreen = null;
			pendingPause = false;
			introScreen = new IntroScreen(this, message.getName(), message);
			super.setScene(introScreen, false);
		}
		else if(message.name.equals("mg"))
		{
			pickRandomItem(0, itemNames.length - 1);
			introScreen = null;
			// Fields are read in the order buildMessage writes them: gameId, difficulty, withoutItems,
			// score, bonusAllowed, item count, then items. A count of 0 yields null items.
			byte gameId = (byte)message.readInt();
			byte difficulty = (byte)message.readInt();
			boolean withoutItems = message.readBoolean();
			int score = message.readInt();
			boolean bonusAllowed = message.readBoolean();
			byte[] items = new byte[message.readInt()];
			if(items.length == 0)
				items = null;
			else
				for(int index = 0; index < items.length; ++index)
					items[index] = (byte)message.readInt();

			BaseScene scene;
			// Without items the stage starts directly. With bonus allowed, a non-empty bonus table
			// for the game, and some score or counted item, the intro scene ("ima") is shown first
			// with the same message.
			if(withoutItems)
				scene = new StageScene(this, score, null, gameId, difficulty, withoutItems);
			else if(bonusAllowed && levelBonus[gameId].length > 0 && (currentScore > 0 || itemFlags[9] > 0))
				scene = new IntroScreen(this, "ima", message);
			else
				scene = new StageScene(this, score, items, gameId, difficulty, withoutItems);

			super.setScene(scene, false);
		}
		else if(message.name.equals("nn"))
		{
			int score = message.readInt();
			int table = message.readInt();
			// The pause screen is only prepared here. showNotify loads it while pendingPause stays
			// set.
			this.pauseScreen = new PauseScreen(this, this.midlet, score, table);
			this.pendingPause = true;
		}
		else if(message.name.equals("bpi"))
		{
			// Once the purchase is recorded, the billing scene is skipped and a synthetic "cup"
			// message returns to the intro.
			if(!BillScene.isPurchased())
				super.setScene(new BillScene(this), false);
			else
				this.handleMessage(new Message(2, "cup", "mm".getBytes(), null));
		}
	}

	/**
	 * Encodes the "mg" payload in the exact field order that handleMessage reads it. Numbers are
	 * sent as decimal text, and a null items array is sent as count 0.
	 */
	public static final Message buildMessage(byte gameId, byte difficulty, boolean withoutItems, int score, boolean bonusAllowed, int[] items)
	{
		byte[][] parts = new byte[items != null ? 6 + items.length : 6][0];
		parts[0] = String.valueOf(gameId).getBytes();
		parts[1] = String.valueOf(difficulty).getBytes();
		parts[2] = Message.encodeBoolean(withoutItems);
		parts[3] = String.valueOf(score).getBytes();
		parts[4] = Message.encodeBoolean(bonusAllowed);
		if(items != null)
		{
			parts[5] = String.valueOf(items.length).getBytes();
			for(int index = 0; index < items.length; ++index)
				parts[6 + index] = String.valueOf(items[index]).getBytes();
		}
		else
			parts[5] = String.valueOf(0).getBytes();

		return new Message(2, "mg", Message.pack(parts), null);
	}

	public final void showNotify()
	{
		if(!pendingPause)
			super.showNotify();
		else
			pauseScreen.load();
	}

	public final void loadResources()
	{
		// The archive must be opened first, because every load helper below reads entries from it.
		archive = new PackedResources("/zz.dat");
		sprites = new Sprite[5];
		sprites[0] = loadSpriteFrames("ld0", 1, 2);
		sprites[3] = loadSprite("ld3");
		sprites[4] = loadSpriteFrames("ld4", 2, 1);
		sprites[1] = loadSpriteFrames("ld1", 1, 5);
		sprites[2] = loadSpriteFrames("ld2", 2, 5);
		// With spriteOffset still {0, 0} this is the plain size of sprite 2.
		sprite2Size[0] = sprites[2].width + spriteOffset[0] * 2;
		sprite2Size[1] = sprites[2].height + spriteOffset[1] * 2;
		textPainter = TextRenderer.getInstance(3);
		textPainter.useFont(Font.getFont(0, 0, 8), colorTable);
		textPainter.lineBreakType = 0;
		rowHeight = getFontHeight() * 4 / 10;
		// Tall fonts get a larger rowHeight and a panel trimmed by 8 px top and bottom. For
		// example, font height 20 gives rowHeight 10, panel y 85 to 93 and height 170 to 154. Font
		// height 15 gives rowHeight 15 * 4 / 10 = 6.
		if(getFontHeight() > 19)
		{
			rowHeight = getFontHeight() / 2;
			panelRect[1] = panelRect[1] + 8;
			panelRect[3] = panelRect[3] - 16;
			cancelButtonRect[1] = cancelButtonRect[1] + 8;
			cancelButtonRect[3] = cancelButtonRect[3] - 16;
		}

		optionMenu = SelectPanel.getInstance(this, textPainter, super.getWidth());
		optionMenu.setColors(menuColors[0], menuColors[1], selectColor);
		optionMenu.setLineSpacing(lineGap);
		Sprite.setScreenSize(super.getWidth(), super.getHeight());
		popupMenu = new SelectPanel(this, textPainter, super.getWidth());
		popupMenu.setColors(menuColors[0], menuColors[1], selectColor);
		popupMenu.setLineSpacing(lineGap);
		// Only the first table of the first block of entry "F" is kept. Its row count is passed to
		// loadTexts.
		this.levelData = decodeArray(this.readBytes("F"))[0][0];
		super.loadTexts(copyrightText, this.levelData.length);
		for(int index = 0; index < itemNames.length; ++index)
		{
			itemNames[index] = this.getText("I" + index);
			this.itemIds[index] = this.getText("ID" + index);
		}

		// Centres the 170-wide popup. On a 240-wide screen x = 35 and the margin column starts at
		// 35 + 170 + 2 = 207.
		popupRect[0] = (super.getWidth() - popupRect[2]) / 2;
		popupMargins[0] = popupRect[0] + popupRect[2] + 2;
		cursorSize[1] = this.getFontHeight();
		this.puSprite = this.loadSprite("p");
		this.lSprite = this.loadSprite("l");
	}

	public final void loadPhase(int phase)
	{
		if(phase == 0)
		{
			labelPrefix = this.getText("NL").toUpperCase();
			rxText = this.getText("RX");
			hsnText = this.getText("HSN");
			spmText = this.getText("SPM").toUpperCase();
			spsText = this.getText("SPS").toUpperCase();
			sntText = this.getText("SNT").toUpperCase();
			senText = this.getText("SEN").toUpperCase();
			scrText = this.getText("SCR").toUpperCase();
			sbkText = this.getText("SBK").toUpperCase();
			sysText = this.getText("SYS").toUpperCase();
			snoText = this.getText("SNO").toUpperCase();
			szoaText = this.getText("SZOA").toUpperCase();
			sbtaText = this.getText("SBTA").toUpperCase();
			suaaText = this.getText("SUAA").toUpperCase();
			// The SUAA text is run through replaceText with labelPrefix and newline, so that label
			// can lay out over more than one line.
			suaaText = replaceText(suaaText, labelPrefix, newline);
			srbText = this.getText("SRB").toUpperCase();
			sugText = this.getText("SUG").toUpperCase();
			sonText = this.getText("SON").toUpperCase();
			sofText = this.getText("SOF").toUpperCase();
			bpiBuyText = this.getText("bpibuy").toUpperCase();
			bpiTryText = this.getText("bpitry").toUpperCase();
			bpiExitText = this.getText("bpiexit").toUpperCase();
			messages = new String[15];
			messages[0] = this.getText("MR");
			messages[1] = this.getText("MNG");
			messages[2] = this.getText("MA");
			messages[3] = this.getText("MHS");
			messages[4] = this.getText("MS");
			messages[5] = this.getText("MH");
			messages[6] = this.getText("MAT");
			messages[7] = this.getText("MEX");
			messages[8] = this.getText("MSU");
			messages[9] = this.getText("IAT");
			messages[10] = this.getText("RPT");
			messages[11] = this.getText("PPT");
			messages[12] = this.getText("BNS");
			messages[13] = this.getText("DM3");
			messages[14] = this.getText("bpibuy");
			this.getText("PAK");
			fallbackText = this.getText("LDG");
		}
		else if(phase == 1)
		{
			// Phase 1 relies on fallbackText from phase 0, because pickRandomItem measures its
			// width.
			this.textPainter.selectFrame(mustIndex);
			this.pickRandomItem(5, itemNames.length - 1);
		}
		else if(phase == 2)
		{
			this.settings = SettingsStore.open((byte)0);
			// Default scores come from entry "HS" and are indexed [table][rank]. They are used
			// only when no name is stored for that slot.
			int[][] defaultScores = decodeArray(this.readBytes("HS"))[0][0];

			for(int table = 0; table <= 2; table += 1)
				for(int rank = 0; rank < highScores[table].length; ++rank)
				{
					highScores[table][rank][0] = this.settings.getString(nameKeyPrefix + table + rank);
					highScores[table][rank][1] = this.settings.getString(scoreKeyPrefix + table + rank);
					if(highScores[table][rank][0] == null)
					{
						highScores[table][rank][0] = this.getText("H0" + rank);
						highScores[table][rank][1] = String.valueOf(defaultScores[table][rank]);
					}
				}

			// A missing key reads as Integer.MIN_VALUE, so an unsaved "ng" means a new game. An
			// unsaved "vo" reads as non-zero and turns vibration on.
			newGame = this.settings.getInt(newGameKey) > 0 ? false : true;
			vibrateOn = this.settings.getInt(vibrateKey) == 0 ? false : true;
			SoundPlayer.setEnabled(this.settings.getInt(soundKey) > 0);
			this.stateString = "";

			// Default flag string: each group digit followed by three unset flags
			for(int group = 0; group <= 7; ++group)
			{
				this.stateString = this.stateString + group;
				for(int flag = 0; flag < 3; flag += 1)
					this.stateString = this.stateString + "F";
			}

			if(this.settings.getString(flagsKey) != null)
				this.stateString = this.settings.getString(flagsKey);

			goldCount = this.settings.getInt(goldKey);
			if(goldCount == Integer.MIN_VALUE)
				goldCount = 0;

			gemCount = this.settings.getInt(gemKey);
			if(gemCount == Integer.MIN_VALUE)
				gemCount = 0;

			// getInt signals a missing key with Integer.MIN_VALUE, which is mapped to 0 here as
			// for the counters above.
			currentScore = this.settings.getInt(currentScoreKey) == Integer.MIN_VALUE ? 0 : this.settings.getInt(currentScoreKey);

			for(int index = 0; index < pageStates.length; ++index)
			{
				pageStates[index] = this.settings.getInt(pageKeyPrefix + index);
				if(pageStates[index] == Integer.MIN_VALUE)
					pageStates[index] = 0;
			}

			for(int index = 0; index < itemFlags.length; ++index)
			{
				itemFlags[index] = this.settings.getInt(itemKeyPrefix + index);
				if(itemFlags[index] == Integer.MIN_VALUE)
					itemFlags[index] = 0;
			}

			BillScene.startBilling(this.midlet, this);
		}
		else if(phase == 3)
		{
			// Only the first block of entry "I" is used. Rows come from the first row of table 0,
			// while columns and bonuses keep all their rows.
			int[][][] tables = decodeArray(this.readBytes(this.phaseKey))[0];
			levelRows = tables[this.levelRowsTable][0];
			levelCols = tables[this.levelColsTable];
			levelBonus = tables[this.levelBonusTable];
		}

	}

	public final void putString(String key, String value)
	{
		// The put methods only stage values in the settings store. Nothing is persisted until
		// saveSettings runs.
		this.settings.putString(key, value);
	}

	public final void putInt(String key, int value)
	{
		this.settings.putInt(key, value);
	}

	public final void saveSettings()
	{
		this.settings.save();
	}

	/**
	 * Writes all 17 page states. save = false lets a caller batch several writes into one
	 * saveSettings.
	 */
	public final void savePageStates(boolean save)
	{
		for(int index = 0; index < pageStates.length; ++index)
			this.putInt(pageKeyPrefix + index, pageStates[index]);

		if(save)
			this.saveSettings();

	}

	/**
	 * Only indices 0 to 8 are copied from flags, which must hold at least nine entries. Entry 9
	 * gains one for each index going from 0 to exactly 1. For example, itemFlags[3] = 0 and
	 * flags[3] = 1 increments it, while flags[3] = 2 does not.
	 */
	public final void saveItemFlags(int[] flags, boolean save)
	{
		for(int index = 0; index < 9; ++index)
		{
			if(itemFlags[index] == 0
					&& flags[index] == 1)
				itemFlags[9] += 1;

			itemFlags[index] = flags[index];
			this.putInt(itemKeyPrefix + index, itemFlags[index]);
		}

		this.putInt(itemKeyPrefix + 9, itemFlags[9]);
		if(save)
			this.saveSettings();

	}

	/**
	 * Maps state 3 to 1. It maps state 0 to 2 when flag 0 of group 0 is set, and every other case
	 * to 3. For example, state 0 with that flag unset gives 3.
	 */
	public final byte resolveState(byte state)
	{
		return (byte)(state == 3 ? 1 : (this.isFlagSet(0, 0) && state == 0 ? 2 : 3));
	}

	/**
	 * Stores the gem and gold counters, despite the method name.
	 */
	public final void saveTimers(int gems, int gold, boolean save)
	{
		gemCount = gems;
		this.putInt(gemKey, gemCount);
		goldCount = gold;
		this.putInt(goldKey, goldCount);
		if(save)
			this.saveSettings();

	}

	public final void saveCounter(int score, boolean save)
	{
		currentScore = score;
		this.putInt(currentScoreKey, currentScore);
		if(save)
			this.saveSettings();

	}

	/**
	 * "ng" is stored as 0 for a new game and 1 otherwise, matching how phase 2 reads it back.
	 * Every helper here runs with save = false, so the score, page, flag and counter writes are
	 * committed by the single saveSettings at the end.
	 */
	public final void resetGame(boolean isNewGame, byte gems)
	{
		this.newGame = isNewGame;
		int stored = isNewGame ? 0 : 1;
		this.putInt(newGameKey, stored);
		this.putInt(currentScoreKey, 0);
		pageStates[2] = 0;
		this.savePageStates(false);

		for(int index = 0; index < itemFlags.length; ++index)
			itemFlags[index] = 0;

		this.saveItemFlags(itemFlags, false);
		this.saveCounter(0, false);
		this.saveTimers(gems, 0, false);
		this.saveSettings();
	}

	public final void setVibrate(boolean enabled)
	{
		this.vibrateOn = enabled;
		// Staged only. The value is persisted by the next saveSettings call.
		this.settings.putInt(vibrateKey, this.vibrateOn ? 1 : 0);
	}

	public final void setSound(boolean enabled)
	{
		this.soundPlaying = enabled;
		SoundPlayer.setEnabled(this.soundPlaying);
		this.settings.putInt(soundKey, this.soundPlaying ? 1 : 0);
	}

	public final void vibrate(int duration)
	{
		if(this.vibrateOn)
			Display.getDisplay(this.midlet).vibrate(duration);

	}

	/**
	 * Finds the first rank whose stored score is strictly lower, so a tie keeps the earlier entry
	 * ahead. Lower ranks shift down and rank 4 drops off. For example, with 500, 400, 300, 200,
	 * 100 a score of 350 takes rank 2, and 100 is lost. Only ranks from the insert point down are
	 * rewritten. If the score qualifies nowhere, nothing is saved, but pendingPause is cleared
	 * either way.
	 */
	public final void insertHighScore(String name, int score, int table)
	{
		for(int rank = 0; rank < 5; rank += 1)
			if(score <= Integer.parseInt(highScores[table][rank][1]))
				continue;
			else
			{
				for(int slot = 4; slot > rank; slot--)
				{
					highScores[table][slot][0] = highScores[table][slot - 1][0];
					highScores[table][slot][1] = highScores[table][slot - 1][1];
				}

				highScores[table][rank][0] = name;
				highScores[table][rank][1] = String.valueOf(score);

				for(int slot = rank; slot < highScores[table].length; ++slot)
				{
					this.putString(nameKeyPrefix + table + slot, highScores[table][slot][0]);
					this.putString(scoreKeyPrefix + table + slot, highScores[table][slot][1]);
				}

				this.saveSettings();
				break;
			}

		this.pendingPause = false;
	}

	/**
	 * Each group occupies four characters with the digit first. Group 2, index 1 reads character 2
	 * * 4 + 1 + 1 = 10. index is expected to be 0 to 2.
	 */
	public final boolean isFlagSet(int group, int index)
	{
		return this.stateString.charAt(group * 4 + index + 1) == 'T';
	}

	/**
	 * Commits immediately.
	 */
	public final void setFlag(int group, int index)
	{
		char[] chars = this.stateString.toCharArray();
		chars[group * 4 + index + 1] = 'T';
		this.stateString = String.valueOf(chars);
		this.settings.putString(flagsKey, this.stateString);
		this.saveSettings();
	}

	/**
	 * Both sides are cleared first, so passing null for one side hides that popup. The background
	 * sprite is loaded once and fixes popupSize: its width, and its height or the font height plus
	 * lineGap, whichever is taller.
	 */
	public final void showPopup(BaseScene scene, String left, String right)
	{
		scene.setTitles(left, right);
		this.popupLines[0] = null;
		this.popupLines[0] = new String[0];
		this.popupLines[1] = null;
		this.popupLines[1] = new String[0];
		if(this.popupSprite == null)
		{
			this.popupSprite = this.loadSpriteFrames("swbg", 1, 1);
			this.popupSize[0] = this.popupSprite.width;
			this.popupSize[1] = Math.max(this.popupSprite.height, this.getFontHeight() + lineGap);
		}

		this.popupPos[0][1] = this.popupPos[1][1] = super.getHeight() - this.popupSize[1] / 2 - rowHeight;
		int side = 0;
		if(left != null)
		{
			this.popupLines[side] = null;
			this.popupLines[side] = this.optionMenu.wrapText(left, 1000);
			// The left sprite is shifted so that its right edge ends 9 px past the widest wrapped
			// line. drawPopups draws that text from x = 3.
			this.popupPos[side][0] = maxWidth(this.popupLines[side]) - this.popupSize[0] + 9;
		}

		side = 1;
		if(right != null)
		{
			this.popupLines[side] = null;
			this.popupLines[side] = this.optionMenu.wrapText(right, 1000);
			// The right popup's text starts 9 px plus its width from the right edge, and
			// drawPopups draws it 6 px inside the flipped sprite.
			this.popupPos[side][0] = super.getWidth() - 9 - maxWidth(this.popupLines[side]);
		}

	}

	private int maxWidth(String[] lines)
	{
		int width = 0;

		for(int index = 0; index < lines.length; ++index)
			width = Math.max(width, this.textPainter.getTextWidth(lines[index]));

		return width;
	}

	/**
	 * A negative height means the default tab height, dialogSize[1]. A larger height moves y up so
	 * the tab's bottom stays where a default tab's bottom would be. One top corner of half the tab
	 * height is cut diagonally. With dialogSize[1] = 21 that corner is 10 px.
	 */
	public final void drawTab(Graphics g, int x, int y, int width, int height, boolean leftCorner, boolean selected)
	{
		g.setColor(selected ? palette[0] : palette[2]);
		if(height < 0)
			height = dialogSize[1];
		else
			y -= height - dialogSize[1];

		if(leftCorner)
		{
			g.fillRect(x + dialogSize[1] / 2, y, width - dialogSize[1] / 2, height);
			g.fillRect(x, y + dialogSize[1] / 2, dialogSize[1] / 2, height - dialogSize[1] / 2);
			g.fillTriangle(x + dialogSize[1] / 2, y, x + dialogSize[1] / 2, y + dialogSize[1] / 2, x, y + dialogSize[1] / 2);
		}
		else
		{
			g.fillRect(x, y, width - dialogSize[1] / 2, height);
			g.fillRect(x + width - dialogSize[1] / 2, y + dialogSize[1] / 2, dialogSize[1] / 2, height - dialogSize[1] / 2);
			g.fillTriangle(x + width - dialogSize[1] / 2, y, x + width - dialogSize[1] / 2, y + dialogSize[1] / 2, x + width, y + dialogSize[1] / 2);
		}

	}

	public final void drawPopups(Graphics g)
	{
		if(this.popupLines[0].length > 0)
		{
			this.popupSprite.setFlipped(false);
			this.popupSprite.setPosition(this.popupPos[0][0], super.getHeight() - Math.max(this.popupSprite.height, this.getFontHeight() + lineGap) - (this.popupLines[0].length - 1) * this.getFontHeight());
			this.popupSprite.paint(g);
			g.setColor(0x17323C);
			g.fillRect(this.popupSprite.x, this.popupSprite.y + this.popupSprite.height, this.popupSprite.width, super.getHeight() - (this.popupSprite.y + this.popupSprite.height));

			for(int line = 0; line < this.popupLines[0].length; ++line)
				this.textPainter.drawText(g, this.popupLines[0][line], 3, this.popupPos[0][1] - (this.popupLines[0].length - 1 - line) * this.getFontHeight());
		}

		if(this.popupLines[1].length > 0)
		{
			this.popupSprite.setFlipped(true);
			this.popupSprite.setPosition(this.popupPos[1][0], super.getHeight() - Math.max(this.popupSprite.height, this.getFontHeight() + lineGap) - (this.popupLines[1].length - 1) * this.getFontHeight());
			this.popupSprite.paint(g);
			g.setColor(0x17323C);
			g.fillRect(this.popupSprite.x, this.popupSprite.y + this.popupSprite.height, this.popupSprite.width, super.getHeight() - (this.popupSprite.y + this.popupSprite.height));

			for(int line = 0; line < this.popupLines[1].length; ++line)
				this.textPainter.drawText(g, this.popupLines[1][line], this.popupPos[1][0] + 6, this.popupPos[1][1] - (this.popupLines[1].length - 1 - line) * this.getFontHeight());
		}

	}

	/**
	 * Returns the default 12 until showPopup has loaded the popup sprite.
	 */
	public final int getPopupHeight()
	{
		return this.popupSize[1];
	}

	public final void pickRandomItem(int from, int to)
	{
		// The result lies in from..to-1, so to must exceed from.
		this.randomItem = (Math.abs(new Random().nextInt()) % (to - from)) + from;
		sprites[2].setPosition((super.getWidth() - 170) / 2 + spriteOffset[0], super.getHeight() / 2 + 20 + spriteOffset[1]);
		// Places the item description 20 px below the icon box. On a 320-high screen with zero
		// offsets, the icon sits at y = 180 and the text at 200 plus the box height.
		this.popupRect[1] = this.popupMargins[1] = sprites[2].y - spriteOffset[1] * 2 + sprite2Size[1] + 20;
		this.popupMenu.reset();
		this.popupMenu.setText(this.itemIds[this.randomItem], popupRect, popupMargins, false);
		fallbackPos[0] = (super.getWidth() - this.textPainter.getTextWidth(fallbackText)) / 2;
		fallbackPos[1] = super.getHeight() / 2 - 20;
	}

	public final void tick()
	{
		this.frameCounter = (this.frameCounter + 1) % 1000;
	}

	/**
	 * Frame 0 is the top half and frame 1 the bottom half. Each is drawn unflipped at the left
	 * edge and mirrored at the right edge. A positive offset moves the top half up and the bottom
	 * half down. For example, with screen height 320 and sprite height 200, half 0 ends at y = 160
	 * - offset and half 1 starts at y = 160 + offset.
	 */
	public final void drawBackground(Graphics g, int offset)
	{
		sprites[0].setFrame(0);

		for(int half = 0; half < 2; half += 1)
		{
			sprites[0].setFrame(half);
			sprites[0].setFlipped(false);
			sprites[0].setPosition(0, (half - 1) * (sprites[0].height - super.getHeight() / 2) + super.getHeight() / 2 * half + (half * 2 - 1) * offset);
			sprites[0].paint(g);
			sprites[0].setFrame(half);
			sprites[0].setFlipped(true);
			sprites[0].setPosition(super.getWidth() - sprites[0].width, (half - 1) * (sprites[0].height - super.getHeight() / 2) + super.getHeight() / 2 * half + (half * 2 - 1) * offset);
			sprites[0].paint(g);
		}

	}

	/**
	 * In splash mode, time t = frameCounter / (fps / 10), which is frameCounter / 2 at fps 20.
	 * Below t = 40 the pu logo shows between black bars. From 40 to 85 the composite logo builds
	 * from spriteRects. At 90 waitingFrame is cleared. Otherwise the loading view is drawn and
	 * progress sets the bar length as a percentage of the screen width.
	 */
	public final void drawScene(Graphics g, int progress)
	{
		this.canAdvance = false;
		if(this.spriteRects != null)
		{
			g.setColor(0);
			g.fillRect(0, 0, super.getWidth(), super.getHeight());
			if(this.frameCounter / (fps / 10) < this.phaseMarks[4])
			{
				int[] area = null;
				int barHeight = 0;
				if(this.frameCounter / (fps / 10) < 0)
				{
					if(this.bgSprite != null)
					{
						g.setColor(0xFFFFFF);
						g.fillRect(0, 0, super.getWidth(), super.getHeight());
						this.bgSprite.setPosition((super.getWidth() - this.bgSprite.width) / 2, (super.getHeight() - this.bgSprite.height) / 2);
						this.bgSprite.paint(g);
					}
				}
				else if(this.frameCounter / (fps / 10) < this.phaseTimes[this.phaseTimes.length - 1])
				{
					area = new int[] {(super.getWidth() - this.puSprite.width) / 2, (super.getHeight() - this.puSprite.height) / 2, this.puSprite.height};
					this.puSprite.setPosition(area[0], area[1]);
					this.puSprite.paint(g);
					// The bars shrink from half the logo height to 0 over t = 0 to 5. For example,
					// height 100 at t = 3 gives 50 * 2 / 5 = 20. From t = 30 they grow back and
					// meet over the logo by t = 35.
					if(this.frameCounter / (fps / 10) < this.phaseTimes[0])
						barHeight = area[2] / 2 * (this.phaseTimes[0] - this.frameCounter / (fps / 10)) / (this.phaseTimes[0] - 0);
					else if(this.frameCounter / (fps / 10) > this.phaseTimes[1])
						barHeight = area[2] / 2 * (this.frameCounter / (fps / 10) - this.phaseTimes[1]) / (this.phaseTimes[2] - this.phaseTimes[1]);
				}
				else
				{
					// The logo is centred using part 0's width and the height reached by strip 7.
					// On a 320-high screen y = (320 - 62 - 10) / 2 = 124.
					area = new int[]
					{(super.getWidth() - this.spriteRects[0][2]) / 2, (super.getHeight() - this.spriteRects[7][5] - this.spriteRects[7][3]) / 2, this.spriteRects[0][3]};

					for(int part = 0; part < this.activeSprites.length; ++part)
					{
						this.lSprite.setPosition(area[0] + this.spriteRects[this.activeSprites[part]][4], area[1] + this.spriteRects[this.activeSprites[part]][5]);
						this.lSprite.drawRegion(g, this.spriteRects[this.activeSprites[part]][0],
								this.spriteRects[this.activeSprites[part]][1], this.spriteRects[this.activeSprites[part]][2], this.spriteRects[this.activeSprites[part]][3]);
					}

					// This step uses frameCounter directly for a smoother opening. At fps 20 the
					// bars go from 28 px at counter 80 to 14 px at counter 84.
					if(this.frameCounter / (fps / 10) < this.phaseMarks[0])
						barHeight = this.spriteRects[0][3] / 2
							   * (this.phaseMarks[0] * (fps / 10) - this.frameCounter) / ((this.phaseMarks[0] - this.phaseTimes[this.phaseTimes.length - 1]) * (fps / 10));
					else if(this.frameCounter / (fps / 10) < this.phaseMarks[1])
					{
						// Strip 7 is revealed top-down. A black cover over its lower part shrinks
						// from 10 px to 0 between t = 44 and 47.
						this.activeSprites[2] = 7;
						int cover = this.spriteRects[7][3] * (this.frameCounter - this.phaseMarks[0] * (fps / 10)) / ((this.phaseMarks[1] - this.phaseMarks[0]) * (fps / 10));
						g.setColor(0);
						g.fillRect(0, area[1] + this.spriteRects[7][5] + cover, super.getWidth(), this.spriteRects[7][3] - cover);
						barHeight = 0;
					}
					else if(this.frameCounter / (fps / 10) < this.phaseMarks[2])
						this.activeSprites[1] = 1 + this.frameCounter / (fps / 10) - this.phaseMarks[1];
					else if(this.frameCounter / (fps / 10) < this.phaseMarks[3])
						this.activeSprites[1] = 0;
					else if(this.frameCounter / (fps / 10) < this.phaseMarks[4])
					{
						// Fade-out mirrors the opening: the strip is covered again and the bars
						// close over the logo by t = 86. After that the screen stays black until t
						// = 90.
						int cover = this.spriteRects[7][3] * (this.phaseMarks[4] * (fps / 10) - this.frameCounter) / ((this.phaseMarks[4] - this.phaseMarks[3]) * (fps / 10));
						g.setColor(0);
						g.fillRect(0, area[1] + this.spriteRects[7][5] + cover, super.getWidth(), this.spriteRects[7][3] - cover);
						barHeight = this.spriteRects[0][3] / 2
							   * (this.frameCounter - this.phaseMarks[3] * (fps / 10)) / ((this.phaseMarks[4] - this.phaseMarks[3]) * (fps / 10));
					}
				}

				if(barHeight > 0)
				{
					g.setColor(0);
					g.fillRect(0, area[1], super.getWidth(), barHeight);
					g.fillRect(0, area[1] + area[2] - barHeight, super.getWidth(), barHeight);
				}

			}
			else if(this.frameCounter / (fps / 10) >= this.phaseMarks[5])
				waitingFrame = false;
		}
		else
		{
			this.drawBackground(g, 0);
			if(this.randomItem >= 0)
			{
				this.textPainter.drawText(g, fallbackText, fallbackPos[0], fallbackPos[1]);
				sprites[2].setPosition((super.getWidth() - 170) / 2 + spriteOffset[0], super.getHeight() / 2 + 20 + spriteOffset[1]);
				g.setColor(palette[0]);
				// Fills the tip box to the right of the icon. The arrow button drawn next covers
				// its left end.
				g.fillRect((super.getWidth() - 170) / 2 + sprite2Size[0] / 2, sprites[2].y - spriteOffset[1], 170 - sprite2Size[0] / 2, sprite2Size[1]);
				SelectPanel.drawArrowButton(g, sprites[2].x - spriteOffset[0], sprites[2].y - spriteOffset[1], 0x435F6B);
				sprites[2].setFrame(this.randomItem);
				sprites[2].paint(g);
				if(this.getFontHeight() > 15)
					this.textPainter.drawText(g, itemNames[this.randomItem],
							sprites[2].x + sprite2Size[0] + (170 - sprite2Size[0] - this.textPainter.getTextWidth(itemNames[this.randomItem])) / 2, sprites[2].y);
				else
					this.textPainter.drawText(g, itemNames[this.randomItem],
							sprites[2].x + sprite2Size[0] + (170 - sprite2Size[0] - this.textPainter.getTextWidth(itemNames[this.randomItem])) / 2,
							sprites[2].y + sprite2Size[1] / 2 - rowHeight);
				this.popupMenu.paint(g, false, true);
			}

			g.setColor(0x6FECFE);
			g.fillRect(0, super.getHeight() / 2 - 1, super.getWidth() * progress / 100, 3);
			g.setColor(0xFFFFFF);
			g.drawLine(0, super.getHeight() / 2, super.getWidth() * progress / 100, super.getHeight() / 2);
			// Steps the progress marker's animation back one frame on every draw.
			sprites[1].setFrame(sprites[1].getFrame() - 1);
			sprites[1].setPosition(super.getWidth() * progress / 100, super.getHeight() / 2 - sprites[1].height / 2);
			sprites[1].paint(g);
			if(progress >= 100)
			{
				this.canAdvance = true;
				// The "continue" prompt blinks. At fps 20 it shows while frameCounter mod 20 is 0
				// to 9.
				if(this.frameCounter % fps < fps / 2)
				{
					sprites[3].setPosition((super.getWidth() - sprites[3].width) / 2, super.getHeight() - 26);
					sprites[3].paint(g);
				}
			}

		}
	}

	/**
	 * Loads the "must" sprite once, cut into one frame per messages entry. messages must therefore
	 * be loaded before this runs.
	 */
	public final Sprite ensureMustDialog()
	{
		if(this.mustDialog == null)
			this.mustDialog = this.loadSpriteFrames("must", 1, messages.length);

		return this.mustDialog;
	}

	public final void releaseMustDialog()
	{
		freeAll(this.mustDialog);
		this.mustDialog = null;
	}

	/**
	 * Loading the pu sprite also records its size in dialogSize, which layout and drawTab read.
	 */
	public final Sprite ensurePuDialog()
	{
		if(this.puDialog == null)
		{
			this.puDialog = this.loadSpriteFrames("pu", 1, 1);
			dialogSize[0] = this.puDialog.width;
			dialogSize[1] = this.puDialog.height;
		}

		return this.puDialog;
	}

	public final void releasePuDialog()
	{
		freeAll(this.puDialog);
		this.puDialog = null;
	}

	/**
	 * The panel shift is done once, because panelRect is static and the adjustment would add up on
	 * each call. It is tuned for a 320-high screen. For example, at height 240 the panel moves up
	 * by 40 px, so 85 becomes 45.
	 */
	public final void layout()
	{
		this.ensurePuDialog();
		if(!this.layoutDone)
		{
			panelRect[1] = panelRect[1] - (320 - super.getHeight()) / 2;
			panelRect[2] = dialogSize[0] - 20;
			panelRect[0] = (super.getWidth() - panelRect[2]) / 2;
			cursorSize[0] = panelRect[2] + 20 - 3;
			cancelButtonRect[0] = panelRect[0] + panelRect[2] - 4 + 10;
			cancelButtonRect[1] = panelRect[1];
			this.layoutDone = true;
		}

		this.ensureMustDialog();
	}

	public final void releaseDialogs()
	{
		this.releasePuDialog();
		this.releaseMustDialog();
	}

	public final void drawDialog(Graphics g, String title, int frame)
	{
		this.drawDialogAt(g, title, frame, 0);
	}

	/**
	 * layout must have run, since both dialog sprites are used here. title is only tested for
	 * null. The header text is the must-dialog frame, centred over the pu sprite with
	 * alignOffsets[frame]. The panel background is then filled with a 10 px margin, plus
	 * extraHeight at the bottom.
	 */
	public final void drawDialogAt(Graphics g, String title, int frame, int extraHeight)
	{
		if(title != null)
		{
			this.puDialog.setFlipped(false);
			this.puDialog.setPosition(panelRect[0] - 10, panelRect[1] - 20 - dialogSize[1]);
			this.puDialog.paint(g);
			this.mustDialog.setFrame(frame);
			this.mustDialog.setPosition(this.puDialog.x + this.puDialog.width / 2 - alignOffsets[frame], this.puDialog.y + (this.puDialog.height - this.mustDialog.height) / 2);
			this.mustDialog.paint(g);
		}

		g.setColor(palette[0]);
		g.fillRect(panelRect[0] - 10, panelRect[1] - 10, panelRect[2] + 20, panelRect[3] + 20 + extraHeight);
	}

	// Text entries are stored as "~key#"; falls back to the key itself when decoding fails
	public final String getText(String key)
	{
		// '~' + key is a string concatenation because key is a String, so the lookup name is "~" +
		// key + "#".
		byte[] data = this.archive.loadEntry('~' + key + '#');

		String text;
		try
		{
			// Empty text is returned as it is, without going through localize.
			if((text = new String(data, "UTF-8")).length() > 0)
				text = this.localize(text);
		}
		catch(Exception ignored)
		{
			text = key;
		}

		return text;
	}

	/**
	 * The two arrays are copied over the loaded entry at their offsets, and each must fit inside
	 * it. The modified entry array is returned.
	 */
	public final byte[] patchBytes(String name, byte[] first, int firstOffset, byte[] second, int secondOffset)
	{
		byte[] data = this.archive.loadEntry(name);
		System.arraycopy(first, 0, data, firstOffset, first.length);
		System.arraycopy(second, 0, data, secondOffset, second.length);
		return data;
	}

	public final byte[] readBytes(String key)
	{
		// Raw data entries use "_" + key + "#", separate from the "~" text entries.
		return this.archive.loadEntry('_' + key + '#');
	}

	public final Image loadImage(String name)
	{
		byte[] data;
		return Image.createImage(data = this.archive.loadEntry(name), 0, data.length);
	}

	public final Sprite loadSpriteFrames(String name, int columns, int rows)
	{
		return Sprite.fromBytes(this.archive.loadEntry(name), columns, rows);
	}

	public final Sprite loadSprite(String name)
	{
		return Sprite.fromBytes(this.archive.loadEntry(name));
	}

	/**
	 * A key press ends the wait only after the splash is gone and drawScene has shown 100%
	 * progress.
	 */
	public final void keyPressed(int keyCode)
	{
		super.keyPressed(keyCode);
		if(this.canAdvance && waitingFrame && this.spriteRects == null && this.popupMenu != null)
			waitingFrame = false;

	}

	/**
	 * Blocks the calling thread, polling once per frame interval until waitingFrame is cleared. If
	 * the splash assets are still held, it then releases them and nulls spriteRects, which
	 * switches drawScene to the loading view.
	 */
	public final void waitForSplashOrKey()
	{
		while(waitingFrame)
			try
			{
				Thread.sleep(1000 / fps);
			}
			catch(InterruptedException ignored)
			{
			}

		if(this.spriteRects != null)
		{
			if(this.bgSprite != null)
			{
				this.bgSprite.release();
				this.bgSprite = null;
			}

			this.puSprite.release();
			this.puSprite = null;
			this.lSprite.release();
			this.lSprite = null;
			this.phaseTimes = null;
			this.phaseMarks = null;
			this.activeSprites = null;
			this.spriteRects = null;
		}

	}

	/**
	 * Each id indexes soundFiles. This must run before playSound, which uses the stored manager.
	 */
	public final void initSounds(SoundPlayer manager, byte[] ids)
	{
		this.soundManager = manager;

		for(int index = 0; index < ids.length; ++index)
			manager.load(this.soundFiles[ids[index]], null, false);

	}

	/**
	 * Expired sounds are cleared first, so a finished sound never blocks a new one. A request is
	 * ignored while a sound of equal or higher priority plays, including the same sound again.
	 */
	public final void playSound(byte sound)
	{
		this.stopSoundIfDone();
		if(this.activeSound <= -1 || this.soundPriorities[sound] > this.soundPriorities[this.activeSound])
		{
			this.activeSound = sound;
			this.soundManager.play(this.soundFiles[this.activeSound], this.soundVolumes[this.activeSound]);
			this.soundStartTime = System.currentTimeMillis();
		}
	}

	public final void stopSoundIfDone()
	{
		// A sound counts as finished after its duration times its volume in ms. With volume 1,
		// sound 0 expires after 1360 ms.
		if(this.activeSound > -1
				&& System.currentTimeMillis() - this.soundStartTime > this.soundDurations[this.activeSound] * this.soundVolumes[this.activeSound])
			this.activeSound = -1;

	}

	// Releases a sprite or, recursively, every sprite in an array
	public static final void freeAll(Object target)
	{
		// Sprite[] arrays are Object[] and recurse element by element. A primitive array or any
		// other non-Sprite object throws ClassCastException, which ends that call silently.
		if(target != null)
		{
			try
			{
				if(!target.getClass().isArray())
				{
					((Sprite)target).release();
				}
				else
				{
					Object[] items = (Object[])target;
					for(int index = 0; index < items.length; ++index)
						freeAll(items[index]);
				}
			}
			catch(ClassCastException ignored)
			{
				return;
			}

		}
	}

	// Each dimension is prefixed by its length byte; values are big-endian 16-bit shorts
	public static final int[][][][] decodeArray(byte[] data)
	{
		int offset = 0;
		int[][][][] result = new int[data[offset++]][][][];

		for(int i = 0; i < result.length; ++i)
		{
			result[i] = new int[data[offset++]][][];

			for(int j = 0; j < result[i].length; ++j)
			{
				result[i][j] = new int[data[offset++]][];

				for(int k = 0; k < result[i][j].length; ++k)
				{
					result[i][j][k] = new int[data[offset++]];

					for(int l = 0; l < result[i][j][k].length; ++l)
					{
						result[i][j][k][l] = (short)((data[offset] & 255) << 8) | (short)(data[offset + 1] & 255);
						offset += 2;
					}
				}
			}
		}

		return result;
	}

	/**
	 * Valid only after loadResources has created textPainter.
	 */
	public final int getFontHeight()
	{
		return this.textPainter.getLineHeight();
	}

	/**
	 * The first call with no stored "BPIC" value saves and returns 5. Later calls return the
	 * stored value.
	 */
	public final int loadTimer()
	{
		int stored;
		if((stored = this.settings.getInt("BPIC")) != Integer.MIN_VALUE)
			this.timerValue = stored;
		else
			this.saveTimer(5);

		return this.timerValue;
	}

	/**
	 * Unlike the put methods, this commits the settings immediately.
	 */
	public final void saveTimer(int value)
	{
		this.timerValue = value;
		this.settings.putInt("BPIC", this.timerValue);
		this.settings.save();
	}
}
