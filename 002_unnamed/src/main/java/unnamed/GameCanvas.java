/*
 * Loads the packed resource file, localized texts, sprites and saved settings once at
 * construction, then acts as the hub between screens and storage. handleMessage picks the next
 * screen from a message's name, and saveState builds the game message whose fields that handler
 * reads back. Level, mode, coins, counters, piece history, streak, maxScore and high scores are
 * kept in fields, staged into the settings store through putInt/putString and written by
 * commitSettings. drawScene paints the loading screen in one of two styles, chosen by animating: a
 * scrollable text list with a progress bar or blinking prompt, or two moving sprites over a bar.
 * loadResources must run before any drawing or storage call, because it creates the font, store,
 * text lists and sprites the rest relies on.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Main canvas of the game: loads resources, texts and settings, routes messages to the screens
 * and draws the loading screen and the softkey bar.
 */
public final class GameCanvas extends BaseScreen {
    /**
     * Replaced in loadResources by the stored levelKey value, or 0 when none is stored.
     */
    public int level = 8;
    /**
     * Used by storeCounters as the counter index, so it must stay 0 to 2; index 3 would read past
     * the six-character counters string.
     */
    private byte mode = 0;
    /**
     * Shared by all users of the class and seeded from the clock, so each run differs.
     */
    public static Random random = new Random(System.currentTimeMillis());		//Randomizer
    /**
     * The LevelScreen made by the last game message; keyPressed checks its loadProgress before
     * hiding the list.
     */
    private LevelScreen pendingScreen = null;
    public TextRenderer font;		//Game's font
    /**
     * Sized to the canvas; loadResources later gives it the thumb icon and the shared border
     * sprite.
     */
    public TextList stage;
    private SettingsStore settings;		//Persistent store to save the game progress, high scores and settings
    private LoadingScreen loadingScreen;
    private GameScreen screen;			//Current screen
    public boolean soundOn;		//Sound on?
    public boolean hintsOn;
    /**
     * Set by a load message and cleared by a screen message or addHighScore; while set, showNotify
     * starts loadingScreen instead of the base behaviour.
     */
    private boolean loadingPending;				//Loading screen is active
    /**
     * Changed in memory by addCoins and written to the store only by saveProgress or resetGame.
     */
    public int coins;			//Coins
    /**
     * The softkey labels come from texts S0 to S13, and drawLabel maps them to sprite frames by
     * text equality.
     */
    public static String labelMenu;
    public static String labelOptions;
    public static String labelBack;
    public static String labelYes;
    public static String labelNo;
    public static String labelTry;
    public static String labelCancel;
    public static String labelNext;
    public static String labelBuy;
    public static String labelSell;
    public static String labelUpgrade;
    public static String labelExit;
    public static String labelSelect;
    public static String labelStart;
    public static int[] highlightColors = {0x865D2E, 0xD67B18};		//Scrollbar track and thumb colours
    /**
     * Subtracted from the font's line height for row spacing and for visibleRows, so it must stay
     * below the line height or the row count divides by zero.
     */
    public static int lineGapOffset = 0;		//The extra space driving the lines in the pop-up list closer to each other. For a more compact look
    public static int[] layoutX = {42, 80, 140, 155}; // Pixel coordinates in the game screen
    public static int[] layoutY = {205, 80, 2, 160}; // Pixel coordinates in the game screen
    public static int[] scoreBox = {160, 10}; //The second value is set to the font's line height when loading
    private int[] menuPosition = {50, 160}; // Pixel coordinates in the game screen
    private int[] listPosition = {38, 170}; // Pixel coordinates in the game screen
    private int[][] buttonPositions = {{70, 112}, {130, 93}, {130, 131}}; // Pixel coordinates in the game screen
    /**
     * Width and height of the loading bar in pixels.
     */
    private int[] progressBarSize = {138, 6};
    /**
     * Index 1 is the bar or prompt row in the text-list style and may be pushed down in
     * loadResources; index 0 serves as the vertical base of the sprite-style bar.
     */
    private int[] progressBarPosition = {160, 215}; // Pixel coordinates in the game screen
    /**
     * Index 0 shifts the two progress sprites horizontally, index 1 vertically.
     */
    private int[] progressOffsets = {-5, 20};     //Progressbar character offset
    /**
     * Indexed by level group (0 to 2), rank (0 to 4) and then name or score; scores are kept as
     * decimal strings.
     */
    public static String[][][] highScores = new String[3][5][2];
    /**
     * Used for every missing stored entry; the "0" score must stay numeric because addHighScore
     * parses it.
     */
    private static String[] defaultScore = {"AL","0"};
    /**
     * Keys join prefix, level group and rank, so group 1 rank 2 becomes "s12" for the score and
     * "n12" for the name.
     */
    public static String scoreKeyPrefix = "s";        //High score value key prefix
    public static String nameKeyPrefix = "n";        //High score name key prefix
    public static String hintsKey = "r";
    public static String musicKey = "o";
    public static String soundKey = "v";
    public static String counterKey = "l"; // Counters
    public static String coinsKey = "c"; // Coins
    public static String levelKey = "q"; // Level
    public static String modeKey = "d"; // Mode option
    public static String historyKeyA = "t";		// Piece history, first bytes
    public static String historyKeyB = "p";		// Piece history, second bytes
    public static String streakKey = "w";
    public static String timerKey = "m";
    public static String gameMsgType = "a"; // message type in the memory
    public static String loadMsgType = "b"; // message type in the memory
    public static String screenMsgType = "c"; // message type in the memory
    public static String shopMsgType = "d"; // message type in the memory
    /**
     * Index i occupies characters 2i and 2i+1; storeCounters uses the current mode as the index.
     */
    private String counters = "000000";		//Three two-digit counters, '00' - '99' each
    private static final int[] fontColors = {0x0C0C0C, 0xE3E3E3};
    private PackedResources dataFile = null;	//Packed resource file
    public static int[] rankPercents = {100, 120, 135, 145, 155};
    public byte streak;
    /**
     * Each element is a two-byte array; saveProgress splits the pairs into historyKeyA and
     * historyKeyB, and loadHistory joins them again.
     */
    public Vector pieceList = new Vector();
    private final String[] titleText = new String[]{"©"};
    public Sprite[] sprites;
    private Sprite buttonLeft; // holds button images
    private Sprite background; //Background image
    private Sprite softKeyBar; //Softkey bar
    /**
     * Frame number given to the three set sprites when a set is picked.
     */
    private int moveDelay = 10;
    /**
     * -1 means no set is picked yet; otherwise it indexes both setOrder and entryLists.
     */
    private int currentSet = -1;
    /**
     * One wrapped list per set, built from texts L0 to L2.
     */
    private String[][] entryLists;     //Wrapped text lines shown while loading
    public boolean listVisible;
    private boolean animating;
    private int blinkCounter;					//Blinking counter to blink the prompt text
    private String startText;			//Blinking prompt text
    /**
     * Each row holds three indices into sprites; row order matches entryLists.
     */
    private int[][] setOrder = {{1, 5, 6}, {2, 6, 4}, {3, 4, 5}};
    /**
     * Counts paint calls in the sprite style and selects frames 11, 12 or 13.
     */
    private int frameIndex;
    private int frameSprite;
    public int maxScore;
    public static int bottomMargin;
    public int currentLevelIndex;
    /**
     * First visible row of the current list, kept between 0 and length minus visibleRows.
     */
    private int listScroll;		//Scroll value of the text list
    private int visibleRows;	//Visible text rows
    private Sprite labelFont; // softkey labels
    public boolean licensed;
    /**
     * Mirrors the stored "BPIC" value, which loadPicCount initializes to 5 when missing.
     */
    private int picCount = 0;

    /**
     * Resources and settings are loaded before the first GameScreen is built with a null name, and
     * the license flag is read last.
     */
    public GameCanvas(int screenType, app.ResourceLoader midlet) {
        super(screenType, midlet);

        loadResources();
        screen = new GameScreen(this, null);
        setScene(screen, true);
        licensed = InitScreen.isLicensed();
    }

    /**
     * Only type 2 messages reach processMessage; any other type is dropped silently.
     */
    public final void dispatchMessage(Message msg) {
        if (msg.type == 2) {
            processMessage(msg);
        }
    }

    /**
     * Resets the per-message loading state, so the next drawScene picks a fresh random set with
     * the list scrolled to the top.
     */
    public final void handleMessage(Message msg) {
        currentSet = -1;
        listScroll = 0;
        animating = false;

        if (msg.name.equals(screenMsgType)) { //screen message
            // A screen message drops any pending loading screen, so showNotify falls back to the
            // base behaviour.
            screen = null;
            loadingScreen = null;
            loadingPending = false;
            screen = new GameScreen(this, msg.getName());
            setScene(screen, false);
        } else if (msg.name.equals(gameMsgType)) { //game message
            // The payload is read in the order int level, int mode narrowed to a byte, boolean
            // replay, matching what saveState packs.
            int battleLevel = msg.readInt();
            byte battleMode = (byte) msg.readInt();
            boolean replay = msg.readBoolean();
            // Turning on both flags makes drawScene show the text list and keeps it up until
            // keyPressed sees confirm at 100 percent.
            listVisible = true;
            animating = true;
            pendingScreen = new LevelScreen(gameMsgType, this, battleLevel, battleMode, replay);
            setScene(pendingScreen, false);
        } else if (msg.name.equals(loadMsgType)) { // loading message
            // The loading screen is only created here; showNotify starts it when the canvas is
            // next shown.
            int percent = msg.readInt();
            loadingScreen = new LoadingScreen(this, screenType, percent);
            loadingPending = true;
        } else if (msg.name.equals(shopMsgType)) { // show the shop
            setScene(new ShopScreen(this), false);
        } else if (msg.name.equals("bpi")) {
            // Unlicensed players see InitScreen; licensed ones re-enter this method with a screen
            // message whose payload is the bytes of "a".
            if (!licensed) {
                setScene(new InitScreen(this), false);
                setState(msg.name);
            } else {
                handleMessage(new Message(2, screenMsgType, "a".getBytes(), null));
            }
        }
    }

    public final void saveState() {
        // Level and mode are sent as decimal text, and the replay flag is always false here.
        byte data[][] = new byte[3][0];
        data[0] = String.valueOf(level).getBytes();
        data[1] = String.valueOf(mode).getBytes();
        data[2] = Message.encodeBoolean(false);

        // The payload order level, mode, flag must match the reads for gameMsgType in
        // handleMessage.
        dispatchMessage(new Message(2, gameMsgType, Message.pack(data), null));
    }

    /**
     * While a load message is pending, being shown starts the loading screen instead of the base
     * handling.
     */
    public final void showNotify() {
        if (!loadingPending) {
            super.showNotify();
        } else {
            loadingScreen.start();
        }
    }

    public final void loadResources() {
        int val;

        // Every sprite, table and text loader below reads from this file, so it is opened first.
        dataFile = new PackedResources("/zz.dat");

        // Only the row count of this table is used, as the count passed to loadTexts.
        int[][] textSets = loadIntTable("f");

        loadTexts(titleText, textSets.length);

        // The font must exist before the line height, the text list and the wrapped lists below
        // can be set up.
        font = TextRenderer.getInstance(3);
        font.useFont(Font.getFont(Font.FACE_SYSTEM, 0, Font.SIZE_SMALL), fontColors);
        scoreBox[1] = font.getLineHeight();
        stage = TextList.getInstance(font, getWidth(), getHeight());

        // The store must be open before any stored score, option or progress value is read.
        settings = SettingsStore.open((byte) 0);

        //Take all scores from the rms
        for (int i = 0; i < highScores.length; i++) {
            for (int j = 0; j < 5; j++) {
                highScores[i][j][0] = settings.getString(nameKeyPrefix + i + "" + j);
                highScores[i][j][1] = settings.getString(scoreKeyPrefix + i + "" + j);
                // A missing name or score falls back to defaultScore, so every cell holds a string
                // afterwards.
                highScores[i][j][0] = (highScores[i][j][0] == null) ? defaultScore[0] : highScores[i][j][0];
                highScores[i][j][1] = (highScores[i][j][1] == null) ? defaultScore[1] : highScores[i][j][1];
            }
        }

        entryLists = new String[3][];
        for (int i = 0; i < entryLists.length; i++) {
            // Lines are wrapped to layoutX[2] + 5, which is 145 pixels.
            entryLists[i] = font.wrapText(loadText("L" + i), layoutX[2] + 5);
        }

        // Visible rows: the space between the list top and the progress bar divided by the line height
        visibleRows = (progressBarPosition[1] - listPosition[1]) / (font.getLineHeight() - lineGapOffset);

        // With lineGapOffset at 0 the rows never fill more than the gap, so the bar stays at 215;
        // a positive offset can fit more rows and push it lower.
        progressBarPosition[1] = Math.max(listPosition[1] + font.getLineHeight() * (visibleRows), progressBarPosition[1]);


        //Load the softkey labels
        String[] labels = new String[14];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = loadText("S" + i);
        }

        labelMenu = labels[0];
        labelOptions = labels[1];
        labelBack = labels[2];
        labelYes = labels[3];
        labelNo = labels[4];
        labelTry = labels[5];
        labelCancel = labels[6];
        labelNext = labels[7];
        labelBuy = labels[8];
        labelSell = labels[9];
        labelUpgrade = labels[10];
        labelExit = labels[11];
        labelSelect = labels[12];
        labelStart = labels[13];
        
        // Stored as inverted, as resetGame writes it: 0 means hints on and 1 off; a value of 0 or
        // below, including the Integer.MIN_VALUE sentinel checked elsewhere here, turns hints on.
        hintsOn = (settings.getInt(hintsKey) > 0) ? false : true;

        val = settings.getInt(soundKey);
        // Any nonzero value, including the Integer.MIN_VALUE sentinel, turns sound on.
        soundOn = (val == 0 ? false : true);

        val = settings.getInt(musicKey);

        // With no stored music value, music is enabled.
        if (val == Integer.MIN_VALUE) {
            SoundPlayer.setEnabled(true);
        } else {
            SoundPlayer.setEnabled((val > 0) ? true : false);
        }
        // Without a stored string the counters stay at "000000".
        if (settings.getString(counterKey) != null) {
            counters = settings.getString(counterKey);
        }
        val = settings.getInt(coinsKey);
        coins = ((val == Integer.MIN_VALUE) ? 0 : val);

        Sprite.setScreenSize(getWidth(), getHeight());

        // Example: a 300-pixel-high canvas gives a margin of 20.
        bottomMargin = 320 - getHeight();

        softKeyBar = loadSpriteSheet("4");
        softKeyBar.setPosition(0, getHeight() - softKeyBar.height);
        // The second call decides the start position; drawSoftKeys sets the position again for
        // each side before painting anyway.
        softKeyBar.setPosition(getWidth() - softKeyBar.width, getHeight() - softKeyBar.height);

        background = loadSpriteSheet("11");
        stage.thumbIcon = loadSpriteSheet("6");

        // The same sprite is handed to the text list as its border.
        buttonLeft = loadSprite("5", 1, 3);
        stage.border = buttonLeft;

        // Indices 1 to 6 are drawn through setOrder, and index 0 supplies the overlay frames and
        // the width used for the progress sprites.
        sprites = new Sprite[7];
        sprites[0] = loadSprite("z", 4, 2);
        sprites[1] = loadSprite("e", 5, 4);
        sprites[2] = loadSprite("f", 6, 3);
        sprites[3] = loadSprite("g", 5, 4);
        sprites[4] = loadSprite("k", 5, 4);
        sprites[5] = loadSprite("l", 6, 3);
        sprites[6] = loadSprite("m", 5, 4);

        startText = loadText("C8");

        // Needs settings open and pieceList created; it appends stored pairs to the list.
        loadHistory();

        // Loading settings & scores
        val = settings.getInt(levelKey);
        // A missing level, mode or maxScore becomes 0.
        level = ((val == Integer.MIN_VALUE) ? 0 : val);

        val = settings.getInt(modeKey);
        mode = (byte) ((val == Integer.MIN_VALUE) ? 0 : val);

        val = settings.getInt(timerKey);
        maxScore = ((val == Integer.MIN_VALUE) ? 0 : val);

        labelFont = loadSprite("fe1", 1, 14);

        // Runs last, after everything above has been loaded.
        InitScreen.loadAll(screenType, this);
    }

    public final void putString(String key, String str) {
        // Staged only; nothing is saved until commitSettings.
        settings.putString(key, str);
    }

    public final void putInt(String key, int value) {
        settings.putInt(key, value);
    }


    public final void commitSettings() {
        settings.save();
    }

    /**
     * Writes hints inverted, sets coins, level and maxScore to zero, and makes a single commit at
     * the end; counters and high scores are left untouched.
     */
    public final void resetGame(boolean showHints) {
        int storedHints;

        hintsOn = showHints;
        storedHints = (hintsOn) ? 0 : 1;

        putInt(hintsKey, storedHints);
        putInt(coinsKey, 0);

        level = 0;
        putInt(levelKey, level);

        coins = 0;

        // The stored history and streak keys are removed only when the in-memory list has entries.
        if (pieceList.size() > 0) {
            pieceList.removeAllElements();

            settings.remove(historyKeyB);
            settings.remove(historyKeyA);
            settings.remove(streakKey);
            setStreak(0);
        }

        maxScore = 0;
        putInt(timerKey, maxScore);
        commitSettings();
    }

    //Builds the list of pieces for the given level

    public final Vector buildLevel(int levelNumber) {
        Vector pieces = new Vector();
        byte data[];

        if (pieces.size() > 0) {
            pieces.removeAllElements();
        }

        if (levelNumber == 0) {
        } else if (levelNumber == 1) {
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{4, 0};
            pieces.addElement(data);
        } else if (levelNumber == 2) {
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
        } else if (levelNumber == 3) {
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{5, 0};
            pieces.addElement(data);
            data = new byte[]{5, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
        } else if (levelNumber == 4) {
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{5, 1};
            pieces.addElement(data);
            data = new byte[]{5, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
            data = new byte[]{15, 0};
            pieces.addElement(data);

        } else if (levelNumber == 5) {
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{5, 1};
            pieces.addElement(data);
            data = new byte[]{5, 1};
            pieces.addElement(data);
            data = new byte[]{6, 0};
            pieces.addElement(data);
            data = new byte[]{6, 1};
            pieces.addElement(data);
            data = new byte[]{15, 0};
            pieces.addElement(data);
        } else if (levelNumber == 6) {
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{4, 0};
            pieces.addElement(data);
            data = new byte[]{5, 1};
            pieces.addElement(data);
            data = new byte[]{5, 2};
            pieces.addElement(data);
            data = new byte[]{6, 1};
            pieces.addElement(data);
            data = new byte[]{6, 1};
            pieces.addElement(data);
            data = new byte[]{15, 1};
            pieces.addElement(data);
        } else if (levelNumber == 7) {
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{5, 1};
            pieces.addElement(data);
            data = new byte[]{5, 2};
            pieces.addElement(data);
            data = new byte[]{6, 2};
            pieces.addElement(data);
            data = new byte[]{6, 1};
            pieces.addElement(data);
            data = new byte[]{15, 1};
            pieces.addElement(data);
        } else if (levelNumber == 8) {
            data = new byte[]{4, 1};
            pieces.addElement(data);
            data = new byte[]{4, 2};
            pieces.addElement(data);
            data = new byte[]{5, 2};
            pieces.addElement(data);
            data = new byte[]{5, 2};
            pieces.addElement(data);
            data = new byte[]{6, 2};
            pieces.addElement(data);
            data = new byte[]{6, 2};
            pieces.addElement(data);
            data = new byte[]{15, 1};
            pieces.addElement(data);
        } else {
            data = new byte[]{4, 2};
            pieces.addElement(data);
            data = new byte[]{4, 3};
            pieces.addElement(data);
            data = new byte[]{5, 2};
            pieces.addElement(data);
            data = new byte[]{5, 3};
            pieces.addElement(data);
            data = new byte[]{6, 3};
            pieces.addElement(data);
            data = new byte[]{6, 2};
            pieces.addElement(data);
            data = new byte[]{15, 1};
            pieces.addElement(data);
        }
        return pieces;
    }

    /**
     * The two stored arrays are joined by index, so the second must be at least as long as the
     * first; a missing array counts as empty.
     */
    public final void loadHistory() {
        byte[] tHistory, pHistory;

        tHistory = settings.loadBytes(historyKeyA, false);
        tHistory = ((tHistory == null) ? new byte[0] : tHistory);

        pHistory = settings.loadBytes(historyKeyB, false);
        pHistory = ((pHistory == null) ? new byte[0] : pHistory);

        for (int i = 0; i < tHistory.length; i++) {
            pieceList.addElement(new byte[]{tHistory[i], pHistory[i]});
        }

        // A missing streak, the Integer.MIN_VALUE sentinel, has a low byte of 0, so the streak
        // becomes 0.
        setStreak(settings.getInt(streakKey));
    }

    public final void setStreak(int val) {
        // Only the low byte is kept; for example 300 becomes 44.
        streak = (byte) val;
    }

    /**
     * Inserts the score above the first entry it strictly beats in group currentLevelIndex, which
     * must be 0 to 2. Example: 50,40,30,20,10 plus 35 gives 50,40,35,30,20; a tie goes below the
     * existing score, and a score beating nothing is ignored.
     */
    public final void addHighScore(String name, int score) {
        int pos = -1;
        for (int i = 0; i < 5; i++) {
            if (score > Integer.parseInt(highScores[currentLevelIndex][i][1])) {
                pos = i;
                break;
            }
        }

        if (pos == -1) {
            return;
        }

        // Shifts lower ranks down by one from the bottom, so the old rank 5 entry is dropped.
        for (int i = 4; i > pos; i--) {
            highScores[currentLevelIndex][i][0] = highScores[currentLevelIndex][i - 1][0];
            highScores[currentLevelIndex][i][1] = highScores[currentLevelIndex][i - 1][1];
        }
        highScores[currentLevelIndex][pos][0] = name;
        highScores[currentLevelIndex][pos][1] = String.valueOf(score);

        // All five ranks are rewritten and then committed.
        for (int i = 0; i < 5; i++) {
            putString(nameKeyPrefix + currentLevelIndex + "" + i, highScores[currentLevelIndex][i][0]);
            putString(scoreKeyPrefix + currentLevelIndex + "" + i, highScores[currentLevelIndex][i][1]);
        }
        commitSettings();
        loadingPending = false;
    }

    // Stores maxPerIteration + 1 in the counter at index i if it is higher than the stored value
    public final void raiseCounter(int i, int maxPerIteration) {
        int newCount = 0, oldCount = 0;
        String[] temp = new String[3];
        // The pre-change copy supplies the untouched pairs while counters is rebuilt from empty.
        String tempCounters = counters;

        oldCount = Integer.parseInt(counters.substring(i * 2, (i + 1) * 2));
        newCount = maxPerIteration + 1;
        if (oldCount < newCount) {
            counters = "";
            for (int j = 0; j < 3; j++) {
                if (j == i) {
                    temp[i] = (newCount > 9) ? newCount + "" : "0" + newCount;
                } else {
                    temp[j] = tempCounters.substring(2 * j, 2 * (j + 1));
                }
                counters += temp[j];
            }
        }
    }

    /**
     * Parses the three two-digit pairs in order; for "030812" it returns 3, 8, 12.
     */
    public final int[] readCounters() {
        int[] temp = new int[3];

        for (int i = 0; i < temp.length; i++) {
            temp[i] = Integer.parseInt(counters.substring(2 * i, 2 * (i + 1)));
        }

        return temp;
    }

    /**
     * A null label skips that side; the one bar sprite is moved and painted once per side.
     */
    public final void drawSoftKeys(Graphics g, String left, String right) {
        int barWidth = 0, barHeight = 0;
        if (left != null) {
            // draw softkey bar
            barWidth = softKeyBar.width;
            barHeight = softKeyBar.height;
            softKeyBar.setPosition(0, getHeight() - softKeyBar.height);
            softKeyBar.paint(g);

            // The label is centred in the bar; for example, a 60-pixel bar and a 40-pixel label
            // put it 10 pixels in.
            drawLabel(g, left, (barWidth - labelFont.width) / 2, getHeight() - barHeight + ((barHeight - labelFont.height) / 2));
        }

        if (right != null) {
            // draw softkey bar
            barWidth = softKeyBar.width;
            barHeight = softKeyBar.height;
            softKeyBar.setPosition(getWidth() - softKeyBar.width, getHeight() - softKeyBar.height);
            softKeyBar.paint(g);

            drawLabel(g, right, getWidth() - barWidth + ((barWidth - labelFont.width) / 2), getHeight() - barHeight + ((barHeight - labelFont.height) / 2));
        }
    }

    private void drawLabel(Graphics g, String label, int x, int y) {
        // Picks the frame of the 14-frame label strip by text; the first matching branch wins, and
        // an unknown label keeps the previous frame.
        if (label.equals(labelBack)) {
            labelFont.setFrame(2);
        } else if (label.equals(labelExit)) {
            labelFont.setFrame(11);
        } else if (label.equals(labelBuy)) {
            labelFont.setFrame(8);
        } else if (label.equals(labelMenu)) {
            labelFont.setFrame(0);
        } else if (label.equals(labelOptions)) {
            labelFont.setFrame(1);
        } else if (label.equals(labelNo)) {
            labelFont.setFrame(4);
        } else if (label.equals(labelNext)) {
            labelFont.setFrame(7);
        } else if (label.equals(labelTry)) {
            labelFont.setFrame(5);
        } else if (label.equals(labelCancel)) {
            labelFont.setFrame(6);
        } else if (label.equals(labelSell)) {
            labelFont.setFrame(9);
        } else if (label.equals(labelUpgrade)) {
            labelFont.setFrame(10);
        } else if (label.equals(labelYes)) {
            labelFont.setFrame(3);
        } else if (label.equals(labelSelect)) {
            labelFont.setFrame(12);
        } else if (label.equals(labelStart)) {
            labelFont.setFrame(13);
        }

        labelFont.setPosition(x, y);
        labelFont.paint(g);
    }

    public final void keyPressed(int key) {
        super.keyPressed(key);
        // Confirm (-5 or 53) hides the list only after the pending level reports 100 percent
        // loaded.
        if (pendingScreen != null && pendingScreen.loadProgress == 100 && listVisible) {
            if (key == -5 || key == 53) { // KEY_ENTER || KEY_5
                listVisible = false;
            }
        }
        
        // Scrolling applies only when the current list has more lines than visibleRows; for
        // example 5 lines and 3 rows allow listScroll values 0 to 2.
        if (listVisible && currentSet != -1 && entryLists[currentSet].length > visibleRows) {
            if (key == -2 /*Canvas.KEY_DOWN*/) {
                // Increments first and then clamps to the last full page.
                listScroll = Math.min(entryLists[currentSet].length - visibleRows, ++listScroll);
            } else if (key == -1) {
                listScroll = Math.max(0, --listScroll);
            }
        }
    }

    public final void drawBackground(Graphics g) {
        // Tiles the background horizontally, one extra tile to cover the remainder; for example a
        // 240-pixel width with 100-pixel tiles draws 3 tiles.
        for (int i = 0; i < (getWidth() / background.width) + 1; i++) {
            background.setPosition(i * background.width, 0);
            background.paint(g);
        }
    }


    /**
     * In the text-list style it picks a set, draws its sprites, the list, a scrollbar and either
     * the prompt or a bar; otherwise it animates two sprites across a bar.
     */
    public final void drawScene(Graphics g, int progress) {
        drawBackground(g);
        stage.paintPanel(g, menuPosition[0], menuPosition[1], false, false, null, false, false);

        if (animating) {
            if (currentSet == -1) {
                // A set is picked only once per message, because handleMessage resets currentSet
                // to -1. Each row of setOrder lists the three sprite indices drawn for that set.
                currentSet = Math.abs(random.nextInt()) % 3;
                sprites[setOrder[currentSet][0]].setFrame(moveDelay);
                sprites[setOrder[currentSet][1]].setFrame(moveDelay);
                sprites[setOrder[currentSet][2]].setFrame(moveDelay);

                // The first sprite faces one way and the other two are mirrored.
                sprites[setOrder[currentSet][0]].setFlipped(false);
                sprites[setOrder[currentSet][1]].setFlipped(true);
                sprites[setOrder[currentSet][2]].setFlipped(true);

                blinkCounter = 0;
            }
            sprites[setOrder[currentSet][0]].setPosition(buttonPositions[0][0], buttonPositions[0][1]);
            sprites[setOrder[currentSet][1]].setPosition(buttonPositions[1][0], buttonPositions[1][1]);
            sprites[setOrder[currentSet][2]].setPosition(buttonPositions[2][0], buttonPositions[2][1]);

            sprites[setOrder[currentSet][0]].paint(g);

            sprites[setOrder[currentSet][1]].paint(g);

            sprites[setOrder[currentSet][2]].paint(g);

            // Frames 5 and 4 of sprites[0] are drawn over the second and third set positions.
            sprites[0].setFrame(5);
            sprites[0].setPosition(buttonPositions[1][0] + 0, buttonPositions[1][1]);
            sprites[0].paint(g);

            sprites[0].setFrame(4);
            sprites[0].setPosition(buttonPositions[2][0] + 0, buttonPositions[2][1]);
            sprites[0].paint(g);

            font.selectFrame(0);
            // Draw entryList
            for (int i = 0; i < Math.min(visibleRows, entryLists[currentSet].length); i++) {
                font.drawText(g, entryLists[currentSet][i + listScroll], listPosition[0], listPosition[1] + 1 + (i * (font.getLineHeight() - lineGapOffset)));
            }
            // Draw scrollbar
            if (entryLists[currentSet].length > visibleRows) {
                int scrollLen = visibleRows * (font.getLineHeight() - lineGapOffset);
                g.setColor(highlightColors[0]);
                g.fillRect(TextList.panelSize[0] + (getWidth() - TextList.panelSize[0]) / 2, listPosition[1], 2, scrollLen);

                g.setColor(0x6A451E);
                g.fillRect(TextList.panelSize[0] + (getWidth() - TextList.panelSize[0]) / 2 - 1, listPosition[1] - 1, 4, scrollLen + 2);

                g.setColor(highlightColors[1]);
                // The thumb is split into (length - visibleRows + 1) steps; for example scrollLen
                // 39, 5 lines and 3 rows give a 13-pixel thumb at offset 26 when listScroll is 2.
                g.fillRect(TextList.panelSize[0] + (getWidth() - TextList.panelSize[0]) / 2,
                        listPosition[1] + ((scrollLen * listScroll) / (entryLists[currentSet].length - (visibleRows) + 1)), 2,
                        scrollLen / (entryLists[currentSet].length - (visibleRows) + 1));
            }

            if (progress == 100 && listVisible) {
                // The prompt shows for three frames and hides for three.
                if (((blinkCounter / 3) % 2) == 0) {
                    font.drawText(g, startText, getWidth() / 2 - font.getTextWidth(startText) / 2, progressBarPosition[1] - lineGapOffset);
                }
                blinkCounter++;
            } else {
                //Progressbar for the game's initialization period
                g.setColor(0x030000);
                g.fillRect((getWidth() - progressBarSize[0]) / 2, progressBarPosition[1], progressBarSize[0], progressBarSize[1]);
                g.setColor(0xC4131D);
                // The fill spans the inner 136 pixels; at 50 percent it is 68 pixels wide.
                g.fillRect((getWidth() - progressBarSize[0]) / 2 + 1, progressBarPosition[1], ((progressBarSize[0] - 2) * progress / 100), progressBarSize[1] - 2);
            }
        } else {
            // Index 0-2 shows frame 11, 3-5 frame 12, 6-8 frame 13; at 9 it resets while keeping
            // 13, so frame 13 lasts one tick longer.
            if (frameIndex < 3) {
                frameSprite = 11;
            } else if (frameIndex >= 3 && frameIndex < 6) {
                frameSprite = 12;
            } else if (frameIndex >= 6 && frameIndex < 9) {
                frameSprite = 13;
            } else {
                frameIndex = 0;
            }

            frameIndex++;

            // Travel distance: for a 20-pixel sprite, 138 - 40 - 5 = 93, so at 50 percent the
            // sprites move 46 pixels.
            int sX = progressBarSize[0] - sprites[0].width * 2;
            sX += progressOffsets[0];

            sprites[1].setFlipped(false);
            sprites[1].setFrame(frameSprite);
            sprites[1].setPosition((getWidth() - progressBarSize[0]) / 2 + sX * progress / 100,
                    progressBarPosition[0] - sprites[1].height + progressOffsets[1]);
            sprites[1].paint(g);

            sprites[4].setFlipped(true);
            sprites[4].setFrame(frameSprite);
            // The second sprite trails the first by one sprite width plus 5 pixels and is
            // mirrored.
            sprites[4].setPosition((getWidth() - progressBarSize[0]) / 2 + sprites[0].width - progressOffsets[0] + sX * progress / 100,
                    progressBarPosition[0] - sprites[4].height + progressOffsets[1]);
            sprites[4].paint(g);

            // Progress bar
            // track
            g.setColor(0x030000);
            // The bar sits below the sprites at progressBarPosition[0] plus sprite height plus the
            // bar height.
            g.fillRect((getWidth() - progressBarSize[0]) / 2, progressBarPosition[0] + sprites[0].height + progressBarSize[1], progressBarSize[0], progressBarSize[1]);
            // fill
            g.setColor(0xC4131D);
            g.fillRect((getWidth() - progressBarSize[0]) / 2 + 1, progressBarPosition[0] + sprites[0].height + progressBarSize[1] + 1, (progressBarSize[0] - 2) * progress / 100, progressBarSize[1] - 2);
        }
    }

    public final Sprite loadSprite(String imageName, int indexCount, int indexGap) {
        return Sprite.fromBytes(dataFile.loadEntry(imageName), indexCount, indexGap);
    }

    public final Sprite loadSpriteSheet(String imageName) {
        return Sprite.fromBytes(dataFile.loadEntry(imageName));
    }

    public final Image loadImage(String imageName) {
        return Image.createImage(dataFile.loadEntry(imageName), 0, dataFile.loadEntry(imageName).length);
    }
    
    public final byte[][] loadByteTable(String tableName) {
        byte[] mem = dataFile.loadEntry("_" + tableName);
        if (mem == null) {
            return null;
        }

        // Byte 0 is the row count and byte 1 the column count, followed by the rows; a 2 by 3
        // table needs 8 bytes, and the sizes must stay within 0 to 127.
        byte[][] table = new byte[mem[0]][mem[1]];
        for (int j = 0; j < table.length; j++) {
            System.arraycopy(mem, 2 + j * table[0].length, table[j], 0, table[0].length);
        }

        return table;
    }

    public final byte[] loadBytes(String tablePath) {
        return dataFile.loadEntry("_" + tablePath);
    }

    public final int[][] loadIntTable(String tableName) {
        byte[] mem = loadBytes(tableName);
        if (mem == null) {
            return null;
        }

        int[][] table = new int[mem[0]][mem[1]];

        for (int j = 0; j < table.length; j++) {
            for (int p = 0; p < table[j].length; p++) {
                // Cells are signed bytes widened to int, so each value lies between -128 and 127.
                table[j][p] = mem[2 + j * table[0].length + p];
            }
        }

        return table;
    }

    public final String loadText(String entryPath) {
        byte[] mem;
        String result = "";
        final String charset = "UTF-8";
        // Texts are stored under "~" plus the path; a missing entry or a failed decode returns the
        // path itself.
        if ((mem = dataFile.loadEntry("~" + entryPath)) == null) {
            return entryPath;
        }

        try {
            result = new String(mem, charset);
        } catch (Exception e) {
        }

        if (result != "") {
            return localize(result);
        } else {
            return entryPath;
        }
    }

    public final void setMode(byte newMode) {
        // Persisted and committed at once.
        mode = newMode;

        putInt(modeKey, mode);
        commitSettings();
    }

    public final void saveProgress() {
        byte[][] history = new byte[2][pieceList.size()];

        // The counters are stored before the level is raised; for example level 4 in mode 1 raises
        // counter 1 to 5, and then the level becomes 5.
        storeCounters();

        level++;

        putInt(levelKey, level);

        // The pairs are split into two parallel arrays, the form loadHistory reads back.
        for (int i = 0; i < pieceList.size(); i++) {
            history[0][i] = ((byte[]) pieceList.elementAt(i))[0];
            history[1][i] = ((byte[]) pieceList.elementAt(i))[1];
        }

        settings.putBytes(historyKeyA, history[0]);
        settings.putBytes(historyKeyB, history[1]);

        putInt(streakKey, streak);

        putInt(timerKey, maxScore);

        putInt(coinsKey, coins);

        commitSettings();
    }

    public final void storeCounters() {
        raiseCounter(mode, level);
        // Writes the counters and commits on its own, so saveProgress commits twice.
        putString(counterKey, counters);
        commitSettings();
    }
    
    public final void addCoins(int count){
        coins = coins+ count;
    }

    public final int loadPicCount() {
        int count;

        // A missing value stores 5 and saves the store at once.
        count = settings.getInt("BPIC");

        if (count != Integer.MIN_VALUE) {
            picCount = count;
        } else {
            savePicCount(5);
        }
        return picCount;
    }

    public final void savePicCount(int count) {
        picCount = count;

        // Stages the value and saves the whole store immediately.
        settings.putInt("BPIC", picCount);
        settings.save();
    }
}
