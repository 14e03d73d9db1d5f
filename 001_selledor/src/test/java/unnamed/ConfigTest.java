/*
 * Checks validateConfig against the shipped /config and against copies with one line changed, and
 * checks the shape of the locale text that config names. Each check loads a fresh
 * ActivationController through its own class loader, which puts a temporary /config ahead of the
 * shipped one. Validation therefore reads the copy, while all other classes and resources stay
 * shared.
 */
package unnamed;

import static org.junit.Assert.*;

import harness.Phone;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.BeforeClass;
import org.junit.Test;

/** validateConfig's rules on /config, and the shipped /config and locale text passing them. */
public class ConfigTest {

    @BeforeClass
    public static void boot() {
        Phone.start("selledor.miniBusMIDlet"); // the device the locale text's commands are made on
    }

    static String resource(String name) throws Exception {
        InputStream in = ConfigTest.class.getResourceAsStream(name);
        return new String(org.bouncycastle.util.io.Streams.readAll(in), "UTF-8");
    }

    /** Runs validateConfig of an ActivationController that reads this /config (and the shipped text). */
    static boolean valid(String config) throws Exception {
        // Each call gets its own temporary directory, placed ahead of the classes so that /config
        // resolves there.
        Path dir = Files.createTempDirectory("config");
        Files.write(dir.resolve("config"), config.getBytes("UTF-8"));
        URL classes = ActivationController.class.getProtectionDomain().getCodeSource().getLocation();
        URLClassLoader loader = new URLClassLoader(new URL[] {dir.toUri().toURL(), classes},
                ConfigTest.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                // Only classes whose names start with unnamed.ActivationController are defined by
                // this loader, so each call gets a fresh class that reads the new /config. All
                // other classes come from the parent.
                if (!name.startsWith("unnamed.ActivationController")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> c = findLoadedClass(name);
                return c != null ? c : findClass(name);
            }

            public URL getResource(String name) {
                // Resources are looked up here before the parent, the reverse of the usual order,
                // so the temporary /config wins over the shipped one.
                URL own = findResource(name);
                return own != null ? own : super.getResource(name);
            }
        };
        Object controller = loader.loadClass("unnamed.ActivationController").newInstance();
        Method validate = controller.getClass().getDeclaredMethod("validateConfig");
        validate.setAccessible(true);
        return ((Boolean) validate.invoke(controller)).booleanValue();
    }

    static String with(String[] lines, int index, String value) {
        String[] copy = (String[]) lines.clone();
        copy[index] = value;
        // The copy is joined with a trailing newline to keep the shipped file's line layout, and
        // the caller's array is left unchanged.
        return String.join("\n", copy) + "\n";
    }

    @Test
    public void shippedConfigPassesAndBadProductCodeOrPriceFails() throws Exception {
        String config = resource("/config");
        String[] lines = config.split("\n");
        assertEquals(25, lines.length);
        assertTrue(valid(config));
        assertFalse(valid(with(lines, 0, "MINIBUS"))); // product code must be 8 characters
        assertFalse(valid(with(lines, 1, "12000"))); // at most 4 digits
        assertFalse(valid(with(lines, 1, "2x"))); // digits only
        for (int i = 9; i <= 18; i++) {
            assertTrue(lines[i].length() >= 16); // key templates fill 16 bytes
        }
    }

    @Test
    public void localeTextHasNineLabelsAndAScreenPerBlock() throws Exception {
        String[] blocks = resource("/" + resource("/config").split("\n")[5]).split("\n\n");
        assertEquals(25, blocks.length);
        // Block 0 holds nine labels. Every later block is a screen of at least three lines, whose
        // first line is an id no other block repeats.
        assertEquals(9, blocks[0].split("\n").length);
        java.util.Set<String> ids = new java.util.HashSet<String>();
        for (int i = 1; i < blocks.length; i++) {
            assertTrue(blocks[i].split("\n").length >= 3);
            assertTrue(ids.add(blocks[i].split("\n")[0]));
        }
        assertTrue(blocks[20].endsWith(":BYPOINTCARD")); // the register list
    }
}
