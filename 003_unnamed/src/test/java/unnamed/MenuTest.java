/*
 * Plays the menu as a new player through the Menu helper, which reads IntroScreen's mode and moves
 * its cursor by key codes. The methods run in name order on one started program. Only the first
 * calls Phone.start, so each later method begins at the main menu its predecessor reached and must
 * end there again.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** A new player: splash, loading, sound prompt (on), title, main menu and its entries, exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    @Test
    public void a_splashLoadingSoundOnAndTitleLeadToTheMainMenu() {
        Phone.start("app.MainMidlet");
        // Menu.load waits for the loader to stand at 100, fires once to pass it, then waits for
        // the sound prompt mode.
        Menu.load("snf");
        Phone.key(-6);
        Menu.waitMode("sp", 2000);
        // The -6 soft key answers with the scene's title command; a stored sound value of 1 and an
        // enabled SoundPlayer show that the answer was on.
        assertEquals(1, SettingsStore.open((byte) 0).getInt(GameScreen.soundKey));
        assertTrue(new SoundPlayer().isEnabled());
        Phone.key(-5);
        Menu.load("mm");
    }

    @Test
    public void b_helpPages() {
        // 5 is an item id, not a row: choose finds it through the itemOrder row that soundSide
        // selects, so it still works if the rows are reordered.
        Menu.choose(5);
        Menu.waitMode("hp", 2000);
        Phone.key(-5);
        Menu.waitMode("gl", 2000);
        Phone.key(-7);
        Menu.waitMode("hp", 2000);
        Phone.key(-2);
        Phone.key(-5);
        Menu.waitMode("htp", 2000);
        Phone.key(-6);
        Menu.waitMode("mm", 2000);
    }

    @Test(timeout = 30000)
    public void c_aboutShowsTheVersion() {
        Menu.choose(6);
        Menu.waitMode("ab", 2000);
        String[] about = (String[]) Menu.field(Menu.scene(), "aboutText");
        assertEquals("1.0.0", about[about.length - 1].trim());
        // the wrap it rests on gives a character wider than the width a line of its own
        SelectPanel wrap = (SelectPanel) Menu.field(Menu.scene(), "menu");
        assertEquals("[a, b]", java.util.Arrays.toString(wrap.wrapText("ab", 0)));
        Phone.key(-6);
        Menu.waitMode("mm", 2000);
    }

    @Test
    public void d_settingsTogglesAreStored() {
        Menu.choose(4);
        Menu.waitMode("st", 2000);
        Phone.key(-5);
        Phone.key(-2);
        Phone.key(-5);
        // The pause gives the two toggles time to be handled before the store is reopened and
        // read.
        Phone.pause(200);
        SettingsStore stored = SettingsStore.open((byte) 0);
        assertEquals(0, stored.getInt(GameScreen.soundKey));
        assertEquals(0, stored.getInt(GameScreen.vibrateKey));
        Phone.key(-6);
        Menu.waitMode("mm", 2000);
    }

    @Test
    public void f_exitEndsTheProgram() {
        Menu.choose(7);
        Phone.waitUntil("exit", new Phone.Check() {
            public boolean ok() {
                return !(Phone.current() instanceof GameScreen);
            }
        }, 3000);
    }
}
