package unnamed;

import harness.Phone;

/** Reads the menu scene's mode and moves its cursor as a player would. */
final class Menu {
    private Menu() {
    }

    static Object field(Object target, String name) {
        return Play.field(target, target.getClass(), name);
    }

    static BaseScene scene() {
        Object screen = Phone.current();
        return screen instanceof BaseScreen ? ((BaseScreen) screen).currentScene : null;
    }

    /** The mode of the loaded menu scene, or "loaded" when its loader waits for a key. */
    static String mode() {
        BaseScene s = scene();
        if (!(s instanceof IntroScreen)) {
            return null;
        }
        return s.loadProgress == 101 ? (String) field(s, "mode") : s.loadProgress == 100 ? "loaded" : null;
    }

    static void waitMode(final String mode, long ms) {
        Phone.waitUntil("mode " + mode, new Phone.Check() {
            public boolean ok() {
                return mode.equals(mode());
            }
        }, ms);
        Phone.pause(200);
    }

    /** Through the loading view: a key once it shows its prompt. */
    static void load(String mode) {
        waitMode("loaded", 30000);
        Phone.pause(300);
        Phone.key(-5);
        waitMode(mode, 5000);
    }

    /** Moves down the main menu to the item id and picks it. */
    static void choose(int item) {
        waitMode("mm", 3000);
        Phone.pause(2500);
        for (int i = 0; i < 10; i++) {
            byte[][] order = (byte[][]) field(scene(), "itemOrder");
            byte[] row = order[((Byte) field(scene(), "soundSide")).byteValue()];
            if (row[((Integer) field(scene(), "selected")).intValue()] == item) {
                Phone.key(-5);
                return;
            }
            Phone.key(-2);
        }
        throw new AssertionError("no item " + item);
    }
}
