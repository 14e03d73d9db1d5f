package unnamed;

import java.lang.reflect.Field;

import harness.Phone;

/** Drives 003 as a player does: menus by keys and soft keys, stages by reading the lit lane. */
final class Play {
    private Play() {
    }

    static GameScreen screen() {
        return (GameScreen) Phone.current();
    }

    static BaseScene scene() {
        return screen().currentScene;
    }

    static Object field(Object o, Class c, String name) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Loses the stage, picks Exit on the game-over menu and confirms the result. */
    static void loseAndExit() {
        playTo(false);
        untilState(6, 8000);
        Phone.key(-2);
        Phone.key(-5); // exit
        untilState(5, 3000);
        Phone.key(-5);
    }

    /** Test only: the billing stand-in itself always answers unpaid. */
    static void setPaid() {
        try {
            Field paid = BillingManager.class.getDeclaredField("purchased");
            paid.setAccessible(true);
            paid.setBoolean(null, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    static String mode() {
        BaseScene s = scene();
        return s instanceof IntroScreen ? (String) field(s, IntroScreen.class, "mode") : s.getClass().getSimpleName();
    }

    static int state() {
        return ((Byte) field(scene(), GameScene.class, "state")).intValue();
    }

    /** Boots the MIDlet, answers the sound prompt with "off" and opens the main menu. */
    static void boot() {
        Phone.start("app.MainMidlet");
        until("sound prompt", "snf", 30000);
        Phone.key(-7);
        until("title", "sp", 3000);
        Phone.key(-5);
        until("main menu", "mm", 10000);
    }

    /** Waits for the scene of this mode (IntroScreen mode or class name), pressing '*' past loading screens. */
    static void until(final String what, final String mode, long ms) {
        try {
            untilMode(what, mode, ms);
        } catch (AssertionError e) {
            throw new AssertionError(what + ": still at " + mode() + (scene() instanceof GameScene ? " state " + state() : ""));
        }
        if (mode.equals("mm")) {
            Phone.key('*'); // skips the menu's slide-in
        }
        Phone.pause(150);
    }

    private static void untilMode(final String what, final String mode, long ms) {
        Phone.waitUntil(what, new Phone.Check() {
            public boolean ok() {
                if (!(Phone.current() instanceof GameScreen) || scene() == null) {
                    return false;
                }
                if (scene().loadProgress < 101) {
                    Phone.key('*');
                    return false;
                }
                return mode.equals(mode());
            }
        }, ms);
    }

    static void untilState(final int state, long ms) {
        Phone.waitUntil("state " + state, new Phone.Check() {
            public boolean ok() {
                return scene() instanceof GameScene && state() == state;
            }
        }, ms);
    }

    /** Catches the lit light: cursor to its lane, then fire. */
    static void hit(StageScene s) {
        while (s.cursor != s.lane) {
            Phone.key(s.cursor < s.lane ? -1 : -2);
        }
        Phone.key(-5);
    }

    /** Fires on a lane that is not lit. */
    static void miss(StageScene s) {
        if (s.cursor == s.lane) {
            Phone.key(s.cursor == 0 ? -1 : -2);
        }
        Phone.key(-5);
    }

    /** Plays the stage now in play to a win (true) or a loss (false). */
    static StageScene playTo(boolean win) {
        untilState(3, 10000);
        StageScene s = (StageScene) scene();
        while (state() == 3) {
            if (win) {
                hit(s);
            } else {
                miss(s);
            }
        }
        return s;
    }
}
