package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import harness.Phone;

/** Drives 002 from app.ResourceLoader: menu states, entries by action id, fields, "something drawn". */
final class Drive {
    private Drive() {
    }

    static BaseScene scene() {
        return ((GameCanvas) Phone.current()).currentScene;
    }

    static Object field(Object o, String name) {
        for (Class c = o.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
        throw new RuntimeException("no field " + name);
    }

    /** Waits until the menu scene is loaded and in this state (the main menu "a" once its selector is in place). */
    static void waitState(final String state, long ms) {
        Phone.waitUntil("menu state " + state, new Phone.Check() {
            public boolean ok() {
                if (!(Phone.current() instanceof GameCanvas) || !(scene() instanceof GameScreen)
                        || scene().loadProgress < 101 || !state.equals(field(scene(), "state"))) {
                    return false;
                }
                return !"a".equals(state) || Boolean.TRUE.equals(field(scene(), "scrollLocked"));
            }
        }, ms);
    }

    /** Moves the main menu selector to the entry with this action id and fires it. */
    static void choose(int actionId) {
        byte[] row = ((byte[][]) field(scene(), "navOrder"))[((Byte) field(scene(), "navSet")).intValue()];
        int target = -1;
        for (int i = 0; i < row.length; i++) {
            if (row[i] == actionId) {
                target = i;
            }
        }
        if (target < 0) {
            throw new AssertionError("no menu entry " + actionId);
        }
        while (((Integer) field(scene(), "navIndex")).intValue() != target) {
            Phone.key(-2);
            Phone.waitUntil("menu bounce", new Phone.Check() {
                public boolean ok() {
                    return !Boolean.TRUE.equals(field(scene(), "movingUp"));
                }
            }, 3000);
        }
        Phone.key(-5);
    }

    /** True when the screen shows more than one colour. */
    static boolean drawn() {
        Image img = Phone.snapshot();
        int[] px = new int[240 * 320];
        img.getRGB(px, 0, 240, 0, 0, 240, 320);
        for (int i = 1; i < px.length; i++) {
            if (px[i] != px[0]) {
                return true;
            }
        }
        return false;
    }
}
