package unnamed;

import java.lang.reflect.Field;

import harness.Phone;

/** Helpers of the menu, shop, trial and high-score tests (on top of Drive). */
final class Play {
    private Play() {
    }

    static GameCanvas host() {
        return (GameCanvas) Phone.current();
    }

    /** Waits until the current scene is a loaded, running instance of type and returns it. */
    static BaseScene waitScene(final Class type) {
        Phone.waitUntil(type.getName(), () -> Phone.current() instanceof GameCanvas && type.isInstance(Drive.scene())
                && Drive.scene().loadProgress >= 101 && Drive.scene().status != BaseScene.STATE_DONE, 10000);
        return Drive.scene();
    }

    /** Boots the MIDlet and, once the splash runs, posts the title screen's message to the main menu. */
    static GameCanvas bootToMenu() {
        Phone.start("app.ResourceLoader");
        waitScene(GameScreen.class);
        toMenu();
        return host();
    }

    static void toMenu() {
        final BaseScene old = Drive.scene();
        host().sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), null));
        Phone.waitUntil("a new menu", () -> Drive.scene() != old, 5000);
        Drive.waitState("a", 10000);
    }

    /** Waits for a menu state and for its list to open. */
    static void waitList(String state) {
        Drive.waitState(state, 5000);
        Phone.waitUntil("list open", () -> host().stage.animationDone, 3000);
    }

    static void set(Class c, Object o, String name, Object value) {
        try {
            Field f = c.getDeclaredField(name);
            f.setAccessible(true);
            f.set(o, value);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The text the shared list shows (wrapped lines joined by spaces). */
    static String listText() {
        String[] lines = (String[]) Drive.field(host().stage, "lines");
        StringBuffer b = new StringBuffer();
        for (int i = 0; lines != null && i < lines.length; i++) {
            b.append(lines[i]).append(' ');
        }
        return b.toString();
    }
}
