/*
 * Runs the game's front end: a sound prompt and splash screen, an animated main menu, and a set of
 * popup dialogs for settings, help, about, game and level choice, high scores, bonus items and an
 * unlockable page gallery. The string field mode selects what load, setupMode, update, onKeys,
 * onCommand, paint and release do. Mode switches are requested by sending a "cup" message whose
 * data is the next mode name. onMessage reads that name, plus an index for "hs", and hands it to
 * setMode, which first calls releaseMode on the old mode and then setupMode on the new one. The
 * host calls update once per frame, which advances tick, and the main menu's intro animation is
 * timed entirely from tick against the timeline table. The shared menu panel, the host's dialog
 * sprites and the music player are reused by every mode and freed in release.
 */
package unnamed;

import app.MainMidlet;
import javax.microedition.lcdui.Graphics;

public final class IntroScreen extends BaseScene
{
  /**
   * Prompt texts shown by the "snf", "ays" and "ray" popups; they are looked up in load.
   */
  private String soundText, aysText, raysText;

  private String[] aboutText, menuLabels, menuKeys, gameNames, difficultyLabels,
      soundOptions, vibrationOptions, optionLabels;
  private String hintPrefix, hintBody, hintNote;
  /**
   * One second of frames; the "ima" input handler loads flashTimer or hintTimer with it, and
   * update counts both down so a hint stays visible for one second.
   */
  private final int blinkFrames = GameScreen.fps;
  private int flashTimer = 0;
  private int hintTimer = 0;
  /**
   * Each value is a menu action code, used both as the cursorSprite frame and as the case in the
   * main menu switch in onKeys. Row 0 (no saved game) has no code 0, so "continue" appears only in
   * row 1.
   */
  private byte[][] itemOrder =
  {{1, 2, 3, 4, 5, 6, 7}, {0, 1, 2, 3, 4, 5, 6, 7}};
  /**
   * Used instead of itemOrder when BillScene reports no purchase; the extra code 14 makes the menu
   * send a "bpi" message.
   */
  private final byte[][] itemOrderAlt =
  {{1, 2, 3, 4, 5, 6, 14, 7}, {0, 1, 2, 3, 4, 5, 6, 14, 7}};
  /**
   * Number of menu rows on screen at once; setupMode("mm") clamps it to the length of the active
   * itemOrder row.
   */
  private int visibleRows = 4;
  /**
   * Horizontal inset, top offset and gap used to place the scroll arrow triangles above and below
   * the visible rows.
   */
  private final byte[] margins =
  {12, 6, 3};
  /**
   * Index in itemOrder of the first visible row; the key handling keeps selected between
   * scrollOffset and scrollOffset + visibleRows - 1.
   */
  private int scrollOffset = 0;
  private String mode;
  /**
   * Entry 0 is the default start mode (the sound prompt) and the last entry is the splash mode;
   * release and setupMode test against these entries by position.
   */
  private final String[] initialModes =
  {"snf", "sp"};
  /**
   * Picks the itemOrder row: 0 when the host's newGame flag is set, otherwise 1.
   */
  private byte soundSide;
  /**
   * selected is an index into the itemOrder row, not an action code. groupIndex remembers the game
   * group chosen in "ar" so that "ls" can read that group's level flags.
   */
  private int selected, groupIndex;
  private int difficulty, hsIndex;
  private boolean hsMode = false;
  private SelectPanel menu;
  private SoundPlayer musicPlayer;
  private Sprite[] sprites;
  /**
   * Fixed splash positions: the logo at startPos, one frame of sprites[3] at endPos, and a 2 by 2
   * block of sprites[3] frames anchored at hiddenPos.
   */
  private final int[] startPos = new int[]
  {98, 62}, endPos = new int[]
  {153, 123}, hiddenPos = new int[]
  {-5, 60};
  /**
   * Dialog sprites fetched again from the host on each setupMode call; cursorSprite draws the menu
   * icons and boardSprite draws the plate behind unselected rows.
   */
  private Sprite cursorSprite = null, boardSprite = null;
  /**
   * cellX holds, per item, the x of the row's right edge, which grows from zero during the
   * slide-in. cellY holds the y of each visible row slot.
   */
  private int[] cellX = null,
      cellY = null;
  // {width, height} of a normal and of the selected menu row
  private int[][] cellSizes = new int[][]
  {{110, GameScreen.dialogSize[1]},
  {130, GameScreen.dialogSize[1]}};
  private int[] frameRect = null, hintOffset = null;
  /**
   * The table has a single entry, so frameIndex always wraps back to 0. Each entry holds the
   * positions of sprites[0], of sprites[1] frame 2, and of the 2 by 2 sprites[1] block.
   */
  private final int[][][] scrollFrames = new int[][][]
  {{{110 - 9, 63 - 1}, {162 - 11, 130 - 4}, {-9 + 3, 63 - 2}}};
  /**
   * frameTimer is reloaded from the entry at frameIndex each time it runs out.
   */
  private final int[] frameDurations = new int[]
  {GameScreen.fps / 10 * 2, (GameScreen.fps / 10 * 2), (GameScreen.fps / 10 * 2), (GameScreen.fps / 10 * 2),
  (GameScreen.fps / 10 * 2), (GameScreen.fps / 10 * 2), (GameScreen.fps / 10),
  (GameScreen.fps / 10)};
  /**
   * frameTimer starts at fps / 10 * 2, which is 4 ticks at 20 fps.
   */
  private int frameIndex = 0, frameTimer = frameDurations[frameIndex];
  /**
   * Index into pointList for the roaming sprites[3] on the main menu; paint draws it only when the
   * value is above -1.
   */
  private int hoverIndex = -1;
  private boolean flashPending = false;
  // {start tick, duration} of each main menu animation phase
  private final int[][] timeline = new int[][]
  {{GameScreen.fps * 0 / 10, GameScreen.fps * 4 / 10},
  {GameScreen.fps * 4 / 10, GameScreen.fps * 6 / 10},
  {GameScreen.fps * 11 / 10, GameScreen.fps * 11 / 10},
  {GameScreen.fps * 22 / 10, GameScreen.fps * 4 / 10},
  {GameScreen.fps * 26 / 10, GameScreen.fps * 90 / 10}};
  /**
   * Decoded from the "S" resource; each entry gives an x and y that sprites[3] is centred on.
   */
  private int[][] pointList = null;
  /**
   * Two seconds of ticks; this is the period of the highlight sweep drawn by drawProgressBar.
   */
  private final int frameLength = GameScreen.fps * 2;
  /**
   * overlayIndex selects the dialog title from GameScreen.messages, and -1 means no title;
   * setupMode derives overlayName from it.
   */
  private String overlayName = null;
  private int overlayIndex = -1;
  /**
   * The menu's line spacing as it was at construction; releaseMode restores it when a dialog mode
   * ends.
   */
  private int savedLineSpacing = 0;
  /**
   * Static cursor frames loaded for "ima"; release frees them and sets the field back to null.
   */
  public static Sprite sharedCursor = null;
  private String[] itemNames = null;
  /**
   * One row per bonus item: [0] item id, [1] cost taken from levelCols[0], [2] the levelRows
   * value, [3] always 0.
   */
  private int[][] itemData = null;
  private int tick = 0;
  /**
   * Extra data handed in at construction. It is read for the "hs" index, for the "ima" game id and
   * start arguments, and for the "mdl" return mode and the message that follows it.
   */
  private Message pending = null;

  public IntroScreen(BaseScreen host, String startMode, Message extra)
  {
    // The scene name is "cup" followed by the start mode as given, before the null default below
    // is applied.
    super("cup" + startMode, null, null, host);
    if (startMode == null)
    {
      startMode = initialModes[0];
    }
    mode = startMode;
    pending = extra;
    // Same rule as in setupMode("mm"): row 0 for a new game, row 1 otherwise.
    soundSide = (byte)((((GameScreen)(host)).newGame) ? 0 : 1);
    this.menu = ((GameScreen)(host)).optionMenu;
    // Dialog modes may change the menu's spacing, so the value is kept here to be restored in
    // releaseMode.
    savedLineSpacing = menu.lineSpacing;
    musicPlayer = new SoundPlayer();
    if (mode.equals("hs"))
    {
      // An "hs" start message holds a mode string and then the table index; rewinding and skipping
      // the string leaves the int as the next read.
      pending.rewind();
      pending.readString();
      hsIndex = pending.readInt();
    }
  }

  public final void load()
  {
    // The sound prompt start does the heavy loading. Each host load phase adds 60 /
    // loadPhaseCount, for example 15 each with 4 phases. Integer division can stop short of 60,
    // and the value then jumps to 80 once the sprites are loaded.
    if (mode.equals(initialModes[0]))
    {
      ((GameScreen)(host)).waitForSplashOrKey();
      for (int i = 0; i < GameScreen.loadPhaseCount; i++)
      {
        ((GameScreen)(host)).loadPhase(i);
        loadProgress += 60 / GameScreen.loadPhaseCount;
      }
      // The splash sprites are loaded here, while the sound prompt is up, because the "sp" paint
      // path uses them and "sp" has no load path of its own.
      sprites = new Sprite[4];
      sprites[0] = ((GameScreen)(host)).loadSprite("s0");
      sprites[1] = ((GameScreen)(host)).loadSpriteFrames("s2", 1, 2);
      sprites[2] = ((GameScreen)(host)).loadSprite("s1");
      sprites[3] = ((GameScreen)(host)).loadSpriteFrames("s3", 2, 2);
      loadProgress = 80;
      soundText = ((GameScreen)(host)).getText("SOUND");
    }
    else if (mode.equals("mm") || mode.equals("hs"))
    {
      if ("hs".equals(mode))
      {
        hsMode = true;
      }
      loadProgress = 20;
      // The main menu uses a different sprite order than the splash: index 2 is the sliding title
      // and index 3 is the roaming point marker.
      sprites = new Sprite[4];
      sprites[0] = ((GameScreen)(host)).loadSprite("s1");
      sprites[1] = ((GameScreen)(host)).loadSpriteFrames("s3", 2, 2);
      sprites[2] = ((GameScreen)(host)).loadSpriteFrames("s2", 1, 2);
      sprites[3] = ((GameScreen)(host)).loadSprite("sp4");
      // start and end position of the sliding title
      frameRect = new int[]
      { (((GameScreen)(host)).getWidth() - sprites[2].width) / 2,
        -sprites[2].height,
        (((GameScreen)(host)).getWidth() - sprites[2].width) / 2, 10};
      // Places sprites[3] fully off screen at the top left until paint positions it from
      // pointList.
      hintOffset = new int[]
      {-sprites[3].width, -sprites[3].height};
      sprites[2].setPosition(frameRect[0], frameRect[1]);
      sprites[3].setPosition(hintOffset[0], hintOffset[1]);
      loadProgress = 40;
      // The swap to itemOrderAlt must happen before cellX is sized from the row length below, or
      // the extra item would have no entry.
      if ( !BillScene.isPurchased())
      {
        itemOrder = null;
        itemOrder = itemOrderAlt;
      }
      // The selected row starts at the wider 130 width and the others at 110; update overwrites
      // these values during the slide-in.
      cellX = new int[itemOrder[soundSide].length];
      for (int i = 0; i < cellX.length; i++)
      {
        if (i == selected)
        {
          cellX[i] = cellSizes[1][0];
        }
        else
        {
          cellX[i] = cellSizes[0][0];
        }
      }
      loadProgress = 60;
      ((GameScreen)(host)).layout();
      // The about text is the "AC" text, a line break and the application's MIDlet-Version
      // property, wrapped to the panel width minus the cancel button width.
      String aboutSource = "" + ((GameScreen)(host)).getText("AC");
      aboutSource += " \n";
      aboutSource +=
          host.midlet.getAppProperty("MIDlet-Version");
      aboutText = menu.wrapText(aboutSource, GameScreen.panelRect[2] - GameScreen.cancelButtonRect[2]);
      aysText = ((GameScreen)(host)).getText("AYS");
      raysText = ((GameScreen)(host)).getText("RAYS");
      // One name per default pattern entry; replaceText turns each labelPrefix marker into a line
      // break.
      gameNames = new String[GameScreen.defaultPattern.length];
      for (int i = 0; i < gameNames.length; i++)
      {
        gameNames[i] =
            ((GameScreen)(host)).replaceText
            (((GameScreen)(host)).getText("GN" + i), GameScreen.labelPrefix, GameScreen.newline);
      }
      menuLabels = new String[]
      { ((GameScreen)(host)).getText("G"),
        ((GameScreen)(host)).getText("HTP"),
        ((GameScreen)(host)).getText("FH")};
      menuKeys = new String[]
      { ((GameScreen)(host)).getText("GC"),
        ((GameScreen)(host)).getText("HTPC"),
        ((GameScreen)(host)).getText("FHC")};
      vibrationOptions = new String[]
      { ((GameScreen)(host)).getText("OVN"),
        ((GameScreen)(host)).getText("OVF"),};
      soundOptions = new String[]
      { ((GameScreen)(host)).getText("OSN"),
        ((GameScreen)(host)).getText("OSF")};
      // The labels reflect the current sound and vibration state, and onKeys and the reset
      // confirmation replace them in place.
      optionLabels = new String[]
      { ((((GameScreen)(host)).soundPlaying) ? soundOptions[0] : soundOptions[1]),
        ((((GameScreen)(host)).vibrateOn) ? vibrationOptions[0] : vibrationOptions[1]),
        ((GameScreen)(host)).getText("ORE")};
      // All four labels appear in "hl"; "ls" and "sd" copy only the first three.
      difficultyLabels = new String[4];
      for (int i = 0; i < difficultyLabels.length; i++)
      {
        difficultyLabels[i] = ((GameScreen)(host)).getText("DM" + i);
      }
      // The menu music is loaded and then started with count -1; onExit pauses it, onResume
      // resumes it, and the settings toggle stops or restarts it.
      musicPlayer.load("a.mid", null, true);
      musicPlayer.play("a.mid", -1);
      pointList = GameScreen.decodeArray(((GameScreen)(host)).readBytes("S"))[0][0];
    }
    else if (mode.equals("ima"))
    {
      // "ima" needs only the shared cursor frames and the three hint texts; hintPrefix gets ": "
      // appended so the score can follow it.
      sharedCursor = ((GameScreen)(host)).loadSpriteFrames("ckb", 2, 2);
      hintPrefix = ((GameScreen)(host)).getText("IPRP") + ": ";
      hintBody = ((GameScreen)(host)).getText("IPNP");
      hintNote = ((GameScreen)(host)).getText("IPNI");
    }
    // setupMode runs last because it relies on the texts and arrays loaded above.
    setupMode(mode);
    loadProgress = 100;
    GameScreen.waitingFrame = true;
    ((GameScreen)(host)).waitForSplashOrKey();
  }

  /**
   * Builds the content and popup commands for a mode. Both dialog sprites are fetched again on
   * every call because releaseMode may have released them. The row heights are first set to
   * boardSprite's height, and "mm" then overrides them with the dialog height.
   */
  private void setupMode(String nextMode)
  {
    cursorSprite = ((GameScreen)(host)).ensureMustDialog();
    boardSprite = ((GameScreen)(host)).ensurePuDialog();
    cellSizes[0][1] = cellSizes[1][1] = boardSprite.height;
    overlayName = null;
    overlayIndex = -1;
    if (nextMode.equals("mm"))
    {
      soundSide = (byte)((((GameScreen)(host)).newGame) ? 0 : 1);
      // Prevents the paint loop from reading past the end of the row when the row has fewer items
      // than four.
      visibleRows = Math.min(visibleRows, itemOrder[soundSide].length);
      for (int i = 0; i < cellSizes.length; i++)
      {
        cellSizes[i][1] = GameScreen.dialogSize[1];
      }
      cellY = new int[visibleRows];
      // Rows start at y = 190 and are spaced one row height plus 2 apart; for example, a height of
      // 20 gives 190, 212, 234 and 256.
      for (int i = 0, y = 190; i < cellY.length; i++, y += (cellSizes[0][1] + 2))
      {
        cellY[i] = y;
      }
      // With fonts taller than 19 pixels, every row moves up 15 pixels.
      if (((GameScreen)(host)).getFontHeight() > 19)
      {
        for (int i = 0; i < cellY.length; i++)
        {
          cellY[i] -= 15;
        }
      }
    }
    else if (nextMode.equals("snf"))
    {
      ((GameScreen)(host)).layout();
      menu.setText(soundText, GameScreen.panelRect, GameScreen.cancelButtonRect, true);
      overlayIndex = 4;
      ((GameScreen)(host)).showPopup(this, GameScreen.sonText, GameScreen.sofText);
    }
    else if (nextMode.equals("ays"))
    {
      ((GameScreen)(host)).layout();
      menu.setText(aysText, GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      ((GameScreen)(host)).showPopup(this, GameScreen.sysText, GameScreen.snoText);
    }
    else if (nextMode.equals("ray"))
    {
      ((GameScreen)(host)).layout();
      menu.setText(raysText, GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      ((GameScreen)(host)).showPopup(this, GameScreen.sysText, GameScreen.snoText);
    }
    else if (nextMode.equals("ab"))
    {
      ((GameScreen)(host)).layout();
      menu.setItems(aboutText, GameScreen.panelRect, GameScreen.cancelButtonRect, true);
      overlayIndex = 6;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("hp"))
    {
      ((GameScreen)(host)).layout();
      menu.setTextLines
      (menuLabels, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
      overlayIndex = 5;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("gl"))
    {
      menu.setText(menuKeys[0], GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      overlayIndex = 5;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
    }
    else if (nextMode.equals("htp"))
    {
      menu.setText(menuKeys[1], GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      overlayIndex = 5;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
    }
    else if (nextMode.equals("fh"))
    {
      menu.setText(menuKeys[2], GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      overlayIndex = 5;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
    }
    else if (nextMode.equals("ea"))
    {
      menu.setText(menuKeys[3], GameScreen.panelRect, GameScreen.cancelButtonRect, false);
      overlayIndex = 5;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
    }
    else if (nextMode.equals("st"))
    {
      ((GameScreen)(host)).layout();
      menu.setTextLines(optionLabels, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
      overlayIndex = 4;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("ar"))
    {
      ((GameScreen)(host)).layout();
      menu.setTextLines(gameNames, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, false);
      // The checked mark for game i comes from flag (i + 1, 0); onKeys continues to level choice
      // only for checked entries.
      boolean[] savedChecked = new boolean[gameNames.length];
      for (int i = 0; i < savedChecked.length; i++)
      {
        savedChecked[i] = ((GameScreen)(host)).isFlagSet(i + 1, 0);
      }
      menu.checked = savedChecked;
      overlayIndex = 2;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("ls"))
    {
      ((GameScreen)(host)).layout();
      String[] levelOptions = new String[3];
      System.arraycopy(difficultyLabels, 0, levelOptions, 0, levelOptions.length);
      menu.setTextLines
      (levelOptions, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
      // For the group chosen in "ar", level i is enabled when flag (groupIndex + 1, i) is set.
      boolean[] savedChecked = new boolean[levelOptions.length];
      for (int i = 0; i < savedChecked.length; i++)
      {
        savedChecked[i] = ((GameScreen)(host)).isFlagSet(groupIndex + 1, i);
      }
      menu.checked = savedChecked;
      overlayIndex = 2;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
    }
    else if (nextMode.equals("sd"))
    {
      ((GameScreen)(host)).layout();
      String[] levelOptions = new String[3];
      System.arraycopy(difficultyLabels, 0, levelOptions, 0, levelOptions.length);
      menu.setTextLines
      (levelOptions, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
      boolean[] savedChecked = new boolean[levelOptions.length];
      // The first level is always enabled, and the other two come from flags (7, 0) and (7, 1).
      savedChecked[0] = true;
      savedChecked[1] = ((GameScreen)(host)).isFlagSet(7, 0);
      savedChecked[2] = ((GameScreen)(host)).isFlagSet(7, 1);
      menu.checked = savedChecked;
      overlayIndex = 1;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("hs"))
    {
      ((GameScreen)(host)).layout();
      menu.setRows(GameScreen.highScores[hsIndex], GameScreen.panelRect, GameScreen.cancelButtonRect);
      overlayIndex = 3;
      // hsMode is true only when the scene started directly in "hs", and then the back command is
      // left out.
      if (hsMode)
      {
        ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
      }
      else
      {
        ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
      }
    }
    else if (nextMode.equals("hl"))
    {
      ((GameScreen)(host)).layout();
      menu.setTextLines
      (difficultyLabels, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
      overlayIndex = 3;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, null);
    }
    else if (nextMode.equals("ima"))
    {
      // The first int of pending is the game id, which selects that game's row of levelBonus item
      // ids.
      pending.rewind();
      byte gameId = (byte)pending.readInt();
      itemNames = new String[GameScreen.levelBonus[gameId].length];
      itemData = new int[itemNames.length][4];
      String alertText = ((GameScreen)(host)).getText("PAD");
      for (int i = 0; i < itemNames.length; i++)
      {
        itemNames[i] = GameScreen.itemNames[GameScreen.levelBonus[gameId][i]];
        itemData[i][0] = GameScreen.levelBonus[gameId][i];
        itemData[i][1] = GameScreen.levelCols[0][GameScreen.levelBonus[gameId][i]];
        itemData[i][2] = GameScreen.levelRows[GameScreen.levelBonus[gameId][i]];
        itemData[i][3] = 0;
      }
      ((GameScreen)(host)).layout();
      int[] initialPosition = new int[]
      {GameScreen.panelRect[0], GameScreen.panelRect[1], GameScreen.panelRect[2], GameScreen.panelRect[3]};
      menu.setGridItems(itemNames, itemData, initialPosition, alertText);
      overlayIndex = 9;
      ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sntText);
    }
    else if (nextMode.equals("mdl"))
    {
      // Row 0 is a fixed kind for each of the ten pages, and row 1 is filled from pageStates
      // entries 7 to 16.
      int[][] options = new int[][]
      {{0, 1, 0, 1, 2, 0, 1, 2, 0, 2},
      {0, 0, 0, 0, 0, 0, 0, 0, 0, 0}};
      String[] firstButtonText = new String[options[0].length];
      for (int i = 0; i < firstButtonText.length; i++)
      {
        options[1][i] = GameScreen.pageStates[i + 7];
        if (options[1][i] > 0)
        {
          // Pages whose state is above zero get their own "P" + i text; all others get the "P10"
          // text.
          firstButtonText[i] = ((GameScreen)(host)).getText("P" + i);
        }
        else
        {
          firstButtonText[i] = ((GameScreen)(host)).getText("P10");
        }
      }
      ((GameScreen)(host)).layout();
      overlayIndex = 13;
      pending.rewind();
      // Coming from "mm" or "hs" shows a browsable gallery with menu and back commands. Any other
      // return mode shows only a next command, and every page state of 1 is raised to 2 and saved.
      String returnMode = pending.readString();
      if(returnMode.equals("mm") || returnMode.equals("hs"))
      {
        menu.initIcons
        (((GameScreen)(host)), options[0], options[1], firstButtonText, GameScreen.panelRect, true);
        ((GameScreen)(host)).showPopup(this, GameScreen.spmText, GameScreen.sbkText);
      }
      else
      {
        menu.initIcons
        (((GameScreen)(host)), options[0], options[1], firstButtonText, GameScreen.panelRect, false);
        ((GameScreen)(host)).showPopup(this, null, GameScreen.sntText);
        // pages shown once are marked as seen
        for (int i = 7; i < GameScreen.pageStates.length; i++)
        {
          if(GameScreen.pageStates[i] == 1)
          {
            GameScreen.pageStates[i] = 2;
          }
        }
        ((GameScreen)(host)).savePageStates(true);
      }
    }
    // Every branch that sets overlayIndex gets its dialog title looked up here.
    if (overlayIndex > -1)
    {
      overlayName = GameScreen.messages[overlayIndex];
    }
    // Entering any dialog moves tick to the end of the intro, so a later return to "mm" shows the
    // finished menu at once. Only the main menu, the sound prompt and the splash keep the intro
    // timing.
    if ( !nextMode.equals("mm") && !nextMode.equals("snf")
        && !nextMode.equals(initialModes[initialModes.length - 1])
        && tick < timeline[4][0])
    {
      tick = timeline[4][0];
    }
  }

  public final void update()
  {
    // tick counts frames since construction and drives every main menu animation.
    tick++;
    if (flashTimer > 0)
    {
      flashTimer--;
    }
    if (hintTimer > 0)
    {
      hintTimer--;
    }
    if (mode.equals("mm"))
    {
      // The marker walks through pointList once per timeline[4] period. For example, at 20 fps the
      // phase starts at tick 52 and lasts 180 ticks, so with 10 points tick 142 gives 9 * 90 / 180
      // = 4. Before that start the remainder is negative, so the result is zero or below, and
      // paint draws only values above -1.
      hoverIndex = (pointList.length - 1) * ((tick -
          timeline[4][0]) % (timeline[4][1])) / timeline[4][1];
      int progress = 0;
      if (tick >= timeline[0][0])
      {
        // Title slide: progress is clamped to the end of phase 0, so the position moves linearly
        // over its duration and then holds. At 20 fps phase 0 is 8 ticks long, so tick 4 puts the
        // title halfway between its start and end.
        progress = Math.min(tick, (timeline[0][0] + timeline[0][1]));
      }
      sprites[2].setPosition
      ( frameRect[0] +
        (frameRect[2] - frameRect[0]) * (progress - timeline[0][0]) / timeline[0][1],
        frameRect[1] +
        (frameRect[3] - frameRect[1]) * (progress - timeline[0][0]) / timeline[0][1]);
      progress = 0;
      if (tick >= timeline[2][0])
      {
        progress = Math.min(tick, (timeline[2][0] + timeline[2][1]));
      }
      // offset is how far the row slide has run. Before the phase it is negative, which puts cellX
      // below zero and the rows off screen.
      int offset = progress - timeline[2][0];
      int divisor = timeline[2][1];
      for (int c = 0; c < cellX.length; c++)
      {
        if (c == selected)
        {
          // Row c runs c ticks ahead of row 0, so the rows stagger. At 20 fps the divisor is 22;
          // at tick 33 the offset is 11, so row 0 is at 110 * 11 / 22 = 55 and row 1 at 110 * 12 /
          // 22 = 60.
          cellX[c] = cellSizes[1][0] * Math.min(divisor, offset + c) / divisor;
        }
        else
        {
          cellX[c] = cellSizes[0][0] * Math.min(divisor, offset + c) / divisor;
        }
      }
      // During phase 3 a white flash is requested every fps / 10 ticks, including the last tick;
      // at 20 fps that is ticks 44, 46, up to 52. paint consumes the flag.
      if (tick >= timeline[3][0] && tick <=
          ((timeline[3][0]) + timeline[3][1])
          && (tick - timeline[3][0]) % (GameScreen.fps / 10) == 0)
      {
        flashPending = true;
      }
      if (frameTimer > 0)
      {
        frameTimer--;
        if (frameTimer <= 0)
        {
          frameIndex = (frameIndex + 1) % (scrollFrames.length);
          frameTimer = frameDurations[frameIndex];
        }
      }
    }
  }

  public final void onKeys(int[] keys)
  {
    // On the splash, any key asks for the main menu and hands the scene name to showScene.
    if (mode.equals("sp"))
    {
      Message message = Message.create("cup", new byte[][]
      {"mm".getBytes()});
      host.sendMessage(message);
      host.showScene(name);
    }
    else if (mode.equals("mm"))
    {
      // Keys are handled only after the rows have fully slid in; earlier keys skip straight to the
      // end of the intro.
      if (tick > (timeline[2][0] + timeline[2][1]))
      {
        if (keys[0] == -5)
        {
          // The switch is on the item's action code from itemOrder, not on the row index, so
          // reordering itemOrder keeps each action intact.
          switch (itemOrder[soundSide][selected])
          {
            case 0:
              // Continue resumes from the current gem and gold counts and the current score.
              host.sendMessage(GameScreen.buildMessage
              (GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount], (byte)(GameScreen.gemCount), false,
                  GameScreen.currentScore, true, null));
              host.showScene(name);
              break;
            case 1:
              // With a saved game the player must first confirm in "ays"; otherwise level choice
              // in "sd" opens directly.
              if ( !((GameScreen)(host)).newGame)
              {
                host.sendMessage
                (new Message(2, "cup", "ays".getBytes(), new String[]
                {name}));
              }
              else
              {
                host.sendMessage
                (new Message(2, "cup", "sd".getBytes(), new String[]
                {name}));
              }
              GameScreen.pageStates[2] = 0;
              break;
            case 2:
              host.sendMessage
              (new Message(2, "cup", "ar".getBytes(), new String[]
              {name}));
              break;
            case 3:
              host.sendMessage
              (new Message(2, "cup", "hl".getBytes(), new String[]
              {name}));
              break;
            case 4:
              host.sendMessage
              (new Message(2, "cup", "st".getBytes(), new String[]
              {name}));
              break;
            case 5:
              host.sendMessage
              (new Message(2, "cup", "hp".getBytes(), new String[]
              {name}));
              break;
            case 6:
              host.sendMessage
              (new Message(2, "cup", "ab".getBytes(), new String[]
              {name}));
              break;
            case 7:
              ((MainMidlet)(host.midlet)).quit();
              break;
            case 14:
              host.sendMessage(Message.create("bpi", (byte[][])(null)));
              host.showScene(name);
              break;
          }
        }
        else
        {
          if (keys[0] == -1)
          {
            // Moving up from the first item wraps to the last and scrolls so the last visibleRows
            // items show. For example, with 8 items and 4 rows the selection becomes 7 and the
            // offset 4.
            if (selected <= 0)
            {
              selected = itemOrder[soundSide].length - 1;
              scrollOffset = itemOrder[soundSide].length - visibleRows;
            }
            else
            {
              // Scrolls only when the selection is already in the top visible slot.
              if ((selected - scrollOffset) <= 0)
              {
                selected--;
                scrollOffset--;
              }
              else
              {
                selected--;
              }
            }
          }
          else
          {
            if (keys[0] == -2)
            {
              // Moving down from the last item wraps to the top, and the view scrolls only when
              // the selection is in the bottom visible slot.
              if (selected >= itemOrder[soundSide].length - 1)
              {
                selected = 0;
                scrollOffset = 0;
              }
              else if ((selected - scrollOffset) >= (visibleRows - 1))
              {
                selected++;
                scrollOffset++;
              }
              else
              {
                selected++;
              }
            }
          }
          // After a move the widths are set at once, so the new selection shows its wide tab
          // without animating.
          for (int i = 0; i < cellX.length; i++)
          {
            if (i == selected)
            {
              cellX[i] = cellSizes[1][0];
            }
            else
            {
              cellX[i] = cellSizes[0][0];
            }
          }
        }
      }
      else
      {
        // skip the intro animation
        tick = timeline[4][0];
      }
    }
    else if (mode.equals("st"))
    {
      if (keys[0] == -1 || keys[0] == -2)
      {
        menu.handleKey(keys);
      }
      else if (keys[0] == -5)
      {
        switch (menu.cursor)
        {
          // Sound toggle: the new state is saved and the music started or stopped to match.
          // setupMode then rebuilds the popup so the changed label shows.
          case 0:
            ((GameScreen)(host)).setSound
            ( !((GameScreen)(host)).soundPlaying);
            ((GameScreen)(host)).saveSettings();
            if (((GameScreen)(host)).soundPlaying)
            {
              musicPlayer.play("a.mid", -1);
            }
            else
            {
              musicPlayer.stopAll(true);
            }
            optionLabels[0] = ((((GameScreen)(host)).soundPlaying) ?
                soundOptions[0] : soundOptions[1]);
            setupMode(mode);
            break;
          case 1:
            ((GameScreen)(host)).setVibrate
            ( !((GameScreen)(host)).vibrateOn);
            ((GameScreen)(host)).saveSettings();
            optionLabels[1] = ((((GameScreen)(host)).vibrateOn) ?
                vibrationOptions[0] : vibrationOptions[1]);
            setupMode(mode);
            break;
          // A settings reset first asks for confirmation in "ray".
          case 2:
            host.sendMessage
            (new Message(2, "cup", "ray".getBytes(), new String[]
            {name}));
            break;
        }
      }
    }
    else if (mode.equals("ab") || mode.equals("gl") || mode.equals("htp")
        || mode.equals("fh") || mode.equals("hs") || mode.equals("ea"))
    {
      menu.handleKey(keys);
    }
    else if (mode.equals("hp"))
    {
      // The key goes to the menu first, so the cursor checked below is the one after this key.
      menu.handleKey(keys);
      if (keys[0] == -5)
      {
        if (menu.cursor == 0)
        {
          host.sendMessage
          (new Message(2, "cup", "gl".getBytes(), new String[]
          {name}));
        }
        else if (menu.cursor == 1)
        {
          host.sendMessage
          (new Message(2, "cup", "htp".getBytes(), new String[]
          {name}));
        }
        else if (menu.cursor == 2)
        {
          host.sendMessage
          (new Message(2, "cup", "fh".getBytes(), new String[]
          {name}));
        }
        else if (menu.cursor == 3)
        {
          host.sendMessage
          (new Message(2, "cup", "ea".getBytes(), new String[]
          {name}));
        }
      }
    }
    else if (mode.equals("ar"))
    {
      menu.handleKey(keys);
      // Only checked (enabled) games lead on; the chosen group is kept for "ls".
      if (keys[0] == -5 && menu.isCurrentChecked())
      {
        groupIndex = menu.cursor;
        host.sendMessage
        (new Message(2, "cup", "ls".getBytes(), new String[]
        {name}));
      }
    }
    else if (mode.equals("ls"))
    {
      menu.handleKey(keys);
      if (keys[0] == -5 && menu.isCurrentChecked())
      {
        // The game starts with the group's default pattern and the chosen level index.
        difficulty = menu.cursor;
        host.sendMessage
        (GameScreen.buildMessage(GameScreen.defaultPattern[groupIndex],
            (byte)difficulty, true, 0, false, null));
        host.showScene(name);
      }
    }
    else if (mode.equals("sd"))
    {
      menu.handleKey(keys);
      if (keys[0] == -5 && menu.isCurrentChecked())
      {
        // Without a purchase, the fire key in level choice goes to "bpi" instead of starting a new
        // game.
        if( !BillScene.isPurchased())
        {
          host.sendMessage(Message.create("bpi", (byte[][])(null)));
        }
        else
        {
          ((GameScreen)(host)).resetGame(false, (byte)menu.cursor);
          host.sendMessage(GameScreen.buildMessage
          (GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount], (byte)(GameScreen.gemCount),
              false, 0, true, null));
        }
        host.showScene(name);
      }
    }
    else if (mode.equals("hl"))
    {
      menu.handleKey(keys);
      if (keys[0] == -5)
      {
        if (menu.cursor == 3)
        {
          // The last entry opens the gallery. The packed data holds the mode name and then the
          // bytes of a "cup" message carrying "mm", which setupMode reads as the return mode.
          byte[][] data = new byte[2][];
          data[0] = "mdl".getBytes();
          data[1] = Message.create
          ("cup", new byte[][]
          {"mm".getBytes()}).toBytes();
          host.sendMessage
          (new Message(2, "cup", Message.pack(data), new String[]
          {name}));
        }
        else
        {
          byte[][] data = new byte[2][];
          // Any other row opens the high score table, with the row number sent as decimal text for
          // onMessage to read as an int.
          data[0] = "hs".getBytes();
          data[1] = String.valueOf(menu.cursor).getBytes();
          host.sendMessage
          (new Message(2, "cup", Message.pack(data), new String[]
          {name}));
        }
      }
    }
    else if (mode.equals("ima"))
    {
      if (keys[0] == -1 || keys[0] == -2)
      {
        menu.handleKey(keys);
      }
      else if (keys[0] == -5)
      {
        // Counts the items already chosen. If the item under the cursor shares a group with a
        // chosen one, findSelectedInGroup gives that item's index, which is removed from the count
        // and the cost total before the limit is checked.
        int[] selectedIds = menu.selectedFlags;
        int countAfterToggle = 0;
        for (int i = 0; i < selectedIds.length; i++)
        {
          if (selectedIds[i] > 0)
          {
            countAfterToggle++;
          }
        }
        int otherIndex = menu.findSelectedInGroup();
        int updatedTotal = (menu.selectionTotal);
        if (otherIndex != -1)
        {
          countAfterToggle--;
          updatedTotal -= itemData[otherIndex][1];
        }
        // at most three items, and only as many as the score pays for
        if ((countAfterToggle < 3) ||
            (selectedIds[menu.selectedIndex] > 0))
        {
          // When the new item would push the total above the score, the cost hint flashes instead.
          // For example, a score of 500 with 300 already chosen rejects an item costing 250.
          if ( !(selectedIds[menu.selectedIndex] > 0) &&
              (selectedIds[menu.selectedIndex] <= 0) &&
              (updatedTotal + itemData[menu.selectedIndex][1]) > GameScreen.currentScore)
          {
            flashTimer = blinkFrames;
          }
          else
          {
            flashTimer = 0;
            hintTimer = 0;
            menu.handleKey(keys);
          }
        }
        else
        {
          hintTimer = blinkFrames;
        }
      }
    }
    else
    {
      if (mode.equals("mdl"))
      {
        // The gallery takes the four direction keys only; its actions come through onCommand.
        if (keys[0] == -1 || keys[0] == -2 || keys[0] == -3 || keys[0] == -4)
        {
          menu.handleKey(keys);
        }
      }
    }
  }

  public final void onKeyHeld(int[] keys)
  {
  }

  public final void onCommand(int code, String action)
  {
    if (mode.equals("ab") || mode.equals("st") || mode.equals("hp")
        || mode.equals("gl") || mode.equals("htp") || mode.equals("fh")
        || mode.equals("ea") || mode.equals("hs") || mode.equals("hl")
        || mode.equals("ar") || mode.equals("ls") || mode.equals("sd"))
    {
      // From any of these dialogs the menu command returns to the main menu. Back commands step
      // one level up: help pages go to "hp", levels to "ar" and scores to "hl".
      if (GameScreen.spmText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "mm".getBytes(), new String[]
        {name}));
      }
      else if (mode.equals("gl") || mode.equals("htp") || mode.equals("fh")
          || mode.equals("ea"))
      {
        if (GameScreen.sbkText.equals(action))
        {
          host.sendMessage
          (new Message(2, "cup", "hp".getBytes(), new String[]
          {name}));
        }
      }
      else if (mode.equals("ls"))
      {
        if (GameScreen.sbkText.equals(action))
        {
          host.sendMessage
          (new Message(2, "cup", "ar".getBytes(), new String[]
          {name}));
        }
      }
      else if (mode.equals("hs"))
      {
        if (GameScreen.sbkText.equals(action))
        {
          host.sendMessage
          (new Message(2, "cup", "hl".getBytes(), new String[]
          {name}));
        }
      }
    }
    else if (mode.equals("snf"))
    {
      // The chosen sound setting is saved whichever command was used, and the splash follows.
      if (GameScreen.sonText.equals(action))
      {
        ((GameScreen)(host)).setSound(true);
      }
      else if (GameScreen.sofText.equals(action))
      {
        ((GameScreen)(host)).setSound(false);
      }
      ((GameScreen)(host)).saveSettings();
      host.sendMessage
      (new Message(2, "cup", "sp".getBytes(), new String[]
      {name}));
    }
    else if (mode.equals("ays"))
    {
      if (GameScreen.sysText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "sd".getBytes(), new String[]
        {name}));
      }
      else if (GameScreen.snoText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "mm".getBytes(), new String[]
        {name}));
      }
    }
    else if (mode.equals("ray"))
    {
      if (GameScreen.sysText.equals(action))
      {
        // Confirming a reset clears every page state, resets the game, and turns sound and
        // vibration back on. The shown labels are updated to match. Either answer returns to
        // settings.
        for (int i = 0; i < GameScreen.pageStates.length; i++)
        {
          GameScreen.pageStates[i] = 0;
        }
        ((GameScreen)(host)).resetGame(true, (byte)0);
        ((GameScreen)(host)).setSound(true);
        optionLabels[0] = soundOptions[0];
        ((GameScreen)(host)).setVibrate(true);
        optionLabels[1] = vibrationOptions[0];
        ((GameScreen)(host)).saveSettings();
      }
      host.sendMessage
      (new Message(2, "cup", "st".getBytes(), new String[]
      {name}));
    }
    else if (mode.equals("ima"))
    {
      if (GameScreen.spmText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "mm".getBytes(), null));
        host.showScene(name);
      }
      else if (GameScreen.sntText.equals(action))
      {
        // Rewinding and reading the game id again puts pending at the int, boolean and int that
        // the start message below needs.
        pending.rewind();
        byte gameId = (byte)pending.readInt();
        int[] selectedIds = menu.selectedFlags;
        ((GameScreen)(host)).saveItemFlags(selectedIds, true);
        int countAfterToggle = 0;
        for (int i = 0; i < selectedIds.length; i++)
        {
          if (selectedIds[i] > 0)
          {
            countAfterToggle++;
          }
        }
        int[] encodedItems;
        // The array is made to size and checked in one step; when nothing is chosen, null is sent
        // instead of an empty list.
        if ((encodedItems = new int[countAfterToggle]).length == 0)
        {
          encodedItems = null;
        }
        else
        {
          int next = 0;
          for (int i = 0; i < selectedIds.length; i++)
          {
            if (selectedIds[i] > 0)
            {
              encodedItems[next] = itemData[i][0];
              next++;
            }
          }
        }
        ((GameScreen)(host)).saveCounter(GameScreen.currentScore, true);
        // The reads continue where the gameId read above stopped, and Java evaluates arguments
        // left to right. Keep them in this order: int, boolean, then int.
        host.sendMessage
        (GameScreen.buildMessage
        (gameId, (byte)pending.readInt(), pending.readBoolean(),
            pending.readInt(), false, encodedItems));
        host.showScene(name);
      }
    }
    else if (mode.equals("mdl"))
    {
      if (GameScreen.spmText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "mm".getBytes(), new String[]
        {name}));
      }
      else if (GameScreen.sbkText.equals(action))
      {
        host.sendMessage
        (new Message(2, "cup", "hl".getBytes(), new String[]
        {name}));
      }
      else if (GameScreen.sntText.equals(action))
      {
        // Reads the message packed after the return mode string, continuing from where setupMode
        // left pending, and sends it on under its own name.
        Message message = pending.readMessage();
        host.sendMessage
        (new Message(2, message.name, message.data, null));
        host.showScene(name);
      }
    }
  }

  public final void paint(Graphics g)
  {
    // Shared text painter, used only by the "ima" info box below.
    TextRenderer text = ((GameScreen)(host)).textPainter;
    if (mode.equals("sp"))
    {
      // Tiles the background strip across the width at its own y; because the test uses <=, the
      // last tile may run past the right edge.
      for (int i = 0; i <= host.getWidth(); i += sprites[0].width)
      {
        sprites[0].setPosition(i, sprites[0].y);
        sprites[0].paint(g);
      }
      sprites[2].setPosition(startPos[0], startPos[1]);
      sprites[2].paint(g);
      sprites[3].setFrame(2);
      sprites[3].setPosition(endPos[0], endPos[1]);
      sprites[3].paint(g);
      // Frames 0, 1 and 3 of sprites[3] form the top left, top right and bottom right of a block
      // anchored at hiddenPos.
      sprites[3].setFrame(0);
      sprites[3].setPosition(hiddenPos[0], hiddenPos[1]);
      sprites[3].paint(g);
      sprites[3].setFrame(1);
      sprites[3].setPosition((hiddenPos[0] + sprites[3].width), hiddenPos[1]);
      sprites[3].paint(g);
      sprites[3].setFrame(3);
      sprites[3].setPosition
      ((hiddenPos[0] + sprites[3].width),
          (hiddenPos[1] + sprites[3].height));
      sprites[3].paint(g);
      sprites[1].setFrame(0);
      // Frame 0 of sprites[1] is centred 8 pixels from the top, and frame 1 is centred 5 pixels
      // above the bottom.
      sprites[1].setPosition((host.getWidth() - sprites[1].width) / 2, 8);
      sprites[1].paint(g);
      sprites[1].setFrame(1);
      sprites[1].setPosition
      ((host.getWidth() - sprites[1].width) / 2,
          (host.getHeight() - sprites[1].height - 5));
      sprites[1].paint(g);
      // blinking prompt, shown half of every second
      if ((tick % GameScreen.fps) < (GameScreen.fps / 2))
      {
        GameScreen.sprites[3].setPosition
        ((host.getWidth() - GameScreen.sprites[3].width) / 2,
            (host.getHeight() - sprites[1].height - GameScreen.sprites[3].height * 2));
        GameScreen.sprites[3].paint(g);
      }
    }
    else if (mode.equals("mm"))
    {
      ((GameScreen)(host)).drawBackground(g, 0);
      if (hoverIndex > -1)
      {
        // Centres the marker on the current point, one pixel to the right.
        sprites[3].setPosition
        (pointList[hoverIndex][0] - (sprites[3].width) / 2 + 1,
            pointList[hoverIndex][1] - (sprites[3].height) / 2);
        sprites[3].paint(g);
      }
      sprites[0].setPosition(scrollFrames[frameIndex][0][0], scrollFrames[frameIndex][0][1]);
      sprites[0].paint(g);
      sprites[1].setFrame(2);
      sprites[1].setPosition(scrollFrames[frameIndex][1][0], scrollFrames[frameIndex][1][1]);
      sprites[1].paint(g);
      sprites[1].setFrame(0);
      sprites[1].setPosition(scrollFrames[frameIndex][2][0], scrollFrames[frameIndex][2][1]);
      sprites[1].paint(g);
      sprites[1].setFrame(1);
      sprites[1].setPosition
      ((scrollFrames[frameIndex][2][0] + sprites[1].width),
          scrollFrames[frameIndex][2][1]);
      sprites[1].paint(g);
      sprites[1].setFrame(3);
      sprites[1].setPosition
      ((scrollFrames[frameIndex][2][0] + sprites[1].width),
          (scrollFrames[frameIndex][2][1] + sprites[1].height));
      sprites[1].paint(g);
      // The title is drawn at the position that update set.
      sprites[2].paint(g);
      if (tick >= timeline[4][0])
      {
        g.setColor(GameScreen.palette[1]);
        // The up arrow above the first row and the down arrow after the loop appear only once the
        // intro has finished.
        TriangleShapes.drawShape
        (g, margins[0], margins[1], (cellSizes[0][0] + margins[0]) / 2,
            (cellY[0] - margins[1] - margins[2]), 1);
      }
      // Visible slot i shows item scrollOffset + i, and the icon frame is the item's action code.
      for (int i = 0, item = scrollOffset; i < visibleRows; i++, item++)
      {
        cursorSprite.setFrame(itemOrder[soundSide][item]);
        if (item == selected)
        {
          ((GameScreen)(host)).drawTab
          (g, -cellSizes[1][0] + cellX[item], cellY[i], cellSizes[1][0] + 1, -1, false,
              true);
          // The sweep percent runs from 0 to 99 over frameLength ticks; for example, tick 30 with
          // a 40 tick period gives 75.
          drawProgressBar
          (g, (-cellSizes[1][0] + cellX[item]), cellY[i], (tick % frameLength * 100 /
                    frameLength));
          // The icon sits half a row height left of the row's right edge, shifted further by twice
          // the frame's alignment offset, and is centred vertically.
          cursorSprite.setPosition
          (((cellX[item]) - (cellSizes[1][1] / 2) -
                  (GameScreen.alignOffsets[cursorSprite.getFrame()]) * 2),
              (cellY[i] + ((cellSizes[1][1] - cursorSprite.height) / 2)));
          cursorSprite.paint(g);
        }
        else
        {
          boardSprite.setVisible(true);
          // This works out to cellX minus the board width, so the board's right edge lines up with
          // the row's right edge.
          boardSprite.setPosition
          ( -(boardSprite.width - cellSizes[0][0]) - cellSizes[0][0] +
              cellX[item],
              cellY[i]);
          boardSprite.paint(g);
          cursorSprite.setPosition
          (((cellX[item]) - (cellSizes[0][1] / 2) -
                  (GameScreen.alignOffsets[cursorSprite.getFrame()]) * 2),
              (cellY[i] + ((cellSizes[0][1] - cursorSprite.height) / 2)));
          cursorSprite.paint(g);
        }
      }
      if (tick >= timeline[4][0])
      {
        g.setColor(GameScreen.palette[1]);
        TriangleShapes.drawShape
        (g, margins[0], margins[1], (cellSizes[0][0] + margins[0]) / 2,
            cellY[visibleRows - 1] + cellSizes[1][1] + margins[2], 3);
      }
      // A requested flash covers the whole screen in white for a single frame.
      if (flashPending)
      {
        flashPending = false;
        g.setColor(0xffffff);
        g.fillRect(0, 0, host.getWidth(), host.getHeight());
      }
    }
    else if (mode.equals("ab") || mode.equals("hp") || mode.equals("hs")
        || mode.equals("hl") || mode.equals("ar") || mode.equals("ls")
        || mode.equals("ays") || mode.equals("ray")
        || mode.equals("gl") || mode.equals("htp")
        || mode.equals("fh") || mode.equals("ea") || mode.equals("st")
        || mode.equals("snf") || mode.equals("sd"))
    {
      ((GameScreen)(host)).drawBackground(g, 0);
      ((GameScreen)(host)).drawDialog(g, overlayName, overlayIndex);
      menu.paint(g, true);
    }
    else if (mode.equals("ima"))
    {
      // The info box goes 13 pixels below the panel, 10 pixels wider on each side, and one font
      // height plus 20 tall.
      int textOffsetY = 0;
      ((GameScreen)(host)).drawBackground(g, 0);
      ((GameScreen)(host)).drawDialogAt(g, overlayName, overlayIndex, 0);
      menu.paint(g, true);
      int x = GameScreen.panelRect[0] - 10;
      int y = (GameScreen.panelRect[1] + GameScreen.panelRect[3] + 10 + 3 + textOffsetY);
      int w = GameScreen.panelRect[2] + 20;
      int h = (((GameScreen)(host)).getFontHeight()) + 20;
      g.setColor(GameScreen.palette[0]);
      g.fillRect(x, y, w, h);
      String[] stringBuffer = new String[]
      {""};
      // The cost hint takes priority over the item limit hint. Either hint is wrapped to the box
      // width and its lines are centred around the box middle.
      if (flashTimer > 0 || hintTimer > 0)
      {
        String[] hintLines = null;
        if (flashTimer > 0)
        {
          hintLines = menu.wrapText(hintBody, w);
        }
        else
        {
          hintLines = menu.wrapText(hintNote, w);
        }
        y += h / 2;
        y -= hintLines.length * GameScreen.rowHeight;
        for (int j = 0; j < hintLines.length; j++)
        {
          text.drawText
          (g, hintLines[j], (host.getWidth() -
                text.getTextWidth(hintLines[j])) / 2, y);
          y += text.getLineHeight();
        }
      }
      else
      {
        // With no hint, the prefix goes on the upper quarter line and the score on the lower one.
        // Once items are chosen the score line reads, for example, "500 - 300 = 200".
        stringBuffer[0] = hintPrefix;
        text.drawText(g, stringBuffer[0], host.getWidth() / 2 -
            text.getTextWidth(stringBuffer[0]) / 2, y + h / 4 -
            GameScreen.rowHeight);
        stringBuffer[0] = "" + GameScreen.currentScore;
        if (menu.selectionTotal > 0)
        {
          stringBuffer[0] +=
              (" - " + menu.selectionTotal + " = " +
              (GameScreen.currentScore - menu.selectionTotal));
        }
        text.drawText(g, stringBuffer[0], (host.getWidth() / 2 -
              text.getTextWidth(stringBuffer[0]) / 2),
            (y + h * 3 / 4 - GameScreen.rowHeight));
      }
    }
    else if (mode.equals("mdl"))
    {
      ((GameScreen)(host)).drawBackground(g, 0);
      ((GameScreen)(host)).drawDialog(g, overlayName, overlayIndex);
      menu.paint(g, true);
    }
    ((GameScreen)(host)).drawPopups(g);
  }

  // moving three-line highlight across the selected row
  private void drawProgressBar
  (Graphics g, int offsetX, int offsetY, int percent)
  {
    // Two copies of the same three colours in opposite order; the second is used on the way back,
    // so the bright line always leads the sweep.
    int[][] colors =
    {{0x175057, 0x136d74, 0x00f7fb}, {0x00f7fb, 0x136d74, 0x175057}};
    int direction = 0;
    // Percent 0 to 50 moves the lines down, and above 50 it is mirrored so the lines move back up.
    if (percent > 50)
    {
      percent = 100 - percent;
      direction = 1;
    }
    // Depth reaches the row height minus three at 50 percent; with a height of 20, both 25 and 75
    // percent give 17 * 25 / 50 = 8.
    int baseDepth = (GameScreen.dialogSize[1] - colors[direction].length
        ) * percent / 50;
    for (int j = 0; j < colors[direction].length; j++)
    {
      g.setColor(colors[direction][j]);
      // Lines in the top half of the row are shortened at the right end by their distance from the
      // middle, so the highlight follows the tab's slanted corner. With a height of 20, a line at
      // depth 0 ends 10 pixels short.
      g.drawLine
      (offsetX, offsetY + j + baseDepth,
          (offsetX + cellSizes[1][0] - ((cellSizes[1][1] / 2) - Math.min(cellSizes[1][1] / 2, j + baseDepth))),
          offsetY + j + baseDepth);
    }
  }

  public final void setMode(String nextMode)
  {
    // This is a reference comparison, so a mode string equal in text but a different object still
    // triggers release and setup.
    if (mode == nextMode)
    {
      return;
    }
    releaseMode(mode);
    mode = nextMode;
    setupMode(nextMode);
  }

  public final void onExit()
  {
    super.onExit();
    // Pauses the music when the scene is left; onResume continues it.
    musicPlayer.pause();
  }

  public final void onResume()
  {
    musicPlayer.resume();
  }

  public final void onMessage(Message message)
  {
    message.rewind();
    // The message holds the next mode name, and for "hs" an int index into the high score tables
    // follows it.
    String nextMode = message.readString();
    if (nextMode.equals("hs"))
    {
      hsIndex = message.readInt();
    }
    setMode(nextMode);
    // Cleared after setup, so any "hs" reached by message shows the back command.
    hsMode = false;
  }

  public final void release()
  {
    ((GameScreen)(host)).showPopup(this, null, null);
    // Splash sprites are freed only if the scene ends on the splash; ending on the main menu,
    // levels or confirmation drops the menu texts instead.
    if (mode.equals(initialModes[initialModes.length - 1]))
    {
      releaseMode(mode);
      GameScreen.freeAll(sprites);
      sprites = null;
    }
    else if (mode.equals("mm") || mode.equals("ls") || mode.equals("ays"))
    {
      releaseMode(mode);
      soundText = null;
      aboutText = null;
      aysText = null;
      releaseArrays(menuLabels);
      menuLabels = null;
      releaseArrays(menuKeys);
      menuKeys = null;
      releaseArrays(gameNames);
      gameNames = null;
      releaseArrays(difficultyLabels);
      difficultyLabels = null;
      releaseArrays(soundOptions);
      soundOptions = null;
      releaseArrays(vibrationOptions);
      vibrationOptions = null;
      releaseArrays(optionLabels);
      optionLabels = null;
    }
    hintPrefix = null;
    hintBody = null;
    hintNote = null;
    cellX = null;
    cellY = null;
    releaseArrays(frameRect);
    frameRect = null;
    releaseArrays(hintOffset);
    hintOffset = null;
    pointList = null;
    overlayName = null;
    releaseArrays(itemNames);
    itemNames = null;
    releaseArrays(itemData);
    itemData = null;
    releaseArrays(cellSizes);
    cellSizes = null;
    pending = null;
    // Resets the shared menu and stops and unloads the music. After this the scene cannot play
    // music again, because the player is set to null.
    menu.reset();
    musicPlayer.unloadAll();
    musicPlayer = null;
    GameScreen.freeAll(sharedCursor);
    sharedCursor = null;
    ((GameScreen)(host)).releaseDialogs();
  }

  /**
   * Undoes what a mode built before the next one is set up, starting with the popup's commands.
   */
  private void releaseMode(String removeMode)
  {
    ((GameScreen)(host)).showPopup(this, null, null);
    if (removeMode.equals("sp"))
    {
      // Leaving the splash frees the splash sprites that the sound prompt load made.
      GameScreen.freeAll(sprites);
      sprites = null;
    }
    else
    {
      if (removeMode.equals("snf"))
      {
        soundText = null;
      }
      else
      {
        if (removeMode.equals("ab") || removeMode.equals("hp")
            || removeMode.equals("gl") || removeMode.equals("htp")
            || removeMode.equals("fh") || removeMode.equals("ea")
            || removeMode.equals("ar") || removeMode.equals("ls")
            || removeMode.equals("hs") || removeMode.equals("hl")
            || removeMode.equals("ays") || removeMode.equals("ima"))
        {
          // For the dialog modes listed, the menu is given back its saved spacing and reset, and
          // the dialog sprites are released. setupMode fetches them again for the next mode.
          menu.setLineSpacing(savedLineSpacing);
          menu.reset();
          ((GameScreen)(host)).releaseDialogs();
          overlayName = null;
        }
      }
    }
  }

}
