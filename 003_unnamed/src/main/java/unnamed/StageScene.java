package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The play of a stage, one mechanic for every game id: a light comes on in one of the lanes and
 * the player moves the cursor to it (up / down) and catches it with fire before it goes out. A
 * catch scores, a wrong lane or a light that goes out costs a life. The stage is won with its goal
 * of catches and lost with the last life; the bonus stage (game 3) costs no lives and is won when
 * its time is up. The game id sets the goal and how long a light stays, the difficulty the lanes,
 * the points and the light time, and each chosen item (bought with points) adds lives, light time
 * or a points multiplier by its group (table "I").
 */
public final class StageScene extends GameScene {
    public static final byte BONUS_GAME = 3;
    public static final int LIVES = 3;
    public static final int LIFE_BONUS = 50;
    public static final int BONUS_TIME = 20000;
    private static final int HINT_TIME = 2500;

    private final byte[] items;
    private final boolean bonusStage;
    public int lanes;
    public int goal;
    public int lightTime;
    public int multiplier = 1;
    public int startLives = LIVES;
    public int hitPoints;
    /** The score when play starts, after the chosen items are paid for; a retry starts from it. */
    public int startScore;
    public int lives;
    public int hits;
    public int misses;
    public int stagePoints;
    public int bonus;
    /** The lit lane and the cursor's lane, 0 the bottom one. */
    public int lane;
    public int cursor;
    private long lightStart;
    private boolean started = false;
    private boolean ended = false;
    private final Random random = new Random();
    private Image backdrop = null;
    private String gameName = "";
    private String[] hint = null;

    public StageScene(GameScreen host, int score, byte[] items, byte gameId, byte difficulty, boolean practice) {
        super(host, gameId, difficulty, score, practice);
        this.items = items;
        this.bonusStage = gameId == BONUS_GAME;
    }

    public final void load() {
        super.load();
        GameScreen screen = (GameScreen) super.host;
        screen.initSounds(super.sounds, new byte[]{0, 1, 2});
        this.backdrop = screen.loadImage("sb");
        if (super.gameId > 0) {
            this.gameName = screen.replaceText(screen.getText("GN" + (super.gameId - 1)), GameScreen.labelPrefix, " ");
        }
        this.hint = screen.optionMenu.wrapText(GameScreen.suaaText, screen.getWidth() - 20);
        this.loadProgress = 50;
        this.lanes = 3 + super.level;
        this.goal = this.bonusStage ? 0 : 5 + super.gameId;
        this.lightTime = Math.max(800, 3000 - 200 * super.gameId - 400 * super.level);
        this.hitPoints = 10 * (1 + super.level);
        if (this.items != null) {
            for (int i = 0; i < this.items.length; ++i) {
                this.useItem(this.items[i]);
            }
        }

        this.startScore = super.score;
        this.reset();
        this.loadProgress = 100;
        GameScreen.waitingFrame = true;
        screen.waitForSplashOrKey();
        // Nothing else starts the state machine: the doors open once the player has gone on.
        this.onStart();
    }

    /**
     * An item is paid for with its cost (levelCols[0]) and acts by its group (levelRows): 0 more
     * lives, 1 more light time (ms), 2 a higher points multiplier, each by its amount (levelCols[1]).
     */
    private void useItem(int id) {
        super.score -= GameScreen.levelCols[0][id];
        int amount = GameScreen.levelCols[1][id];
        switch (GameScreen.levelRows[id]) {
            case 0:
                this.startLives += amount;
                break;
            case 1:
                this.lightTime += amount;
                break;
            case 2:
                this.multiplier += amount;
        }
    }

    private void reset() {
        super.score = this.startScore;
        this.lives = this.startLives;
        this.hits = 0;
        this.misses = 0;
        this.stagePoints = 0;
        this.bonus = 0;
        this.cursor = 0;
        this.ended = false;
    }

    private long clock() {
        return this.started ? super.getMusicTime() : 0L;
    }

    private void nextLight() {
        this.lane = Math.abs(this.random.nextInt()) % this.lanes;
        this.lightStart = this.clock();
    }

    public final byte chooseNextState() {
        if (this.lives <= 0) {
            return super.lostState;
        }

        return (this.bonusStage ? this.clock() >= BONUS_TIME : this.hits >= this.goal) ? super.winState : super.idleState;
    }

    /** The play step: a light that has gone out counts as a miss. */
    public final void onIdle() {
        if (this.clock() - this.lightStart >= this.lightTime) {
            this.miss();
        }
    }

    public final void onKeys(int[] keys) {
        if (!super.isWaiting()) {
            super.onKeys(keys);
        } else if (this.lives <= 0) {
            return; // the stage is lost: keys after the last life do not count
        } else if (keys[0] == -1) {
            this.moveCursor(1);
        } else if (keys[0] == -2) {
            this.moveCursor(-1);
        } else if (keys[0] == -5) {
            if (this.cursor == this.lane) {
                ++this.hits;
                this.stagePoints += this.hitPoints * this.multiplier;
                super.score += this.hitPoints * this.multiplier;
                if (!super.autoAdvance) {
                    ++GameScreen.pageStates[1];
                }

                // The last catch leaves the sound to the win.
                if (this.hits < this.goal || this.bonusStage) {
                    ((GameScreen) super.host).playSound((byte) 0);
                }

                this.nextLight();
            } else {
                this.miss();
            }
        }
    }

    private void miss() {
        ++this.misses;
        if (!this.bonusStage) {
            --this.lives;
        }

        ((GameScreen) super.host).playSound((byte) 1);
        ((GameScreen) super.host).vibrate(150);
        this.nextLight();
    }

    public final void moveCursor(int step) {
        if (super.isWaiting()) {
            this.cursor = Math.max(0, Math.min(this.lanes - 1, this.cursor + step));
        }
    }

    /**
     * Play is left (pause, end of the stage): the soft keys go. At the end of the stage, after the
     * host has stopped the sounds, the win (a jingle) or loss (a long vibration) is told once; a
     * loss in the campaign counts in pageStates[2].
     */
    public final void beginScene() {
        ((GameScreen) super.host).showPopup(this, null, null);
        if (this.started && !this.ended && super.outcome != super.idleState) {
            this.ended = true;
            if (super.outcome == super.winState) {
                ((GameScreen) super.host).playSound((byte) 2);
            } else {
                ((GameScreen) super.host).vibrate(500);
                if (!super.autoAdvance) {
                    ++GameScreen.pageStates[2];
                    ((GameScreen) super.host).savePageStates(true);
                }
            }
        }
    }

    /** Play starts or resumes: pause on the left soft key; the first time the clock starts. */
    public final void finishScene() {
        ((GameScreen) super.host).showPopup(this, GameScreen.spsText, null);
        if (!this.started) {
            this.startMusic(0L);
            this.started = true;
            this.nextLight();
        }
    }

    /** Retry after a lost stage: the stage starts again from its first score. */
    public final void onTick() {
        this.reset();
        this.startMusic(0L);
        this.nextLight();
    }

    /**
     * The result: a win earns the bonus for the lives left and, in the campaign, counts towards the
     * medals (pageStates 7 to 16 become 1 when earned; 0 wins, 1 catches, 2 stages lost this
     * campaign).
     */
    public final void onStateEntered(int sceneState) {
        if (sceneState != super.winState) {
            return;
        }

        this.bonus = this.bonusStage ? 0 : this.lives * LIFE_BONUS;
        super.score += this.bonus;
        if (!super.autoAdvance) {
            int[] pages = GameScreen.pageStates;
            ++pages[0];
            boolean finalStage = super.gameId == 7;
            boolean[] earned = new boolean[]{pages[0] >= 1, pages[0] >= 10, this.misses == 0, this.items != null,
                    finalStage && pages[2] == 0, finalStage && super.level == 0, finalStage && super.level == 1,
                    finalStage && super.level == 2, pages[1] >= 100, pages[1] >= 500};
            for (int i = 0; i < earned.length; ++i) {
                if (earned[i] && pages[7 + i] == 0) {
                    pages[7 + i] = 1;
                }
            }

            ((GameScreen) super.host).savePageStates(true);
        }
    }

    public final void paintOverlay(Graphics graphics) {
        GameScreen screen = (GameScreen) super.host;
        int width = screen.getWidth();
        int height = screen.getHeight();
        int line = screen.getFontHeight();
        graphics.setColor(GameScreen.palette[3]);
        graphics.fillRect(0, 0, width, height);
        if (this.backdrop != null) {
            graphics.drawImage(this.backdrop, 0, 0, Graphics.TOP | Graphics.LEFT);
        }

        TextRenderer text = screen.textPainter;
        text.drawText(graphics, this.gameName, 4, 2);
        String value = GameScreen.scrText + " " + super.score;
        text.drawText(graphics, value, width - 4 - text.getTextWidth(value), 2);
        if (this.bonusStage) {
            value = GameScreen.sbtaText + " " + Math.max(0L, (BONUS_TIME - this.clock() + 999L) / 1000L);
        } else {
            value = GameScreen.szoaText + " " + this.hits + "/" + this.goal;
        }

        text.drawText(graphics, value, 4, 4 + line);
        value = GameScreen.srbText + " " + GameScreen.rxText + this.lives;
        text.drawText(graphics, value, width - 4 - text.getTextWidth(value), 4 + line);
        int top = 8 + 2 * line;
        int laneHeight = (height - screen.getPopupHeight() - 6 - top) / this.lanes;
        for (int i = 0; i < this.lanes; ++i) {
            int y = top + (this.lanes - 1 - i) * laneHeight;
            graphics.setColor(GameScreen.palette[0]);
            graphics.fillRect(10, y + 2, width - 20, laneHeight - 4);
            if (this.started && i == this.lane) {
                // The light shrinks as its time runs out.
                int left = (int) Math.max(0L, this.lightTime - (this.clock() - this.lightStart));
                graphics.setColor(GameScreen.palette[1]);
                graphics.fillRect(10, y + 2, (width - 20) * left / this.lightTime, laneHeight - 4);
            }

            if (i == this.cursor) {
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(8, y, width - 17, laneHeight - 1);
                graphics.drawRect(9, y + 1, width - 19, laneHeight - 3);
            }
        }

        if (this.started && super.isWaiting() && this.clock() < HINT_TIME) {
            for (int i = 0; i < this.hint.length; ++i) {
                text.drawText(graphics, this.hint[i], (width - text.getTextWidth(this.hint[i])) / 2, top + 4 + i * line);
            }
        }
    }

    /** The stage result, the bonus counted up as percent runs to 100. */
    public final void paintProgress(Graphics graphics, int percent) {
        GameScreen screen = (GameScreen) super.host;
        screen.drawDialog(graphics, null, -1);
        int shown = this.bonus * percent / 100;
        String[] lines = new String[]{GameScreen.senText + " " + this.stagePoints,
                GameScreen.sugText + " " + shown, GameScreen.scrText + " " + (super.score - this.bonus + shown)};
        TextRenderer text = screen.textPainter;
        int line = screen.getFontHeight() + GameScreen.lineGap;
        for (int i = 0; i < lines.length; ++i) {
            text.drawText(graphics, lines[i], GameScreen.panelRect[0], GameScreen.panelRect[1] + i * line);
        }
    }

    public final void release() {
        super.release();
        this.backdrop = null;
        this.hint = null;
    }
}
