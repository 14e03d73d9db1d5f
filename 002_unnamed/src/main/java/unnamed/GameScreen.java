/*
 * Runs a title and menu scene as a string-keyed state machine: a timed splash animation, a yes/no
 * prompt that turns sound on or off, a blinking start screen, a sliding main menu, and list, text
 * and settings pages. Changes of state go out as messages to the host, whose name comes back
 * through onMessage to setState, which calls leaveState on the old key and enterState on the new
 * one. load must run first: it adjusts the shared text-area layout, loads menu sprites and texts
 * when starting in state "a" or "b", and enters the first state. update advances the counters and
 * slides, onKeys and onCommand react per state, paint draws per state, and release frees what the
 * current state holds.
 */
package unnamed;

import app.ResourceLoader;
import javax.microedition.lcdui.Graphics;

/**
 * Relies on members inherited from BaseScene (host, name, title, caption, loadProgress, setTitles,
 * releaseArrays); the host is cast to GameCanvas throughout, so it must be one.
 */
public final class GameScreen extends BaseScene {
    /**
     * Each key is the text a screen message carries for that state; state holds the current key
     * and is matched against these with equals. The keys "a" and "b" are written as literals
     * wherever they are used instead of having fields.
     */
    private String stateStart = "c";
    private String stateSound = "d";
    private String stateLevel = "e";
    private String stateScore = "f";
    private String stateHelp = "g";
    private String stateOptions = "h";
    private String stateSettings = "i";
    private String stateHighScore = "j";
    private String stateCredits = "k";
    private String stateExit = "l";
    private String stateMenu = "n";
    private String stateSplash = "o";
    private String stateGameOver = "p";
    private String stateQuit = "q";
    /**
     * Lines of text C0 wrapped to the width layoutX[2]; set on entering the splash state, drawn
     * centred in the menu state and freed by leaveState when the menu state is left.
     */
    private String[] menuItems;
    private String versionText;
    /**
     * Labels for the three entries of the stateLevel list; buttonTexts holds, at the same index,
     * the page text opened when that entry is chosen, so the two arrays keep equal length.
     */
    private String[] buttonLabels = new String[3];
    private String[] buttonTexts = new String[this.buttonLabels.length];
    private String titleText;
    private String[] unusedLabels;
    private String[] highScoreLabels;
    private String statusText;
    private String[] soundLabels;
    private String[] levelLabels;
    private String[] levelNames;
    /**
     * Indexed by a menu action code to get the iconSprite frame drawn for that entry; for example
     * action 7 shows frame 12 and action 0 shows frame 0.
     */
    private byte[] keyCodeMap = new byte[]{0, 1, 4, 2, 3, 5, 6, 12, 14};
    /**
     * Menu action codes in display order, one row per navSet value; row 0 (used when hintsOn is
     * set) omits action 0, row 1 begins with it. onKeys switches on the code, not on its position.
     */
    private byte[][] navOrder = new byte[][]{new byte[]{1, 7, 3, 4, 2, 5, 6}, new byte[]{0, 1, 7, 3, 4, 2, 5, 6}};
    /**
     * Replaces navOrder in load for unlicensed play; both rows are the same and add action 8
     * before the final action 6.
     */
    private byte[][] navOrderAlt = new byte[][]{new byte[]{1, 7, 3, 4, 2, 5, 8, 6}, new byte[]{1, 7, 3, 4, 2, 5, 8, 6}};
    /**
     * Current state key; set in the constructor, changed only by setState and cleared by release.
     */
    private String state;
    // Splash, menu and start states; the first is the default, the last marks the splash resources for release
    private String[] stateKeys = new String[]{this.stateSplash, this.stateMenu, this.stateStart};
    /**
     * Rows of the settings page: 0 toggles music, 1 toggles sound effects. soundIndex indexes this
     * array.
     */
    private byte[] soundStates = new byte[]{0, 1};
    /**
     * Row of navOrder in use: 0 when the host's hintsOn is set, 1 otherwise; recomputed each time
     * state "a" is entered.
     */
    private byte navSet;
    /**
     * Position of the selector within the current navOrder row, wrapping at both ends.
     */
    private int navIndex;
    private byte soundIndex;
    private TextList renderer;
    private SoundPlayer sound;
    private Sprite background;
    private String songFile = "0.mid";
    private Sprite iconSprite;
    private Sprite cursorSprite;
    private Sprite selectorSprite;
    private Sprite dialogSprite;
    private Sprite logoSprite;
    /**
     * Index 0 is the menu's vertical offset with hints off, index 1 the offset with hints on and
     * also the row pitch of the menu icons and selector.
     */
    private int[] rowHeights;
    /**
     * Used as a text-list area by setText and setItems; paint also takes index 1 as the dialog
     * panel's top and index 3 as its height.
     */
    private int[] rectBounds;
    /**
     * Index 0 is the x that the menu column slides in to; index 1 is the top y of that column.
     */
    private int[] cursorPos;
    /**
     * Number of cursor tiles stacked in the menu column: index 0 with hints off, index 1 with
     * hints on.
     */
    private int[] itemCounts;
    private int[] titlePos;
    /**
     * Index 0 is the width within which each menu icon is centred; added to cursorPos[0] it gives
     * the x the selector must pass before the selected icon stops being lifted.
     */
    private int[] menuPos;
    /**
     * Splash timing is measured in half ticks (animTick / 2); animTimes bounds the first image
     * phase and animThresholds the later animated phases.
     */
    private int animBase;
    private Sprite splashSprite;
    private Sprite animSprite;
    private int[] animTimes;
    private int[] animThresholds;
    /**
     * Rows of animData drawn in this order during the animated phase; paint writes new row numbers
     * into slots 1 and 2 as the phases advance.
     */
    private int[] frameOrder;
    /**
     * Per-row drawing data for animSprite: the first four values go to drawRegion and values 4 and
     * 5 offset the sprite from the centred origin.
     */
    private byte[][] animData;
    /**
     * Advanced once per update in the splash state and wrapped at 1000, well past the 180 ticks
     * the splash uses.
     */
    private int animTick;
    /**
     * Area for the list that sits right of rectBounds: x is rectBounds' right edge plus 3, y and
     * height match rectBounds.
     */
    private int[] buttonBoundsArr;
    private TextRenderer textRenderer;
    /**
     * X of the menu column; starts one cursor tile width off the left edge and grows in update
     * until it reaches cursorPos[0].
     */
    private int scrollX;
    /**
     * Index 0 is the selector's x, sliding in from the right edge; index 1 is computed in load
     * from the column top.
     */
    private int[] cursorX;
    /**
     * Counts update calls within one selector bounce; reset to 0 when the bounce ends.
     */
    private int bounceCount;
    /**
     * True while a selector bounce runs; key moves in state "a" are ignored until it clears.
     */
    private boolean movingUp;
    /**
     * Set once the selector has finished sliding in; the menu accepts no keys before that.
     */
    private boolean scrollLocked;
    /**
     * Frame counter for the start screen's blinking text, advanced in paint rather than update.
     */
    private int blinkTick;
    /**
     * Set when menu action 2 opens state "b", making that state show its list of highScoreLabels
     * instead of score rows.
     */
    private boolean helpShown;
    /**
     * List entry chosen in stateHighScore; selects which levelCounts value sizes the credits list.
     */
    private int selectedIndex;
    /**
     * Per-entry counts read by the credits list; all zero when unlicensed, so that list shows
     * levelLabels[1] instead of items.
     */
    private int[] levelCounts;
    /**
     * Vertical offset of the first icon row below cursorPos[1], picked from rowHeights by hintsOn.
     */
    private int menuOffsetY;
    /**
     * Text-area bounds for the version and page texts; after load both this and menuSizeArr point
     * at GameCanvas's static layout arrays.
     */
    private int[] menuPosArr;
    private int[] menuSizeArr;

    /**
     * Only stores layout constants and references taken from the host (stage, font, hintsOn);
     * sprites and texts are loaded later by load and enterState.
     */
    public GameScreen(BaseScreen canvas, String state) {
        super(GameCanvas.screenMsgType, null, null, canvas);
        this.rowHeights = new int[]{23, 23, 23};
        this.rectBounds = new int[]{51, 138, 150, 106};
        // Half the bottom margin raises the column; for example a bottomMargin of 10 gives a top y
        // of 80.
        this.cursorPos = new int[]{22, 85 - GameCanvas.bottomMargin / 2};
        this.itemCounts = new int[]{7, 6};
        this.titlePos = new int[]{7, 35};
        this.menuPos = new int[]{98, 32};
        this.animBase = 0;
        this.splashSprite = null;
        this.animSprite = null;
        // With animBase 0 the splash image phases end at half ticks 5, 30, 35 and 40.
        this.animTimes = new int[]{this.animBase + 5, this.animBase + 30, this.animBase + 35, this.animBase + 40};
        // Offsets from the last animTimes value 40 give thresholds 44, 47, 53, 80, 86 and 90 half
        // ticks; the splash leaves at 90, that is after 180 updates.
        this.animThresholds = new int[]{this.animTimes[this.animTimes.length - 1] + 4, this.animTimes[this.animTimes.length - 1] + 7, this.animTimes[this.animTimes.length - 1] + 13, this.animTimes[this.animTimes.length - 1] + 40, this.animTimes[this.animTimes.length - 1] + 46, this.animTimes[this.animTimes.length - 1] + 50};
        this.frameOrder = new int[]{0, 0, 0};
        if (state == null) {
            state = this.stateKeys[0];
        }
        this.state = state;
        // Row 0 of navOrder when hints are on, row 1 otherwise.
        this.navSet = ((GameCanvas) canvas).hintsOn ? (byte) 0 : 1;
        this.renderer = ((GameCanvas) canvas).stage;
        this.sound = new SoundPlayer();
        this.textRenderer = ((GameCanvas) canvas).font;
    }

    /**
     * Sets loadProgress from 10 up to 100 as it goes, so progress reports follow the order of
     * these steps.
     */
    public final void load() {
        this.menuPosArr = new int[4];
        // From here menuPosArr is the same array as GameCanvas.layoutX, and menuSizeArr below is
        // the same as layoutY. Writes through either field change the shared static arrays.
        this.menuPosArr = GameCanvas.layoutX;
        this.menuSizeArr = new int[4];
        this.menuSizeArr = GameCanvas.layoutY;
        // Keeps the text area's top at least 20 px plus the panel height plus one text line; a
        // raised top shortens the area by as much, so its bottom stays.
        int top = GameCanvas.layoutX[1];
        // For example, with layoutX[1] at 40 and a minimum of 50, layoutX[1] becomes 50 and
        // layoutX[3] drops by 10, and layoutY gets the same top and height. Because these are
        // static arrays, a later GameScreen finds them already adjusted and the check sees no
        // change.
        this.menuPosArr[1] = Math.max(20 + TextList.panelSize[1] + this.textRenderer.getLineHeight(), GameCanvas.layoutX[1]);
        if (this.menuPosArr[1] != top) {
            this.menuPosArr[3] = GameCanvas.layoutX[3] - (this.menuPosArr[1] - top);
            this.menuSizeArr[1] = this.menuPosArr[1];
            this.menuSizeArr[3] = this.menuPosArr[3];
        }
        // The splash state loads its own resources in enterState; only a start in state "a" or "b"
        // loads the menu resources here, and other starting states load nothing in this block.
        if (!this.state.equals(this.stateKeys[0])) {
            if (this.state.equals("a") || this.state.equals("b")) {
                loadProgress = 10;
                this.logoSprite = ((GameCanvas) this.host).loadSpriteSheet("b");
                this.iconSprite = ((GameCanvas) this.host).loadSprite("c1", 2, 8);
                this.background = ((GameCanvas) this.host).loadSpriteSheet("1");
                this.cursorSprite = ((GameCanvas) this.host).loadSprite("2", 1, 3);
                // Places the column fully left of the screen so update can slide it in.
                this.scrollX = -this.cursorSprite.width;
                this.menuOffsetY = ((GameCanvas) this.host).hintsOn ? this.rowHeights[1] : this.rowHeights[0];
                this.selectorSprite = ((GameCanvas) this.host).loadSpriteSheet("3");
                this.cursorX = new int[2];
                // Starts the selector one sprite width beyond the right edge.
                this.cursorX[0] = this.host.getWidth() + this.selectorSprite.width;
                this.cursorX[1] = this.cursorPos[1] + this.rowHeights[0] + this.iconSprite.height + 10;
                loadProgress = 25;
                this.dialogSprite = ((GameCanvas) this.host).loadSpriteSheet("17");
                loadProgress = 40;
                // Unlicensed play uses navOrderAlt and draws seven cursor tiles whatever hintsOn
                // is.
                if (!((GameCanvas) this.host).licensed) {
                    this.navOrder = null;
                    this.navOrder = this.navOrderAlt;
                    this.itemCounts = new int[]{7, 7};
                }
                this.titleText = ((GameCanvas) this.host).loadText("C1");
                loadProgress = 45;
                // Labels use keys Y0 to Y2; texts use Y3, YA and Y5, the middle one breaking the
                // Y(i + 3) pattern.
                for (int i = 0; i < 3; i++) {
                    this.buttonLabels[i] = ((GameCanvas) this.host).loadText("Y" + i);
                    if (i == 1) {
                        this.buttonTexts[i] = ((GameCanvas) this.host).loadText("YA");
                    } else {
                        this.buttonTexts[i] = ((GameCanvas) this.host).loadText("Y" + (i + 3));
                    }
                }
                loadProgress = 50;
                // Reads the MIDlet-Version application property and appends it, after a space, to
                // text C2.
                String version = " " + this.host.midlet.getAppProperty("MIDlet-Version");
                this.versionText = ((GameCanvas) this.host).loadText("C2") + version;
                loadProgress = 55;
                this.highScoreLabels = new String[3];
                for (int i = 0; i < this.highScoreLabels.length; i++) {
                    this.highScoreLabels[i] = ((GameCanvas) this.host).loadText("C" + (5 + i));
                }
                loadProgress = 65;
                this.soundLabels = new String[4];
                for (int i = 0; i < this.soundLabels.length; i++) {
                    this.soundLabels[i] = ((GameCanvas) this.host).loadText("C" + (9 + i));
                }
                loadProgress = 75;
                this.levelLabels = new String[2];
                for (int i = 0; i < this.levelLabels.length; i++) {
                    this.levelLabels[i] = ((GameCanvas) this.host).loadText("C" + (14 + i));
                }
                this.levelNames = new String[10];
                for (int i = 0; i < this.levelNames.length; i++) {
                    this.levelNames[i] = ((GameCanvas) this.host).loadText("Z" + i);
                }
                loadProgress = 85;
                // Loads and starts the menu music here, so it plays only when the scene starts in
                // state "a" or "b".
                this.sound.load(this.songFile, null, true);
                this.sound.play(this.songFile, -1);
                // Unlicensed play gets three zero counts instead of the host's stored counters.
                if (!((GameCanvas) this.host).licensed) {
                    this.levelCounts = new int[3];
                } else {
                    this.levelCounts = ((GameCanvas) this.host).readCounters();
                }
            }
        }
        // Computed after the layout changes above so it uses the final layoutY[2].
        this.buttonBoundsArr = new int[]{this.rectBounds[0] + this.rectBounds[2] + 3, this.rectBounds[1], GameCanvas.layoutY[2], this.rectBounds[3]};
        // Enters the starting state directly, without leaveState, since no state was active
        // before.
        enterState(this.state);
        loadProgress = 100;
    }

    /**
     * Prepares the renderer and soft-key labels for a state; called by load and setState. The
     * splash check is a separate if, so the splash state also runs the chain below and matches
     * none of its branches.
     */
    private void enterState(String state) {
        this.renderer.resetPaint();
        if (state.equals(this.stateSplash)) {
            this.background = ((GameCanvas) this.host).loadSpriteSheet("1");
            this.animSprite = ((GameCanvas) this.host).loadSpriteSheet("0");
            loadProgress = 10;
            this.splashSprite = ((GameCanvas) this.host).loadSpriteSheet("pa");
            loadProgress = 20;
            this.animData = ((GameCanvas) this.host).loadByteTable("e");
            // Wrapped here rather than in the menu state so the lines are ready when the splash
            // hands over to stateMenu.
            this.menuItems = this.textRenderer.wrapText(((GameCanvas) this.host).loadText("C0"), GameCanvas.layoutX[2]);
            loadProgress = 30;
            loadProgress = 50;
            this.logoSprite = ((GameCanvas) this.host).loadSpriteSheet("b");
            loadProgress = 65;
            this.statusText = ((GameCanvas) this.host).loadText("C8");
        }
        if (state.equals(this.stateMenu)) {
            setTitles(GameCanvas.labelYes, GameCanvas.labelNo);
        } else if (state.equals("a")) {
            this.navSet = ((GameCanvas) this.host).hintsOn ? (byte) 0 : 1;
        } else if (state.equals(this.stateExit)) {
            this.renderer.setText(this.titleText, this.rectBounds, this.buttonBoundsArr, false);
            setTitles(GameCanvas.labelYes, GameCanvas.labelNo);
        } else if (state.equals(this.stateSound)) {
            // Line-break mode 1 applies only while the version text is laid out; it is put back to
            // 3 right after.
            this.textRenderer.lineBreakType = 1;
            this.renderer.setText(this.versionText, this.menuPosArr, this.menuSizeArr, false);
            setTitles(GameCanvas.labelMenu, null);
            this.textRenderer.lineBreakType = 3;
        } else if (state.equals(this.stateLevel)) {
            this.renderer.setItems(this.buttonLabels, GameCanvas.layoutX, GameCanvas.scoreBox, GameCanvas.layoutY, true, false, null);
            setTitles(GameCanvas.labelMenu, null);
        } else {
            int[] pos;
            String[] items;
            if (state.equals(this.stateScore)) {
                this.renderer.setText(this.buttonTexts[0], this.menuPosArr, this.menuSizeArr, false);
                setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
            } else if (state.equals(this.stateHelp)) {
                this.renderer.setText(this.buttonTexts[1], this.menuPosArr, this.menuSizeArr, false);
                setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
            } else if (state.equals(this.stateOptions)) {
                this.renderer.setText(this.buttonTexts[2], this.menuPosArr, this.menuSizeArr, false);
                setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
            } else if (state.equals(this.stateSettings)) {
                // Always reopens the settings page on its first row; the empty text clears the
                // renderer area because paint draws this page's rows itself.
                this.soundIndex = 0;
                setTitles(GameCanvas.labelMenu, null);
                this.renderer.setText("", GameCanvas.layoutX, GameCanvas.layoutY, false);
            } else if (state.equals(this.stateHighScore)) {
                this.renderer.setItems(this.highScoreLabels, this.rectBounds, GameCanvas.scoreBox, this.buttonBoundsArr, true, false, null);
                setTitles(GameCanvas.labelMenu, null);
            } else if (state.equals(this.stateCredits)) {
                // Builds one item per count, each "<label> n: <name>"; for a count of 2 the items
                // read "<label> 1: <Z0>" and "<label> 2: <Z1>". The count must not exceed the 10
                // names loaded.
                items = new String[this.levelCounts[this.selectedIndex]];
                if (items.length == 0) {
                    this.renderer.setText(this.levelLabels[1], GameCanvas.layoutX, GameCanvas.layoutY, false);
                } else {
                    for (int i = 0; i < items.length; i++) {
                        String item = new StringBuffer().append(this.levelLabels[0]).append(" ").append(String.valueOf(i + 1)).append(": ").toString();
                        items[i] = new StringBuffer().append(item).append(this.levelNames[i]).toString();
                    }
                    this.renderer.setItems(items, GameCanvas.layoutX, GameCanvas.scoreBox, GameCanvas.layoutY, false, false, null);
                }
                setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
            } else if (state.equals("b")) {
                if (this.helpShown) {
                    this.renderer.setItems(this.highScoreLabels, this.rectBounds, GameCanvas.scoreBox, this.buttonBoundsArr, true, false, null);
                    setTitles(GameCanvas.labelMenu, null);
                } else {
                    pos = new int[]{GameCanvas.layoutX[0], 100, GameCanvas.layoutX[2], GameCanvas.layoutX[3]};
                    this.renderer.setRows(GameCanvas.highScores[((GameCanvas) this.host).currentLevelIndex], pos, GameCanvas.layoutY);
                    setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
                }
            } else if (state.equals(this.stateGameOver)) {
                this.renderer.setItems(this.highScoreLabels, this.rectBounds, GameCanvas.scoreBox, this.buttonBoundsArr, true, false, null);
                setTitles(null, GameCanvas.labelBack);
            } else if (state.equals(this.stateQuit)) {
                setTitles(GameCanvas.labelStart, GameCanvas.labelSelect);
            }
        }
    }

    /**
     * Called per frame: counts splash ticks and runs the three slide phases of state "a" in order;
     * stateStart and the other states need no update work.
     */
    public final void update() {
        if (this.state.equals(this.stateSplash)) {
            this.animTick = (this.animTick + 1) % 1000;
        } else if (this.state.equals(this.stateStart)) {
        } else {
            if (this.state.equals("a")) {
                // Phase one: the column moves 15 px per call and stops at the first value not
                // below cursorPos[0], which can overshoot it.
                if (this.scrollX < this.cursorPos[0]) {
                    this.scrollX += 15;
                } else if (!this.scrollLocked && this.cursorX[0] > 38) {
                    this.cursorX[0] = this.cursorX[0] - 30;
                    if (this.cursorX[0] <= 38) {
                        this.cursorX[0] = 38;
                        this.scrollLocked = true;
                    }
                } else if (this.movingUp) {
                    if (this.bounceCount < 2) {
                        this.cursorX[0] = this.cursorX[0] + 5;
                    } else if (this.bounceCount >= 2 && this.bounceCount < 4) {
                        this.cursorX[0] = this.cursorX[0] - 5;
                    } else {
                        this.bounceCount = 0;
                        this.movingUp = false;
                        this.cursorX[0] = 38;
                    }
                    if (this.movingUp) {
                        this.bounceCount++;
                    }
                }
            }
        }
    }

    /**
     * Only keys[0] is read. Input is ignored in the splash state; in stateStart key -5 opens state
     * "a".
     */
    public final void onKeys(int[] keys) {
        if (!this.state.equals(this.stateSplash)) {
            if (this.state.equals(this.stateStart)) {
                if (keys[0] == -5) {
                    this.host.sendMessage(Message.create(GameCanvas.screenMsgType, new byte[][]{"a".getBytes()}));
                    this.host.showScene(this.name);
                }
            } else if (this.state.equals("a")) {
                // Key -1 moves the selection back and -2 forward, wrapping at the row ends; each
                // accepted move also starts a bounce, so further moves wait for it to finish.
                if (keys[0] == -1) {
                    if (!this.movingUp && this.scrollLocked) {
                        this.movingUp = true;
                        if (this.navIndex > 0) {
                            this.navIndex--;
                        } else {
                            this.navIndex = this.navOrder[this.navSet].length - 1;
                        }
                    }
                } else if (keys[0] == -2) {
                    if (!this.movingUp && this.scrollLocked) {
                        this.movingUp = true;
                        if (this.navIndex < this.navOrder[this.navSet].length - 1) {
                            this.navIndex++;
                        } else {
                            this.navIndex = 0;
                        }
                    }
                } else if (keys[0] == -5 && this.scrollLocked) {
                    switch (this.navOrder[this.navSet][this.navIndex]) {
                        case 0:
                            // A positive level sends the shop message. Level 0 saves the state
                            // instead. Both paths then return to backState.
                            if (((GameCanvas) this.host).level > 0) {
                                this.host.sendMessage(Message.create(GameCanvas.shopMsgType, null));
                            } else {
                                ((GameCanvas) this.host).saveState();
                            }
                            this.host.showScene(this.name);
                            return;
                        // With hints on, or when unlicensed, action 1 goes to stateGameOver; with
                        // hints off and licensed it goes to stateExit first.
                        case 1:
                            if (!((GameCanvas) this.host).hintsOn) {
                                if (!((GameCanvas) this.host).licensed) {
                                    this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateGameOver.getBytes(), new String[]{this.name}));
                                    return;
                                }
                                this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateExit.getBytes(), new String[]{this.name}));
                                return;
                            }
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateGameOver.getBytes(), new String[]{this.name}));
                            return;
                        case 2:
                            this.helpShown = true;
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "b".getBytes(), new String[]{this.name}));
                            return;
                        case 3:
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateSettings.getBytes(), new String[]{this.name}));
                            return;
                        case 4:
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateLevel.getBytes(), new String[]{this.name}));
                            return;
                        case 5:
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateSound.getBytes(), new String[]{this.name}));
                            return;
                        // Ends the application through the MIDlet, cast to ResourceLoader.
                        case 6:
                            ((ResourceLoader) this.host.midlet).quit();
                            return;
                        case 7:
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateHighScore.getBytes(), new String[]{this.name}));
                            return;
                        // Sends a "bpi" message with no payload and then calls showScene, like the
                        // unlicensed choice on stateGameOver.
                        case 8:
                            this.host.sendMessage(Message.create("bpi", (byte[][]) null));
                            this.host.showScene(this.name);
                            return;
                        default:
                            return;
                    }
                }
            } else {
                // Keys -1 and -2 move between the two settings rows with wrap-around; the confirm
                // key toggles the chosen setting.
                if (this.state.equals(this.stateSettings)) {
                    if (keys[0] == -1) {
                        this.soundIndex = this.soundIndex == 0 ? (byte) (this.soundStates.length - 1) : (byte) (this.soundIndex - 1);
                        return;
                    } else if (keys[0] == -2) {
                        this.soundIndex = this.soundIndex == this.soundStates.length - 1 ? (byte) 0 : (byte) (this.soundIndex + 1);
                        return;
                    } else if (keys[0] == -5) {
                        // A row value of 2 returns before anything is saved.
                        if (this.soundStates[this.soundIndex] == 2) {
                            return;
                        }
                        // Music uses the static SoundPlayer switch, so the new value is read back
                        // through isEnabled before starting or stopping the song.
                        if (this.soundStates[this.soundIndex] == 0) {
                            SoundPlayer.setEnabled(!this.sound.isEnabled());
                            if (this.sound.isEnabled()) {
                                this.sound.play(this.songFile, -1);
                            } else {
                                this.sound.stopAll(true);
                            }
                        } else if (this.soundStates[this.soundIndex] == 1) {
                            ((GameCanvas) this.host).soundOn = !((GameCanvas) this.host).soundOn;
                        }
                        ((GameCanvas) this.host).putInt(GameCanvas.musicKey, this.sound.isEnabled() ? 1 : 0);
                        ((GameCanvas) this.host).putInt(GameCanvas.soundKey, ((GameCanvas) this.host).soundOn ? 1 : 0);
                        ((GameCanvas) this.host).commitSettings();
                        // Both music and sound flags are written and committed on every toggle,
                        // whichever row changed.
                        return;
                    }
                } else if (this.state.equals(this.stateSound)) {
                    this.renderer.scrollBy(keys);
                } else if (this.state.equals(this.stateScore)) {
                    this.renderer.scrollBy(keys);
                } else if (this.state.equals(this.stateHelp)) {
                    this.renderer.scrollBy(keys);
                } else if (this.state.equals(this.stateOptions)) {
                    this.renderer.scrollBy(keys);
                } else if (this.state.equals(this.stateLevel)) {
                    this.renderer.scrollBy(keys);
                    if (keys[0] == -5) {
                        if (this.renderer.selected == 0) {
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateScore.getBytes(), new String[]{this.name}));
                            return;
                        } else if (this.renderer.selected == 1) {
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateHelp.getBytes(), new String[]{this.name}));
                            return;
                        } else if (this.renderer.selected == 2) {
                            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateOptions.getBytes(), new String[]{this.name}));
                            return;
                        } else {
                            return;
                        }
                    }
                } else if (this.state.equals(this.stateHighScore)) {
                    this.renderer.scrollBy(keys);
                    if (keys[0] == -5) {
                        this.selectedIndex = this.renderer.selected;
                        this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateCredits.getBytes(), new String[]{this.name}));
                        return;
                    }
                } else if (this.state.equals(this.stateCredits)) {
                    // With a zero count the page shows only levelLabels[1] text and every key is
                    // ignored.
                    if (this.levelCounts[this.selectedIndex] > 0) {
                        this.renderer.scrollBy(keys);
                        if (keys[0] == -5) {
                            // The game message carries the chosen item index, the chosen entry
                            // from stateHighScore and an encoded true, packed together.
                            byte[][] parts = new byte[3][];
                            parts[0] = String.valueOf(this.renderer.selected).getBytes();
                            parts[1] = String.valueOf(this.selectedIndex).getBytes();
                            parts[2] = Message.encodeBoolean(true);
                            this.host.sendMessage(new Message(2, GameCanvas.gameMsgType, Message.pack(parts), null));
                            this.host.showScene(this.name);
                            return;
                        }
                        return;
                    }
                    return;
                } else {
                    byte modeIndex;
                    // modeIndex is read after scrollBy, so it reflects any move made by this same
                    // key.
                    if (this.state.equals(this.stateGameOver)) {
                        this.renderer.scrollBy(keys);
                        modeIndex = (byte) this.renderer.selected;
                        if (keys[0] == -5) {
                            // Unlicensed, only list item 0 does anything; licensed, any item
                            // resets the game, sets it as the mode, saves and calls showScene.
                            if (!((GameCanvas) this.host).licensed) {
                                if (this.renderer.selected == 0) {
                                    this.host.sendMessage(Message.create("bpi", (byte[][]) null));
                                    this.host.showScene(this.name);
                                    return;
                                }
                                return;
                            }
                            ((GameCanvas) this.host).resetGame(false);
                            ((GameCanvas) this.host).setMode(modeIndex);
                            ((GameCanvas) this.host).saveState();
                            this.host.showScene(this.name);
                            return;
                        }
                        return;
                    } else if (this.state.equals("b")) {
                        this.renderer.scrollBy(keys);
                        if (this.caption == null) {
                            if (keys[0] == -5) {
                                int[] pos = new int[]{GameCanvas.layoutX[0], 100, GameCanvas.layoutX[2], GameCanvas.layoutX[3]};
                                this.renderer.setRows(GameCanvas.highScores[this.renderer.selected], pos, GameCanvas.layoutY);
                                setTitles(GameCanvas.labelMenu, GameCanvas.labelBack);
                            }
                        }
                    } else if (this.state.equals(this.stateQuit)) {
                        this.renderer.scrollBy(keys);
                        setTitles(GameCanvas.labelStart, GameCanvas.labelSelect);
                    }
                }
            }
        }
    }

    public final void onKeyReleased(int[] keys) {
    }

    public final void onKeyHeld(int[] keys) {
    }

    /**
     * Handles soft-key commands per state; text is the label of the command, used to recognise the
     * back command.
     */
    public final void onCommand(int key, String text) {
        // In the menu state key -6 turns sound on and -7 turns it off; any key then moves to
        // stateStart.
        if (this.state.equals(this.stateMenu)) {
            if (key == -6) {
                SoundPlayer.setEnabled(true);
            } else if (key == -7) {
                SoundPlayer.setEnabled(false);
            }
            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateStart.getBytes(), new String[]{this.name}));
        } else if (!(this.state.equals(this.stateSound) || this.state.equals(this.stateSettings) || this.state.equals(this.stateLevel) || this.state.equals(this.stateScore) || this.state.equals(this.stateHelp) || this.state.equals(this.stateOptions) || this.state.equals("b") || this.state.equals(this.stateHighScore) || this.state.equals(this.stateCredits))) {
            // From stateExit key -6 confirms into stateGameOver and any other key returns to the
            // menu.
            if (this.state.equals(this.stateExit)) {
                if (key == -6) {
                    this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateGameOver.getBytes(), new String[]{this.name}));
                } else {
                    this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), new String[]{this.name}));
                }
            } else if (this.state.equals(this.stateGameOver)) {
                if (key == -7) {
                    this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), new String[]{this.name}));
                }
            } else if (this.state.equals(this.stateQuit)) {
                byte modeIndex = (byte) this.renderer.selected;
                if (key == -6) {
                    ((GameCanvas) this.host).resetGame(false);
                    ((GameCanvas) this.host).setMode(modeIndex);
                    ((GameCanvas) this.host).saveState();
                    this.host.showScene(this.name);
                    return;
                }
            }
        } else if (key == -6) {
            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), new String[]{this.name}));
        } else if (key == -7 && GameCanvas.labelBack.equals(text)) {
            // The right command acts as back only when its label is labelBack. The sub-pages return
            // to stateLevel and the credits list to stateHighScore.
            if (this.state.equals(this.stateScore) || this.state.equals(this.stateHelp) || this.state.equals(this.stateOptions)) {
                this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateLevel.getBytes(), new String[]{this.name}));
            } else if (this.state.equals(this.stateCredits)) {
                this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateHighScore.getBytes(), new String[]{this.name}));
            } else if (this.state.equals("b")) {
                this.renderer.setItems(this.highScoreLabels, this.rectBounds, GameCanvas.scoreBox, this.buttonBoundsArr, true, false, null);
                setTitles(GameCanvas.labelMenu, null);
            }
        }
    }

    /**
     * Draws by state and always ends with the soft-key labels; in the splash state paint also
     * posts the message that leaves it.
     */
    public final void paint(Graphics g) {
        int i;
        if (this.state.equals(this.stateSplash)) {
            if (this.animData != null) {
                g.setColor(0);
                g.fillRect(0, 0, this.host.getWidth(), this.host.getHeight());
                // From half tick 86 only black is drawn; from 90 on each paint sends the message
                // to stateKeys[1] until the state changes.
                if (this.animTick / 2 >= this.animThresholds[4]) {
                    if (this.animTick / 2 >= this.animThresholds[5]) {
                        this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, this.stateKeys[1].getBytes(), new String[]{this.name}));
                    }
                } else {
                    // Height of the black bars closing in from top and bottom
                    int y1 = 0;
                    int[] coords = null;
                    // First phase, before half tick 40: the splash image is drawn centred and
                    // black bars cover its top and bottom edges.
                    if (this.animTick / 2 < this.animTimes[this.animTimes.length - 1]) {
                        coords = new int[]{(this.host.getWidth() - this.splashSprite.width) / 2, (this.host.getHeight() - this.splashSprite.height) / 2, this.splashSprite.height};
                        this.splashSprite.setPosition(coords[0], coords[1]);
                        this.splashSprite.paint(g);
                        // Bars shrink to nothing by half tick 5; for an image 60 px high at half
                        // tick 2, each bar is 30 * (5 - 2) / 5 = 18 px.
                        if (this.animTick / 2 < this.animTimes[0]) {
                            y1 = (coords[2] / 2) * (this.animTimes[0] - (this.animTick / 2)) / this.animTimes[0];
                        } else if (this.animTick / 2 > this.animTimes[1]) {
                            y1 = ((coords[2] / 2) * ((this.animTick / 2) - this.animTimes[1])) / (this.animTimes[2] - this.animTimes[1]);
                        }
                    } else {
                        // Origin centres the animated image: the width comes from row 0 and the
                        // height from row 7's offset plus its height; bars use row 0's height.
                        coords = new int[]{(this.host.getWidth() - this.animData[0][2]) / 2, (this.host.getHeight() - this.animData[7][5] - this.animData[7][3]) / 2, this.animData[0][3]};
                        for (i = 0; i < this.frameOrder.length; i++) {
                            this.animSprite.setPosition(coords[0] + this.animData[this.frameOrder[i]][4], coords[1] + this.animData[this.frameOrder[i]][5]);
                            this.animSprite.drawRegion(g, this.animData[this.frameOrder[i]][0], this.animData[this.frameOrder[i]][1], this.animData[this.frameOrder[i]][2], this.animData[this.frameOrder[i]][3]);
                        }
                        // Bars open using full ticks for smoothness: at animTick 80 each covers
                        // half of row 0's height and at 88 none.
                        if (this.animTick / 2 < this.animThresholds[0]) {
                            y1 = (this.animData[0][3] / 2) * ((this.animThresholds[0] * 2) - this.animTick) / ((this.animThresholds[0] - this.animTimes[this.animTimes.length - 1]) * 2);
                        } else if (this.animTick / 2 < this.animThresholds[1]) {
                            this.frameOrder[2] = 7;
                            int h = (this.animData[7][3] * (this.animTick - (this.animThresholds[0] * 2))) / ((this.animThresholds[1] - this.animThresholds[0]) * 2);
                            g.setColor(0);
                            g.fillRect(0, coords[1] + this.animData[7][5] + h, this.host.getWidth(), this.animData[7][3] - h);
                        } else if (this.animTick / 2 < this.animThresholds[2]) {
                            this.frameOrder[1] = 1 + (this.animTick / 2) - this.animThresholds[1];
                        } else if (this.animTick / 2 < this.animThresholds[3]) {
                            this.frameOrder[1] = 0;
                        } else if (this.animTick / 2 < this.animThresholds[4]) {
                            int h = (this.animData[7][3] * ((this.animThresholds[4] * 2) - this.animTick)) / ((this.animThresholds[4] - this.animThresholds[3]) * 2);
                            g.setColor(0);
                            g.fillRect(0, coords[1] + this.animData[7][5] + h, this.host.getWidth(), this.animData[7][3] - h);
                            y1 = (this.animData[0][3] / 2) * (this.animTick - (this.animThresholds[3] * 2)) / ((this.animThresholds[4] - this.animThresholds[3]) * 2);
                        }
                    }
                    // Bars are drawn from the image top and up from the image bottom, y1 px each.
                    if (y1 > 0) {
                        g.setColor(0);
                        g.fillRect(0, coords[1], this.host.getWidth(), y1);
                        g.fillRect(0, (coords[1] + coords[2]) - y1, this.host.getWidth(), y1);
                    }
                }
            }
        } else if (this.state.equals(this.stateMenu)) {
            ((GameCanvas) this.host).drawBackground(g);
            this.textRenderer.selectFrame(0);
            // Panel 96 px high, centred vertically with its border height taken off the top.
            this.renderer.paintPanel(g, ((this.host.getHeight() - 96) / 2) - this.renderer.getBorderHeight(), 96, true, true, null, true, true);
            for (i = 0; i < this.menuItems.length; i++) {
                // Lines are centred as one block: for a height of 320, 3 lines of 12 px and a row
                // step of 4, the first line sits at (320 - 36 - 8) / 2 = 138 and the next at 154
                // and 170.
                this.textRenderer.drawText(g, this.menuItems[i], (this.host.getWidth() - this.textRenderer.getTextWidth(this.menuItems[i])) / 2, (((this.host.getHeight() - (this.textRenderer.getLineHeight() * this.menuItems.length)) - (this.renderer.getRowStep() * (this.menuItems.length - 1))) / 2) + ((this.textRenderer.getLineHeight() + this.renderer.getRowStep()) * i));
            }
        } else if (this.state.equals(this.stateStart)) {
            // The logo sheet is split at y 27: the strip above goes to titlePos, the rest is
            // centred near the bottom and shifted down by 25 px.
            this.background.paint(g);
            this.logoSprite.setPosition(this.titlePos[0], this.titlePos[1]);
            this.logoSprite.drawRegion(g, 0, 0, this.logoSprite.width, 27);
            this.logoSprite.setPosition((this.host.getWidth() - this.logoSprite.width) / 2, (this.host.getHeight() - this.logoSprite.height) + 27 - 2);
            this.logoSprite.drawRegion(g, 0, 27, this.logoSprite.width, this.logoSprite.height - 27);
            this.blinkTick++;
            // Text shows for 5 frames out of every 10; it is drawn twice, frame 0 one pixel left
            // and frame 1 one pixel lower.
            if (this.blinkTick % 10 < 5) {
                this.textRenderer.selectFrame(0);
                this.textRenderer.drawText(g, this.statusText, ((this.host.getWidth() - this.textRenderer.getTextWidth(this.statusText)) / 2) - 1, (this.host.getHeight() - this.textRenderer.getLineHeight()) / 2);
                this.textRenderer.selectFrame(1);
                this.textRenderer.drawText(g, this.statusText, (this.host.getWidth() - this.textRenderer.getTextWidth(this.statusText)) / 2, ((this.host.getHeight() - this.textRenderer.getLineHeight()) / 2) + 1);
            }
        } else {
            this.background.paint(g);
            this.logoSprite.setPosition(this.titlePos[0], this.titlePos[1]);
            this.logoSprite.drawRegion(g, 0, 0, this.logoSprite.width, 27);
            int item;
            // Draws the column of cursor tiles (frame 0 on top, 2 at the bottom, 1 between), then
            // one icon per menu entry with the selector behind the chosen row.
            if (this.state.equals("a")) {
                int itemCount = this.itemCounts[0];
                if (((GameCanvas) this.host).hintsOn) {
                    itemCount = this.itemCounts[1];
                }
                for (item = 0; item < itemCount; item++) {
                    if (item == 0) {
                        this.cursorSprite.setFrame(0);
                    } else if (item == itemCount - 1) {
                        this.cursorSprite.setFrame(2);
                    } else {
                        this.cursorSprite.setFrame(1);
                    }
                    this.cursorSprite.setPosition(this.scrollX, this.cursorPos[1] + (this.cursorSprite.height * item));
                    this.cursorSprite.paint(g);
                }
                for (item = 0; item < this.navOrder[this.navSet].length; item++) {
                    int dy = 0;
                    // Uses the selector's x from its last setPosition, so the chosen icon stays
                    // raised by a pixel until the selector passes cursorPos[0] + menuPos[0].
                    if (item == this.navIndex && this.selectorSprite.x < this.cursorPos[0] + this.menuPos[0]) {
                        dy = -1;
                    }
                    if (item == this.navIndex) {
                        this.selectorSprite.setPosition(this.cursorX[0], (this.cursorPos[1] + this.menuOffsetY) + (this.rowHeights[1] * item));
                        this.selectorSprite.paint(g);
                    }
                    this.iconSprite.setFrame(this.keyCodeMap[this.navOrder[this.navSet][item]]);
                    // Each icon is centred within the menuPos[0] column, which moves with scrollX,
                    // and placed at its row pitch below the column top.
                    this.iconSprite.setPosition(this.scrollX + (this.menuPos[0] - this.iconSprite.width) / 2, (this.cursorPos[1] + this.menuOffsetY) + (this.rowHeights[1] * item) + dy);
                    this.iconSprite.paint(g);
                }
                this.textRenderer.selectFrame(1);
            } else if (this.state.equals(this.stateSound) || this.state.equals(this.stateLevel) || this.state.equals("b") || this.state.equals(this.stateHighScore) || this.state.equals(this.stateCredits) || this.state.equals(this.stateScore) || this.state.equals(this.stateHelp) || this.state.equals(this.stateOptions)) {
                this.textRenderer.selectFrame(0);
                Sprite iconActive = this.iconSprite;
                if (this.state.equals(this.stateLevel) || this.state.equals(this.stateScore) || this.state.equals(this.stateHelp) || this.state.equals(this.stateOptions)) {
                    this.iconSprite.setFrame(9);
                } else if (this.state.equals(this.stateSound)) {
                    this.iconSprite.setFrame(11);
                } else if (this.state.equals("b")) {
                    this.iconSprite.setFrame(10);
                } else if (this.state.equals(this.stateHighScore) || this.state.equals(this.stateCredits)) {
                    this.iconSprite.setFrame(13);
                } else {
                    iconActive = null;
                }
                this.renderer.paintPanel(g, 20, 186, true, true, iconActive, true, true);
                // Around the score rows of state "b", once the panel animation ends, the dialog
                // sprite is drawn above y 100 and again five text rows below it.
                if (this.renderer.animationDone && this.state.equals("b") && this.caption != null) {
                    this.dialogSprite.setPosition((this.host.getWidth() - this.dialogSprite.width) / 2, 100 - this.dialogSprite.height);
                    this.dialogSprite.paint(g);
                    this.dialogSprite.setPosition((this.host.getWidth() - this.dialogSprite.width) / 2, 100 + ((this.textRenderer.getLineHeight() + this.renderer.getRowStep()) * 5));
                    this.dialogSprite.paint(g);
                }
            } else if (this.state.equals(this.stateSettings)) {
                // Each row chooses its label from the live setting: music gives 0 or 1, sound 2 or
                // 3, on before off.
                int alpha;
                this.iconSprite.setFrame(8);
                this.renderer.paintPanel(g, 20, 186, true, true, this.iconSprite, false, false);
                if (this.renderer.animationDone) {
                    for (item = 0; item < this.soundStates.length; item++) {
                        alpha = 0;
                        if (this.soundStates[item] == 0) {
                            alpha = this.sound.isEnabled() ? 0 : 1;
                        } else if (this.soundStates[item] == 1) {
                            alpha = ((GameCanvas) this.host).soundOn ? 2 : 3;
                        } else if (this.soundStates[item] == 2) {
                            alpha = 4;
                        }
                        // Rows are centred as a block with 2 px between lines; for a height of 320
                        // and 12 px lines the two rows sit at 146 and 160.
                        i = (this.host.getHeight() - ((this.textRenderer.getLineHeight() + 2) * this.soundStates.length)) / 2 + (item * (this.textRenderer.getLineHeight() + 2));
                        // The chosen row gets a box of scoreBox size in the renderer's selection
                        // colour and is drawn with frame 1.
                        if (this.soundIndex == item) {
                            g.setColor(this.renderer.getSelectionColor());
                            g.fillRect((this.host.getWidth() - GameCanvas.scoreBox[0]) / 2, i + ((this.textRenderer.getLineHeight() - GameCanvas.scoreBox[1]) / 2), GameCanvas.scoreBox[0], GameCanvas.scoreBox[1]);
                            this.textRenderer.selectFrame(1);
                        } else {
                            this.textRenderer.selectFrame(0);
                        }
                        this.textRenderer.drawText(g, this.soundLabels[alpha], (this.host.getWidth() / 2) - (this.textRenderer.getTextWidth(this.soundLabels[alpha]) / 2), i);
                    }
                    this.textRenderer.selectFrame(1);
                }
            } else if (this.state.equals(this.stateGameOver) || this.state.equals(this.stateExit)) {
                // Panel top sits one and a half border heights above rectBounds[1] so the border
                // frames the list area.
                this.renderer.paintPanel(g, this.rectBounds[1] - ((this.renderer.getBorderHeight() * 3) / 2), this.rectBounds[3], true, false, null, true, true);
                if (this.renderer.animationDone) {
                    this.renderer.paintItems(g, true);
                    // Unlicensed, stateGameOver draws two lines, two and three scoreBox heights
                    // below rectBounds[1], across the selection width.
                    if (!((GameCanvas) this.host).licensed && this.state.equals(this.stateGameOver)) {
                        g.setColor(0);
                        g.drawLine((this.host.getWidth() - GameCanvas.scoreBox[0]) / 2, this.rectBounds[1] + (GameCanvas.scoreBox[1] * 2), ((this.host.getWidth() - GameCanvas.scoreBox[0]) / 2) + GameCanvas.scoreBox[0], this.rectBounds[1] + (GameCanvas.scoreBox[1] * 2));
                        g.drawLine((this.host.getWidth() - GameCanvas.scoreBox[0]) / 2, this.rectBounds[1] + (GameCanvas.scoreBox[1] * 3), ((this.host.getWidth() - GameCanvas.scoreBox[0]) / 2) + GameCanvas.scoreBox[0], this.rectBounds[1] + (GameCanvas.scoreBox[1] * 3));
                    }
                }
            }
        }
        ((GameCanvas) this.host).drawSoftKeys(g, this.title, this.caption);
    }

    /**
     * Compares references, not text: a different String object with the same text still runs
     * leaveState and enterState.
     */
    public final void setState(String state) {
        if (this.state != state) {
            leaveState(this.state);
            this.state = state;
            enterState(state);
        }
    }

    /**
     * Pauses the music in addition to the base exit handling; onResume resumes it.
     */
    public final void onExit() {
        super.onExit();
        this.sound.pause();
    }

    public final void onResume() {
        this.sound.resume();
    }

    /**
     * The message name is the key of the next state.
     */
    public final void onMessage(Message msg) {
        setState(msg.getName());
    }

    /**
     * Frees resources by the current state, then clears the shared renderer, unloads all sounds
     * and nulls the state keys; the scene cannot be used after this.
     */
    public final void release() {
        setTitles(null, null);
        if (this.state.equals(this.stateKeys[this.stateKeys.length - 1])) {
            leaveState(this.state);
            this.splashSprite.release();
            this.splashSprite = null;
            this.animSprite.release();
            this.animSprite = null;
        } else if (this.state.equals("a") || this.state.equals(this.stateCredits) || this.state.equals(this.stateExit) || this.state.equals(this.stateGameOver)) {
            leaveState(this.state);
            this.versionText = null;
            this.titleText = null;
            releaseArrays(this.levelLabels);
            this.levelLabels = null;
            releaseArrays(this.buttonLabels);
            releaseArrays(this.buttonTexts);
            this.buttonLabels = null;
            this.buttonTexts = null;
            releaseArrays(this.unusedLabels);
            this.unusedLabels = null;
            this.keyCodeMap = null;
            releaseArrays(this.navOrder);
            this.navOrder = null;
            this.soundStates = null;
            this.dialogSprite.release();
            this.dialogSprite = null;
            this.cursorSprite.release();
            this.cursorSprite = null;
            this.iconSprite.release();
            this.iconSprite = null;
            this.selectorSprite.release();
            this.selectorSprite = null;
        }
        // The background is released only from these three states.
        if (this.state.equals(this.stateStart) || this.state.equals("a") || this.state.equals(this.stateGameOver)) {
            this.background.release();
            this.background = null;
        }
        // Released for every state, so release expects logoSprite to be loaded, as the splash and
        // menu paths both do.
        this.logoSprite.release();
        this.logoSprite = null;
        this.renderer.clear();
        this.sound.unloadAll();
        this.sound = null;
        this.state = null;
        this.stateStart = null;
        this.stateSound = null;
        this.stateLevel = null;
        this.stateScore = null;
        this.stateHelp = null;
        this.stateOptions = null;
        this.stateSettings = null;
        this.stateHighScore = null;
        this.stateCredits = null;
        releaseArrays(this.levelNames);
        this.levelNames = null;
        this.stateExit = null;
        this.stateMenu = null;
        this.stateSplash = null;
        releaseArrays(this.stateKeys);
        this.stateKeys = null;
        releaseArrays(this.soundLabels);
        this.soundLabels = null;
        this.textRenderer = null;
        this.statusText = null;
        this.cursorX = null;
        releaseArrays(this.highScoreLabels);
        this.highScoreLabels = null;
        this.buttonBoundsArr = null;
        this.songFile = null;
        this.rowHeights = null;
        this.rectBounds = null;
        this.itemCounts = null;
        this.titlePos = null;
        this.cursorPos = null;
        this.menuPos = null;
        this.animThresholds = null;
        this.animTimes = null;
        this.frameOrder = null;
        releaseArrays(this.animData);
        this.animData = null;
        this.levelCounts = null;
        // Asks for a collection after dropping the references above.
        System.gc();
    }

    /**
     * Clears the soft-key labels and frees what the leaving state set up; called by setState
     * before the new state is entered and by release.
     */
    private void leaveState(String state) {
        setTitles(null, null);
        // The wrapped menu lines are needed only by the menu state, so they are freed as it is
        // left.
        if (state.equals(this.stateMenu)) {
            releaseArrays(this.menuItems);
            this.menuItems = null;
            return;
        }
        // The start screen and the main menu keep nothing in the renderer, so nothing is cleared
        // for them.
        if (state.equals(this.stateStart) || state.equals("a")) {
            return;
        }
        // Only the text-list states keep content in the shared renderer
        if (state.equals(this.stateSound) || state.equals(this.stateLevel) || state.equals(this.stateScore) || state.equals(this.stateHelp) || state.equals(this.stateOptions) || state.equals(this.stateHighScore) || state.equals(this.stateCredits) || state.equals(this.stateExit)) {
            this.renderer.clear();
        }
    }
}
