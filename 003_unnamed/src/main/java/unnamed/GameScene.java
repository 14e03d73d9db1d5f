/*
 * Runs one game round as a byte-coded state machine: setState() enters a state, update() advances
 * it by elapsed time, paint() draws it, and onKeys() and onCommand() move between states on input.
 * Subclasses supply the game through chooseNextState(), onIdle(), beginScene(), finishScene(),
 * onStateEntered(), paintOverlay(), paintProgress() and moveCursor(). In state 3 chooseNextState()
 * is polled each frame. A win leads through states 4, 5 and 7 to showResult(), a loss leads
 * through 7 and 11 to the choice menu of state 6, and state 9 is the pause menu. load() must run
 * before onStart(), because setState() uses the menu and sprites that load() creates.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class GameScene extends BaseScene {
    /**
     * Row index into GameScreen.highScores in showResult(); it is also sent as text with a new
     * high score.
     */
    public byte level = 0;
    private String[] labels = null;
    private String[] menuLabels = null;
    private int[] menuItems = null;
    private String[] soundOptions = null;
    private String[] vibrationOptions = null;
    private MusicPlayer musicPlayer;
    /**
     * When true, showResult() skips the win bookkeeping and applyMusicItem(), but the billing
     * check still applies.
     */
    public final boolean autoAdvance;
    /**
     * Current state code, -1 until onStart() enters state 0. It is assigned only at the end of
     * setState(), so code run from inside setState() still sees the state being left.
     */
    private byte state = -1;
    public int score;
    /**
     * lostState, idleState and winState are the outcome codes that update() compares with each
     * result of chooseNextState().
     */
    public byte lostState = -1;
    public byte idleState = 0;
    public byte winState = 1;
    /**
     * Milliseconds over which the percentage passed to paintProgress() in state 5 rises from 0 to
     * 100.
     */
    public int transitionTime = 3000;
    /**
     * Length in milliseconds of each phase of the state-1 animation.
     */
    private int stepDelay = 750;
    /**
     * Reset by every setState() call, and every timed state measures from it.
     */
    private long stateStartTime;
    private String titleText;
    private String subtitleText;
    /**
     * Holds x, y, width and height of the title sprite box used in state 11; load() and setState()
     * overwrite these starting values.
     */
    private int[] dialogBounds = {0, 0, 81, 26};
    /**
     * Result of the last chooseNextState() call, or winState after retry(); later states branch on
     * it.
     */
    public int outcome = this.idleState;
    public SoundPlayer sounds;
    private SelectPanel menu;
    /**
     * Vertical offset given to drawBackground in states 0 and 7, running between 0 and half the
     * screen height.
     */
    private int slideY = 0;
    /**
     * Position of the state-1 result box animation, from 0 to 100.
     */
    private int progress = 0;
    private Sprite titleSprite = null;
    private Sprite background = null;
    private Sprite messageIcon = null;
    /**
     * Counts update() calls while in state 5.
     */
    public int frameCount = 0;
    public byte gameId;
    /**
     * Name of the last sound loaded by playSound(); onFinish() plays it when state 3 is entered
     * with sound on.
     */
    private String pendingSound = null;
    /**
     * totalTime and elapsed are the easing values for states 0 and 7, recomputed on each update()
     * in those states.
     */
    public long totalTime = 0L;
    public long elapsed = 0L;

    public GameScene(BaseScreen host, byte gameId, byte level, int score, boolean autoAdvance) {
        super("Game" + gameId, null, null, host);
        this.level = level;
        this.score = score;
        this.autoAdvance = autoAdvance;
        this.gameId = gameId;
    }

    public void load() {
        // The shared menu is fetched at screen width; setState() resets it on every transition, so
        // it must exist before onStart().
        this.menu = SelectPanel.getInstance((GameScreen) super.host, ((GameScreen) super.host).textPainter, super.host.getWidth());
        this.sounds = new SoundPlayer();
        this.loadProgress = 6;
        ((GameScreen) super.host).layout();
        this.loadProgress = 11;
        this.titleText = ((GameScreen) super.host).getText("QM");
        this.subtitleText = ((GameScreen) super.host).getText("DPT");
        ((GameScreen) super.host).getText("GOT").toUpperCase();
        this.loadProgress = 17;
        this.labels = new String[]{((GameScreen) super.host).getText("ORT"), ((GameScreen) super.host).getText("OET")};
        this.soundOptions = new String[]{((GameScreen) super.host).getText("OSN"), ((GameScreen) super.host).getText("OSF")};
        this.vibrationOptions = new String[]{((GameScreen) super.host).getText("OVN"), ((GameScreen) super.host).getText("OVF")};
        this.loadProgress = 22;
        // Entries 1 and 2 show the current sound and vibration settings, and onKeys() swaps them
        // in place when either setting is toggled.
        this.menuLabels = new String[]{((GameScreen) super.host).getText("ORS"), ((GameScreen) super.host).soundPlaying ? this.soundOptions[0] : this.soundOptions[1], ((GameScreen) super.host).vibrateOn ? this.vibrationOptions[0] : this.vibrationOptions[1], ((GameScreen) super.host).getText("OET")};
        // Maps a menu cursor position to an action in onKeys(): 0 resumes, 1 toggles sound, 2
        // toggles vibration and 3 asks to leave.
        this.menuItems = new int[]{0, 1, 2, 3};
        this.titleSprite = ((GameScreen) super.host).loadSprite("got");
        // The dialog box size is taken from the title sprite so that state 11 can centre the
        // sprite. The array is made here again, as release() drops it.
        this.dialogBounds = new int[4];
        this.dialogBounds[2] = this.titleSprite.width;
        this.dialogBounds[3] = this.titleSprite.height;
        this.background = ((GameScreen) super.host).loadSprite("rpmk");
        this.messageIcon = ((GameScreen) super.host).ensureMustDialog();
        this.loadProgress = 27;
        // This must come after the sound player is created, because playSound() loads the
        // sound through it.
        this.playSound("a.mid");
        this.loadProgress = 33;
    }

    public final void onStart() {
        this.setState((byte) 0);
    }

    public final void playSound(String soundName) {
        // The sound is loaded here but not played; onFinish() starts it on entering state 3.
        this.sounds.load(soundName, null, true);
        this.pendingSound = soundName;
    }

    public final int getLoadProgress() {
        return this.loadProgress;
    }

    public void onTick() {
    }

    public abstract byte chooseNextState();

    private void showResult() {
        // Default result: a "cup" message carrying "mm". It is kept when autoAdvance is set or the
        // round was not won, unless later steps replace it.
        Message message = Message.create("cup", new byte[][]{"mm".getBytes()});
        if (!this.autoAdvance && this.outcome == this.winState) {
            // A nonzero frameTable entry for the current gemCount and goldCount position causes
            // the score to be saved.
            if (GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount] != 0) {
                ((GameScreen) super.host).saveCounter(this.score, true);
            }

            ((GameScreen) super.host).setFlag(GameScreen.goldCount + (GameScreen.gemCount == 0 ? 0 : 1), GameScreen.gemCount);
            // An entry of 7 resets the game and may record a high score. Any other entry saves
            // timers for the next goldCount position and builds the follow-up message from that
            // entry.
            if (GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount] == 7) {
                ((GameScreen) super.host).resetGame(true, (byte) 0);
                // Compares against highScores[level][4][1] parsed as an int, so a non-numeric
                // entry there throws NumberFormatException.
                if (this.score > Integer.parseInt(GameScreen.highScores[this.level][4][1])) {
                    ((GameScreen) super.host).putInt(GameScreen.goldKey, 0);
                    // The payload is the score and then the level, each as decimal text: a score
                    // of 1200 at level 2 gives "1200" and "2".
                    byte[][] parts;
                    (parts = new byte[2][])[0] = String.valueOf(this.score).getBytes();
                    parts[1] = String.valueOf(this.level).getBytes();
                    message = new Message(2, "nn", Message.pack(parts), null);
                    this.releaseArrays(parts);
                }
            } else {
                ((GameScreen) super.host).saveTimers(GameScreen.gemCount, GameScreen.goldCount + 1, true);
                message = GameScreen.buildMessage(GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount], (byte) GameScreen.gemCount, false, this.score, true, null);
            }

            message = this.applyMusicItem(message);
        }

        // Without a purchase, the message becomes "bpi" and the game is reset when the table entry
        // is above 1 or the message is still a "cup" one, which covers the default and any message
        // wrapped by applyMusicItem().
        if (!BillScene.isPurchased() && (GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount] > 1 || message.name.equals("cup"))) {
            message = Message.create("bpi", (byte[][])null);
            ((GameScreen) super.host).resetGame(true, (byte) 0);
        }

        // Both calls run on every path, so each call of showResult() sends exactly one message.
        super.host.sendMessage(message);
        super.host.showScene(super.name);
    }

    private Message applyMusicItem(Message message) {
        // Only indices from 7 onward are checked, and the first entry equal to 1 wins: the old
        // payload is packed after "mdl" into a new "cup" message. With no such entry the message
        // comes back unchanged.
        for(int i = 7; i < GameScreen.pageStates.length; ++i) {
            if (GameScreen.pageStates[i] == 1) {
                byte[][] parts;
                (parts = new byte[2][])[0] = "mdl".getBytes();
                parts[1] = message.getPayload();
                message = new Message(2, "cup", Message.pack(parts), null);
                break;
            }
        }

        return message;
    }

    public final void onExit() {
        super.onExit();
        // Acts as the pause command, so when the game is in state 3 it opens the pause menu of
        // state 9.
        this.onCommand(-6, GameScreen.spsText);
    }

    public final void onEnter() {
        // This is called from setState() before the state field changes, so the test sees the
        // state being left; leaving state 3 pauses the music.
        if (this.state == 3) {
            this.pauseMusic();
        }

        // Each entry to states 4, 7 and 9 stops the sounds and then lets the subclass begin its
        // scene.
        this.sounds.stopAll(true);
        this.beginScene();
    }

    public final void onFinish(byte newState) {
        // Fires only on entering state 3 from another state, such as returning from the pause
        // menu. Music resumes, and if sound is on the pending sound is played again.
        if (newState == 3 && this.state != 3) {
            this.resumeMusic();
            if (((GameScreen) super.host).soundPlaying) {
                this.sounds.play(this.pendingSound, -1);
            }
        }

    }

    /**
     * True only in state 3. onKeys() then ignores keys, and onCommand() reacts only to the pause
     * command.
     */
    public final boolean isWaiting() {
        if (this.state == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Replays the closing slide of state 7 as a win, so showResult() follows once the slide ends.
     */
    public final void retry() {
        this.outcome = this.winState;
        this.setState((byte) 7);
    }

    private void setState(byte newState) {
        // Every transition clears the menu and restarts the state timer before the state-specific
        // setup runs.
        this.menu.reset();
        this.stateStartTime = System.currentTimeMillis();
        switch (newState) {
            case 2:
                this.menu.setText(this.subtitleText, GameScreen.panelRect, GameScreen.cancelButtonRect, false);
                ((GameScreen) super.host).showPopup(this, GameScreen.sysText, GameScreen.snoText);
                break;
            // Entering play resumes music and sound through onFinish(), then runs the subclass
            // finishScene() hook.
            case 3:
                this.onFinish(newState);
                finishScene();
                break;
            case 4:
                this.onEnter();
                break;
            case 5:
                // Hands the current outcome to the subclass as state 5 begins.
                this.onStateEntered(this.outcome);
                break;
            case 6:
                this.menu.setTextLines(this.labels, GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
                break;
            case 7:
                this.onEnter();
                break;
            // State 8 sends the round result and shows the scene again; update() and paint() have
            // no case for it.
            case 8:
                this.showResult();
                break;
            case 9:
                // Built from menuLabels, so re-entering state 9 after a toggle shows the new
                // label.
                this.menu.setTextLines(this.asStrings(this.menuLabels), GameScreen.panelRect, GameScreen.cursorSize, GameScreen.cancelButtonRect, true);
                this.onEnter();
                break;
            case 10:
                this.menu.setText(this.titleText, GameScreen.panelRect, GameScreen.cancelButtonRect, false);
                ((GameScreen) super.host).showPopup(this, GameScreen.sysText, GameScreen.snoText);
                break;
            case 11:
                // Centres the sprite horizontally with its bottom edge at mid-height; a 240-wide
                // screen and an 81-wide sprite give x = 79.
                this.dialogBounds[0] = (super.host.getWidth() - this.dialogBounds[2]) / 2;
                this.dialogBounds[1] = super.host.getHeight() / 2 - this.dialogBounds[3];
                this.titleSprite.setPosition(this.dialogBounds[0], this.dialogBounds[1]);
        }

        // Assigned last so that onEnter() and onFinish() can compare against the state being left.
        this.state = newState;
    }

    public final String[] asStrings(String[] values) {
        return values;
    }

    public final int[] asInts(int[] values) {
        return values;
    }

    public final void startMusic(long position) {
        this.musicPlayer = MusicPlayer.start(position);
    }

    public final void pauseMusic() {
        if (this.musicPlayer != null) {
            this.musicPlayer.pause();
        }

    }

    public final void resumeMusic() {
        if (this.musicPlayer != null) {
            this.musicPlayer.resume();
        }

    }

    public final void update() {
        // States 0 and 7 use a quadratic ease, elapsed = t(t+1)/2 for t milliseconds in the state,
        // against a total of 2001000 that is reached at t = 2000 (2000*2001/2). At t = 1000
        // elapsed is 500500, about a quarter of the way.
        if (this.state == 0 || this.state == 7) {
            this.totalTime = 2001000L;
            this.elapsed = ((1L + (System.currentTimeMillis() - this.stateStartTime)) * (System.currentTimeMillis() - this.stateStartTime)) >> 1;
        }

        switch (this.state) {
            case 0:
                // Slides from 0 to half the screen height: on a 320-high screen t = 1000 gives
                // 160*500500/2001000 = 40. At the end the host picks the next state for this
                // gameId.
                this.slideY = (int)((this.host.getHeight() >> 1) * this.elapsed / this.totalTime);
                if (this.slideY >= this.host.getHeight() >> 1) {
                    this.setState(((GameScreen) super.host).resolveState(this.gameId));
                    return;
                }
                break;
            case 1:
                // Three 750 ms phases: progress climbs from 0 to 50, holds at 50, then climbs from
                // 50 toward 100 during the third phase, and at 2250 ms play begins in state 3. For
                // example, t = 1875 gives 100*1125/1500 = 75.
                switch ((int)(System.currentTimeMillis() - this.stateStartTime) / this.stepDelay) {
                    case 0:
                        this.progress = (int)(50L * (System.currentTimeMillis() - this.stateStartTime) / (long)this.stepDelay);
                        return;
                    case 1:
                        this.progress = 50;
                        return;
                    case 2:
                        this.progress = (int)(100L * (System.currentTimeMillis() - this.stateStartTime - (long)this.stepDelay) / (long)(this.stepDelay * 2));
                        return;
                    default:
                        this.setState((byte) 3);
                        return;
                }
            case 3:
                // Each frame asks the subclass for an outcome. Idle keeps playing through
                // onIdle(), lost starts the closing slide and won waits in state 4. Any other
                // value leaves the state as it is.
                this.outcome = this.chooseNextState();
                if (this.outcome == this.idleState) {
                    this.onIdle();
                    return;
                }

                if (this.outcome == this.lostState) {
                    this.setState((byte) 7);
                    return;
                }

                if (this.outcome == this.winState) {
                    this.setState((byte) 4);
                    return;
                }
                break;
            case 4:
                // Waits one second before showing the outcome in state 5.
                if (System.currentTimeMillis() - this.stateStartTime > 1000L) {
                    this.setState((byte) 5);
                    return;
                }
                break;
            case 5:
                // State 5 waits for the select key in onKeys(), and only frameCount advances in
                // the meantime.
                ++this.frameCount;
                return;
            case 7:
                // Reverses the opening slide, from half the height back to 0 over 2000 ms. Then a
                // win sends the result and a loss drops the title in state 11.
                this.slideY = (this.host.getHeight() >> 1) - (int)((this.host.getHeight() >> 1) * this.elapsed / this.totalTime);
                if (this.slideY <= 0) {
                    if (this.outcome == this.winState) {
                        this.setState((byte) 8);
                        return;
                    }

                    if (this.outcome == this.lostState) {
                        this.setState((byte) 11);
                        return;
                    }
                }
                break;
            case 11:
                // For one second the sprite rises in proportion to time, from H/2 - h to H/2 - 2h;
                // with h = 26 it is 13 pixels up at 500 ms. Then the choice menu of state 6 opens.
                if (System.currentTimeMillis() - this.stateStartTime < 1000L) {
                    this.dialogBounds[1] = this.host.getHeight() / 2 - this.dialogBounds[3] - (int)((System.currentTimeMillis() - this.stateStartTime) * (long)this.dialogBounds[3] / 1000L);
                    this.titleSprite.setPosition(this.dialogBounds[0], this.dialogBounds[1]);
                    return;
                }

                this.setState((byte) 6);
                return;
            case 13:
                // Follows the draw of state 12: the subclass tick runs, play resumes and the
                // calling thread sleeps one second. An interrupt only cuts the sleep short.
                this.onTick();
                this.setState((byte) 3);

                try {
                    Thread.sleep(1000L);
                    return;
                } catch (InterruptedException e) {
                    break;
                }
            default:
                break;
        }

    }

    public abstract void onIdle();

    /**
     * Requires startMusic() to have run first, because musicPlayer is null until then.
     */
    public final long getMusicTime() {
        return this.musicPlayer.getPosition();
    }

    private void paintTitle(Graphics graphics) {
        this.titleSprite.paint(graphics);
    }

    public final void paint(Graphics graphics) {
        // The subclass overlay is drawn first in every state, then the layers of the current
        // state, and popups last so they sit on top.
        this.paintOverlay(graphics);
        switch (this.state) {
            case 0:
            case 7:
                ((GameScreen) super.host).drawBackground(graphics, this.slideY);
                break;
            case 1:
                this.paintResultBox(graphics, this.progress);
                break;
            case 2:
            case 10:
                this.paintBackground(graphics);
                ((GameScreen) super.host).drawDialog(graphics, null, -1);
                this.menu.paint(graphics, true);
                break;
            case 5:
                if (this.outcome == this.lostState) {
                    ((GameScreen) super.host).drawBackground(graphics, 0);
                } else {
                    this.paintBackground(graphics);
                }

                // Percentage of transitionTime passed, capped at 100; 1500 ms gives 50.
                this.paintProgress(graphics, (int)(100L * Math.min((long) this.transitionTime, System.currentTimeMillis() - this.stateStartTime) / (long)this.transitionTime));
                break;
            case 6:
                ((GameScreen) super.host).drawBackground(graphics, 0);
                this.menu.paint(graphics, GameScreen.panelRect[3] / 2, true);
                this.paintTitle(graphics);
                break;
            case 9:
                this.paintBackground(graphics);
                ((GameScreen) super.host).drawDialog(graphics, GameScreen.messages[11], 11);
                this.menu.paint(graphics, true);
                break;
            case 11:
                ((GameScreen) super.host).drawBackground(graphics, 0);
                this.paintTitle(graphics);
                break;
            case 12:
                ((GameScreen) super.host).pickRandomItem(5, GameScreen.itemNames.length - 1);
                ((GameScreen) super.host).drawScene(graphics, 50);
                this.setState((byte) 13);
        }

        ((GameScreen) super.host).drawPopups(graphics);
    }

    private void paintResultBox(Graphics graphics, int step) {
        int[] margin = new int[]{3, 2};
        // The box is twice alignOffsets[12] plus the margins wide and the icon height plus the
        // margins high. Each end triangle is half the box height wide and the full box height
        // tall.
        int[] boxSize = new int[]{GameScreen.alignOffsets[12] * 2 + margin[0] * 2, this.messageIcon.height + margin[1] * 2};
        int[] iconSize = new int[]{boxSize[1] / 2, boxSize[1]};
        int[] pos = new int[]{0, (super.host.getHeight() - boxSize[1]) / 2};
        // Steps 0 to 50 slide the box in from the right edge to about the centre. With a 240-wide
        // screen and a 60-wide box, step 25 gives 240 - 150*25/50 = 165 and step 50 gives 90.
        if (step <= 50) {
            pos[0] = super.host.getWidth() - (super.host.getWidth() + boxSize[0]) / 2 * step / 50;
        } else {
            // Above step 50 the box starts one triangle width left of centre and moves left,
            // reaching x = -(box width + two triangle widths) at step 100, which puts it fully off
            // screen.
            pos[0] = (super.host.getWidth() - boxSize[0]) / 2 - iconSize[0];
            pos[0] -= (pos[0] + (boxSize[0] + iconSize[0] * 2)) * (step - 50) / 50;
        }

        if (step >= 50) {
            // From step 50 on, the box sits 4 pixels further left.
            pos[0] -= 4;
        }

        graphics.setColor(GameScreen.palette[0]);
        graphics.fillRect(pos[0], pos[1], boxSize[0], boxSize[1]);
        // The corner-6 and corner-8 triangles sit flush against the left and right edges of the
        // box, giving a slanted band.
        TriangleShapes.drawShape(graphics, iconSize[0], iconSize[1], pos[0] - iconSize[0], pos[1], 6);
        TriangleShapes.drawShape(graphics, iconSize[0], iconSize[1], pos[0] + boxSize[0], pos[1], 8);
        this.messageIcon.setFrame(12);
        this.messageIcon.setPosition(pos[0] + margin[0], pos[1] + margin[1]);
        this.messageIcon.paint(graphics);
    }

    public final void paintBackground(Graphics graphics) {
        // Tiles the sprite from the top-left corner over the whole screen, drawing partial tiles
        // at the right and bottom edges.
        for(int x = 0; x < super.host.getWidth(); x += this.background.width) {
            for(int y = 0; y < super.host.getHeight(); y += this.background.height) {
                this.background.setPosition(x, y);
                this.background.paint(graphics);
            }
        }

    }

    public abstract void paintOverlay(Graphics graphics);

    public abstract void moveCursor(int step);

    public void onKeys(int[] keys) {
        if (!this.isWaiting()) {
            switch (this.state) {
                case 2:
                case 6:
                case 9:
                case 10:
                    // No break follows, so in the menu states the key goes to the menu first and
                    // is then also checked as the select key below.
                    this.menu.handleKey(keys);
                default:
                    if (keys[0] == -5) {
                        if (this.state == 9) {
                            switch (this.asInts(this.menuItems)[this.menu.cursor]) {
                                case 0:
                                    this.setState((byte) 3);
                                    break;
                                // The sound and vibration toggles save the settings, update their
                                // label and re-enter state 9 to rebuild the menu.
                                case 1:
                                    ((GameScreen) super.host).setSound(!((GameScreen) super.host).soundPlaying);
                                    ((GameScreen) super.host).saveSettings();
                                    this.menuLabels[1] = ((GameScreen) super.host).soundPlaying ? this.soundOptions[0] : this.soundOptions[1];
                                    this.setState((byte) 9);
                                    break;
                                case 2:
                                    ((GameScreen) super.host).setVibrate(!((GameScreen) super.host).vibrateOn);
                                    ((GameScreen) super.host).saveSettings();
                                    this.menuLabels[2] = ((GameScreen) super.host).vibrateOn ? this.vibrationOptions[0] : this.vibrationOptions[1];
                                    this.setState((byte) 9);
                                    break;
                                case 3:
                                    this.setState((byte) 10);
                                    break;
                                case 4:
                                    this.setState((byte) 3);
                                    break;
                                case 5:
                                    this.setState((byte) 3);
                            }

                            return;
                        }

                        if (this.state == 5) {
                            // A win replays the closing slide, which leads to the result;
                            // otherwise the result is sent at once.
                            if (this.outcome == this.winState) {
                                this.setState((byte) 7);
                            } else {
                                this.setState((byte) 8);
                            }

                            return;
                        }

                        if (this.state == 6) {
                            // Menu of state 6: the first entry goes through states 12 and 13 back
                            // into play, and the second shows the outcome in state 5.
                            switch (this.menu.cursor) {
                                case 0:
                                    this.setState((byte) 12);
                                    return;
                                case 1:
                                    this.setState((byte) 5);
                                default:
                                    return;
                            }
                        }
                    }
            }
        }
    }

    public void onKeyHeld(int[] keys) {
        // In any state, held key -2 moves the subclass cursor by -1 and held key -1 moves it by
        // +1.
        switch (keys[0]) {
            case -2:
                this.moveCursor(-1);
                break;
            case -1:
                this.moveCursor(1);
        }

    }

    public void onCommand(int commandId, String commandText) {
        // In state 3 the pause command opens the menu. In state 10 yes sends the result and no
        // returns to the pause menu. In state 2 yes resumes play and no retries as a win.
        if (this.isWaiting()) {
            if (GameScreen.spsText.equals(commandText)) {
                this.setState((byte) 9);
            }

        } else if (this.state == 10) {
            if (GameScreen.sysText.equals(commandText)) {
                this.setState((byte) 8);
            } else if (GameScreen.snoText.equals(commandText)) {
                this.setState((byte) 9);
            }

        } else if (this.state == 2) {
            if (GameScreen.sysText.equals(commandText)) {
                this.setState((byte) 3);
            } else if (GameScreen.snoText.equals(commandText)) {
                this.retry();
            }

        }
    }

    public final void onMessage(Message message) {
    }

    public void release() {
        ((GameScreen) super.host).releaseDialogs();
        // releaseArrays() clears elements of object arrays only. For the int arrays menuItems and
        // dialogBounds its cast fails and is caught, so only nulling the field lets them go.
        this.releaseArrays(this.labels);
        this.labels = null;
        this.releaseArrays(this.menuLabels);
        this.menuLabels = null;
        this.releaseArrays(this.menuItems);
        this.menuItems = null;
        this.releaseArrays(this.soundOptions);
        this.soundOptions = null;
        this.releaseArrays(this.vibrationOptions);
        this.vibrationOptions = null;
        this.musicPlayer = null;
        this.titleText = null;
        this.subtitleText = null;
        this.releaseArrays(this.dialogBounds);
        this.dialogBounds = null;
        this.menu.reset();
        GameScreen.freeAll(this.titleSprite);
        this.titleSprite = null;
        GameScreen.freeAll(this.background);
        this.background = null;
        GameScreen.freeAll(this.messageIcon);
        this.messageIcon = null;
        // Sounds are unloaded before the player is released; after this, playSound() cannot work
        // until load() runs again.
        this.sounds.unloadAll();
        this.sounds.release();
        this.sounds = null;
        this.menu.reset();
        ((GameScreen) super.host).showPopup(this, null, null);
    }

    /**
     * Called by onEnter() whenever states 4, 7 or 9 are entered.
     */
    public abstract void beginScene();

    /**
     * Called each time state 3 is entered.
     */
    public abstract void finishScene();

    /**
     * Receives the outcome on entering state 5.
     */
    public abstract void onStateEntered(int sceneState);

    /**
     * Receives a percentage from 0 to 100 while in state 5.
     */
    public abstract void paintProgress(Graphics graphics, int percent);
}
