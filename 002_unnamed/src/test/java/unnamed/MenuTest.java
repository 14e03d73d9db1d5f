/*
 * Drives a new player's session through the phone harness: Phone.key sends key codes, Drive.choose
 * picks a main-menu entry and Drive.waitState blocks until the scene reaches a state letter. The
 * tests run in name order and share one running program. Only a_ starts it, so each later test
 * begins in the main menu state "a" and must return there for the next one.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** A new player: splash, sound prompt (yes), title, loading, main menu and its entries, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    @Test
    public void a_splashSoundYesTitleAndLoadingLeadToTheMainMenu() {
        Phone.start("app.ResourceLoader");
        Phone.pause(1500);
        assertTrue(Drive.drawn());
        Drive.waitState("n", 30000);
        // Key -6 answers yes to the sound prompt, so SoundPlayer reports sound on once state "c"
        // is reached; SoundOffTest covers the -7 answer.
        Phone.key(-6);
        Drive.waitState("c", 2000);
        assertTrue(new SoundPlayer().isEnabled());
        Phone.key(-5);
        Drive.waitState("a", 10000);
        assertTrue(Drive.drawn());
    }

    @Test
    public void b_helpPages() {
        Drive.choose(4);
        Drive.waitState("e", 2000);
        Phone.key(-5);
        Drive.waitState("f", 2000);
        Phone.key(-7);
        Drive.waitState("e", 2000);
        // After -7 has returned to page "e", -2 moves down one entry, so -5 now opens page "g"
        // instead of "f".
        Phone.key(-2);
        Phone.key(-5);
        Drive.waitState("g", 2000);
        assertTrue(Drive.drawn());
        Phone.key(-6);
        Drive.waitState("a", 2000);
    }

    @Test
    public void c_aboutShowsTheVersion() {
        Drive.choose(5);
        Drive.waitState("d", 2000);
        assertTrue(((String) Drive.field(Drive.scene(), "versionText")).endsWith(" 1.0.0"));
        Phone.key(-6);
        Drive.waitState("a", 2000);
    }

    @Test
    public void d_settingsTogglesAreStored() {
        Drive.choose(3);
        Drive.waitState("i", 2000);
        // Sound has been on since a_, so -5 toggles music off, -2 moves down and -5 toggles sound
        // off; the 200 ms pause lets both values reach store 0 before they are read.
        Phone.key(-5);
        Phone.key(-2);
        Phone.key(-5);
        Phone.pause(200);
        SettingsStore stored = SettingsStore.open((byte) 0);
        assertEquals(0, stored.getInt(GameCanvas.musicKey));
        assertEquals(0, stored.getInt(GameCanvas.soundKey));
        assertFalse(new SoundPlayer().isEnabled());
        Phone.key(-6);
        Drive.waitState("a", 2000);
    }

    @Test
    public void e_highScoresShowTheDefaultRows() {
        Drive.choose(2);
        Drive.waitState("b", 2000);
        Phone.key(-5);
        Phone.pause(300);
        assertEquals(GameCanvas.labelBack, Drive.scene().caption);
        assertEquals("AL", GameCanvas.highScores[0][4][0]);
        assertEquals("0", GameCanvas.highScores[0][4][1]);
        assertTrue(Drive.drawn());
        Phone.key(-7);
        Phone.key(-6);
        Drive.waitState("a", 2000);
    }

    @Test
    public void f_exitEndsTheProgram() {
        Drive.choose(6);
        Phone.waitUntil("exit", new Phone.Check() {
            public boolean ok() {
                return !(Phone.current() instanceof GameCanvas);
            }
        }, 3000);
    }
}
