package harness;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.impl.Rectangle;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

/**
 * Test harness: boots MicroEmulator headless inside the test JVM (in-memory record store,
 * system class loader), starts one MIDlet and drives it as a user does: keys, pointer,
 * soft-key commands by label, and the current Displayable. One MIDlet per JVM (surefire
 * forks a JVM per test class).
 */
public final class Phone {
    private static boolean booted;

    private Phone() {
    }

    /** Starts the MIDlet on a 240 x 320 screen and waits until it has set a Displayable. */
    public static MIDlet start(String midletClass) {
        if (booted) {
            throw new IllegalStateException("one MIDlet per test JVM");
        }
        booted = true;
        System.setProperty("java.awt.headless", "true");
        // MicroEmulator answers microedition.locale (the JVM's language) only to MIDlets loaded by its
        // own class loader; with the system class loader the MIDlet reads the JVM property
        if (System.getProperty("microedition.locale") == null) {
            System.setProperty("microedition.locale", java.util.Locale.getDefault().getLanguage());
        }
        // Headless.main's steps, with the resizable device's paintable area set to the full screen
        EmulatorContext context = new EmulatorContext() {
            private final DisplayComponent component = new NoUiDisplayComponent();
            private final InputMethod input = new J2SEInputMethod();
            private final DeviceDisplay screen = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return component;
            }

            public InputMethod getDeviceInputMethod() {
                return input;
            }

            public DeviceDisplay getDeviceDisplay() {
                return screen;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        };
        Common emulator = new Common(context);
        List params = new ArrayList(Arrays.asList(new String[] {"--rms", "memory", "--appclassloader",
                "system", "--resizableDevice", "240", "320"}));
        File manifest = new File("src/main/jad/MANIFEST.MF"); // the suite's attributes (MIDlet-Version ...)
        if (manifest.exists()) {
            params.add("--propertiesjad");
            params.add(manifest.getAbsolutePath()); // MicroEmulator 2.0.4 takes a file path here (a URL falls back to the flag)
        }
        params.add(midletClass);
        emulator.initParams(params, new DeviceEntry("Default device", null,
                "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        ((J2SEDeviceDisplay) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayPaintable(new Rectangle(0, 0, 240, 320));
        emulator.initMIDlet(true);
        waitUntil("a first screen", new Check() {
            public boolean ok() {
                return current() != null;
            }
        }, 10000);
        return MIDletBridge.getCurrentMIDlet();
    }

    public static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    public static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    public static Displayable current() {
        try {
            return display().getCurrent();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** Presses and releases a key (a game or soft key code such as -1..-7, or '0'..'9', '*', '#'). */
    public static void key(int code) {
        DisplayAccess display = display();
        display.keyPressed(code);
        pause(30);
        display.keyReleased(code); // on the same display, even if the key quit the MIDlet
        pause(60);
    }

    public static void keys(int code, int times) {
        for (int i = 0; i < times; i++) {
            key(code);
        }
    }

    public static void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        pause(60);
    }

    /** The commands of the current Displayable. */
    public static Vector commands() {
        try {
            Method m = Displayable.class.getDeclaredMethod("getCommands", new Class[0]);
            m.setAccessible(true);
            return (Vector) m.invoke(current(), new Object[0]);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Command command(String label) {
        Vector v = commands();
        for (int i = 0; i < v.size(); i++) {
            Command c = (Command) v.elementAt(i);
            if (label.equals(c.getLabel())) {
                return c;
            }
        }
        return null;
    }

    /** Fires the soft-key command with this label on the current Displayable. */
    public static void press(String label) {
        Command c = command(label);
        if (c == null) {
            throw new AssertionError("no command " + label + " on " + current());
        }
        display().commandAction(c, current());
        pause(100);
    }

    /** Paints the current Canvas into an off-screen 240 x 320 image and returns it. */
    public static Image snapshot() {
        Image img = Image.createImage(240, 320);
        display().paint(img.getGraphics());
        return img;
    }

    public interface Check {
        boolean ok();
    }

    public static void waitUntil(String what, Check check, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!check.ok()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what + "; current: " + current());
            }
            pause(20);
        }
    }

    public static void waitFor(final Class type, long ms) {
        waitUntil(type.getName(), new Check() {
            public boolean ok() {
                return type.isInstance(current());
            }
        }, ms);
    }

    public static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static boolean isCanvas() {
        return current() instanceof Canvas;
    }
}
