/*
 * Starts the emulator once and shares its host across every test; each test installs a new
 * recording scene of its own. The tests cover the loader's progress and release order, routing
 * messages to a named scene or to the host, key and soft-key mapping, a scene handing control
 * back, settings that persist only when saved, and line wrapping of single characters.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.microedition.lcdui.Font;

import harness.Phone;
import org.junit.BeforeClass;
import org.junit.Test;

/** The host's rules: scene switching with the loader, message routing, keys, hand-back; RMS settings. */
public class EngineTest {
    static EngineMidlet.Host host;

    @BeforeClass
    public static void boot() {
        Phone.start("unnamed.EngineMidlet");
        host = EngineMidlet.host;
    }

    /**
     * Installs with the flag set to true, unlike the loader test, which passes false and watches
     * progress.
     */
    static EngineMidlet.Scene loaded(String name) {
        final EngineMidlet.Scene scene = new EngineMidlet.Scene(name, host);
        host.setScene(scene, true);
        return scene;
    }

    @Test
    public void loaderReports100UntilTheHostHasShownItThen101() {
        EngineMidlet.Scene first = loaded("one");
        final EngineMidlet.Scene second = new EngineMidlet.Scene("two", host);
        second.hold = true;
        host.setScene(second, false);
        // Polls for up to 2000 ms until the host has drawn progress 50, which only happens once
        // load is running and held.
        Phone.waitUntil("loader at 50", new Phone.Check() {
            public boolean ok() {
                return host.progress.contains(new Integer(50));
            }
        }, 2000);
        // The old scene is released while the new one is still loading.
        assertEquals("released", first.log.lastElement());
        assertEquals(0, second.paints + second.updates);
        second.hold = false;
        Phone.waitUntil("scene running", new Phone.Check() {
            public boolean ok() {
                return second.updates > 0 && second.paints > 0;
            }
        }, 2000);
        // Once loading ends the scene reports 101, while the last progress the host drew was 100.
        assertEquals(101, second.loadProgress);
        assertTrue(host.finished);
        assertEquals(new Integer(100), host.progress.lastElement());
    }

    @Test
    public void messagesGoToTheNamedSceneOrTheHostAndKeysAreMapped() {
        final EngineMidlet.Scene scene = loaded("menu");
        scene.setTitles("Back", null);
        // Reaches the scene because "menu" is among the targets; the next message, for "other"
        // only, never appears in the log.
        host.sendMessage(new Message(2, "x", "hs".getBytes(), new String[]{"other", "menu"}));
        host.sendMessage(new Message(2, "x", "no".getBytes(), new String[]{"other"}));
        // A message with no target goes to the host's handleMessage.
        host.sendMessage(Message.create("cup", new byte[][]{"mm".getBytes()}));
        Phone.key(-5);
        // The character '5' (53) arrives as -5 with the raw code second; -6 has the title "Back"
        // and becomes a command; -7 has no title and is not logged.
        Phone.key('5');
        Phone.key(-6);
        Phone.key(-7);
        Phone.waitUntil("keys", new Phone.Check() {
            public boolean ok() {
                return scene.log.size() >= 4;
            }
        }, 2000);
        // Waits so that any late, unwanted entry would be in the log before the check.
        Phone.pause(200);
        assertEquals("[message hs, key -5 -5, key -5 53, command -6 Back]", scene.log.toString());
        assertEquals("cup", host.handled.lastElement());
    }

    @Test
    public void aSceneHandingBackGetsNoKeysAndTheHostShowsAgain() {
        final EngineMidlet.Scene scene = loaded("done");
        final int shows = host.shows;
        host.showScene("done");
        // Sent after the scene has handed back control; the empty log shows it was not delivered.
        Phone.key(-5);
        Phone.waitUntil("showNotify", new Phone.Check() {
            public boolean ok() {
                return host.shows > shows;
            }
        }, 2000);
        assertTrue(scene.log.isEmpty());
        // Once the host has been shown again, this key is logged with -1 in both places.
        Phone.key(-1);
        Phone.pause(200);
        assertEquals("key -1 -1", scene.log.lastElement());
    }

    @Test
    public void settingsPersistOnlyOnSave() {
        SettingsStore store = SettingsStore.open((byte) 7);
        store.putInt("so", 1);
        store.putString("nm00", "Ann");
        store.putBytes("t", new byte[]{4, 2});
        store.save();
        // These changes come after save, so a store opened from storage does not see them yet.
        store.putInt("so", 0);
        store.remove("t");
        SettingsStore reopened = SettingsStore.open((byte) 7);
        assertEquals(1, reopened.getInt("so"));
        assertEquals("Ann", reopened.getString("nm00"));
        assertEquals(2, reopened.loadBytes("t", false)[1]);
        // A missing int reads as Integer.MIN_VALUE and a missing string as null.
        assertEquals(Integer.MIN_VALUE, reopened.getInt("nothing"));
        assertNull(reopened.getString("nothing"));
        store.save();
        reopened = SettingsStore.open((byte) 7);
        assertEquals(0, reopened.getInt("so"));
        // After the second save the removed bytes are gone, while the name saved earlier is still
        // there.
        assertNull(reopened.loadBytes("t", true));
        assertFalse(reopened.getString("nm00") == null);
    }

    /**
     * The timeout stops the test if wrapping never finishes.
     */
    @Test(timeout = 10000)
    public void wrapTextGivesACharacterWiderThanTheWidthALineOfItsOwn() {
        TextRenderer text = TextRenderer.getInstance(3);
        text.useFont(Font.getDefaultFont(), new int[]{0});
        // With width 0, each character that does not fit goes on a line of its own.
        assertEquals("[a, b]", Arrays.toString(text.wrapText("ab", 0)));
        text.lineBreakType = 0;
        assertEquals("[W, W]", Arrays.toString(text.wrapText("WW", 1)));
        // Restores the break type on the shared instance for later callers.
        text.lineBreakType = 3;
    }
}
