/*
 * Walks the unpaid main menu on one program booted in boot(), with sound answered off, and checks
 * free play, hall of fame, settings, new game and the trial screen against the record store. The
 * methods run in name order and share that program and store: a's won-game flags decide what b may
 * open. Each test up to e returns to mode mm, while f quits. open, fire and soft each press one
 * key and then wait for a mode through Play.until, so a refused pick is checked by waiting for the
 * mode it already has.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** The main menu's entries as a new, unpaid user meets them, from app.MainMidlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenusTest {
    @BeforeClass
    public static void boot() {
        Play.boot();
    }

    static GameScreen screen() {
        return Play.screen();
    }

    /** Opens main menu row (unpaid, new: 0 new game, 1 free play, 2 hall of fame, 3 settings, ..., 6 buy, 7 exit). */
    static void open(int row, String mode) {
        // selected is reread after each down press, so row must be one the menu actually has.
        while (((Integer) Play.field(Play.scene(), IntroScreen.class, "selected")).intValue() != row) {
            Phone.key(-2);
        }
        Phone.key(-5);
        Play.until(mode, mode, 10000);
    }

    static void fire(String mode) {
        Phone.key(-5);
        Play.until(mode, mode, 10000);
    }

    static void soft(int key, String mode) {
        Phone.key(key);
        Play.until(mode, mode, 10000);
    }

    /** The text lines the shared panel shows. */
    static String shown() {
        SelectPanel panel = screen().optionMenu;
        StringBuffer out = new StringBuffer();
        String[] items = (String[]) Play.field(panel, SelectPanel.class, "items");
        String[][] lines = (String[][]) Play.field(panel, SelectPanel.class, "lines");
        String[][] rows = (String[][]) Play.field(panel, SelectPanel.class, "rows");
        // Any of the three arrays may be null and is then skipped; each row adds only its first
        // two cells, so a table reads as name then score.
        for (int i = 0; items != null && i < items.length; i++) {
            out.append(items[i]).append(' ');
        }
        for (int i = 0; lines != null && i < lines.length; i++) {
            for (int j = 0; j < lines[i].length; j++) {
                out.append(lines[i][j]).append(' ');
            }
        }
        for (int i = 0; rows != null && i < rows.length; i++) {
            out.append(rows[i][0]).append(' ').append(rows[i][1]).append(' ');
        }
        return out.toString();
    }

    @Test
    public void a_flagStringMarksWonGamesAndPersists() {
        assertFalse(screen().isFlagSet(2, 0));
        screen().setFlag(2, 0); // game 2 won on easy
        screen().setFlag(2, 1); // and on normal
        assertTrue(screen().isFlagSet(2, 0));
        assertTrue(screen().isFlagSet(2, 1));
        assertFalse(screen().isFlagSet(2, 2));
        assertFalse(screen().isFlagSet(1, 0));
        // The string holds, for each game, its number and three T/F marks, one per level: setting
        // levels 0 and 1 of game 2 turns 2FFF into 2TTF.
        assertEquals("0FFF1FFF2TTF3FFF4FFF5FFF6FFF7FFF", SettingsStore.open((byte) 0).getString("lu"));
    }

    @Test
    public void b_freePlayOffersOnlyWonGamesAndLevels() {
        open(1, "ar");
        boolean[] games = screen().optionMenu.checked;
        assertArrayEquals(new boolean[] {false, true, false, false, false, false, false}, games);
        // Firing on a locked entry keeps mode ar, so waiting for ar only shows that nothing else
        // opened.
        fire("ar"); // game 0 is locked: refused
        Phone.key(-2);
        fire("ls");
        assertArrayEquals(new boolean[] {true, true, false}, screen().optionMenu.checked);
        Phone.keys(-2, 2);
        fire("ls"); // hard is locked: refused
        soft(-7, "ar");
        soft(-6, "mm");
    }

    @Test
    public void c_hallOfFameShowsEachTableAndTheMedals() {
        open(2, "hl");
        Phone.keys(-2, 2);
        fire("hs");
        // shown() is also the failure message, so a mismatch prints the whole panel text.
        assertTrue(shown(), shown().startsWith("Ace 1500 Bea 1200"));
        soft(-7, "hl");
        Phone.keys(-2, 3);
        fire("mdl");
        soft(-7, "hl");
        soft(-6, "mm");
    }

    @Test
    public void d_settingsResetAfterConfirming() {
        open(3, "st");
        Phone.key(-2);
        fire("st"); // vibration off
        Phone.keys(-2, 2);
        fire("ray");
        soft(-7, "st"); // no: nothing reset
        assertFalse(screen().vibrateOn);
        Phone.keys(-2, 2);
        fire("ray");
        soft(-6, "st"); // yes
        // The yes answer restores both toggles, including the sound that boot answered off, and
        // writes vo 1 and ng 0 to the store.
        assertTrue(screen().vibrateOn);
        assertTrue(screen().soundPlaying);
        assertEquals(1, SettingsStore.open((byte) 0).getInt("vo"));
        assertEquals(0, SettingsStore.open((byte) 0).getInt("ng"));
        soft(-6, "mm");
    }

    @Test
    public void e_newGameRefusesLockedLevelsAndUnpaidGoesToTheTrial() {
        open(0, "sd"); // a fresh store has no saved game, so no overwrite question
        assertArrayEquals(new boolean[] {true, false, false}, screen().optionMenu.checked);
        Phone.key(-2);
        fire("sd"); // normal is locked: refused
        Phone.key(-1);
        fire("BillScene");
        // The surrounding spaces make this match a whole number. The panel shows the stored timer:
        // 5 here, as loadTimer reads at this screen in StageTrialTest, and 0 in f after
        // saveTimer(0).
        assertTrue(shown(), shown().indexOf(" 5 ") > 0);
        assertEquals(GameScreen.bpiTryText, Play.scene().title);
        soft(-7, "mm"); // buy: the stand-in takes no payment
        assertFalse(BillScene.isPurchased());
    }

    @Test
    public void f_usedUpTrialOffersOnlyBuyAndExitQuits() {
        screen().saveTimer(0);
        open(6, "BillScene"); // the unpaid menu's buy entry
        assertTrue(shown(), shown().indexOf(" 0 ") > 0);
        // With the timer at 0, the scene's -6 command is bpiExitText, and pressing it leaves the
        // GameScreen.
        assertEquals(GameScreen.bpiExitText, Play.scene().title);
        Phone.key(-6);
        Phone.waitUntil("quit", new Phone.Check() {
            public boolean ok() {
                return !(Phone.current() instanceof GameScreen);
            }
        }, 3000);
    }
}
