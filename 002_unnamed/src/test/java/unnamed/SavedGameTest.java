/*
 * Checks the saved-game paths with the game made paid, by setting BillingManager's static
 * purchased field before boot. The tests run in name order on one session. a_ leaves a started
 * game, b_ relies on it for continue and the overwrite prompt, and c_ relies on the progress b_
 * saves.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** Paid (set by this test only): new game in a chosen mode, continue, the overwrite confirmation, level select. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SavedGameTest {
    @Test
    public void a_newGameWithoutASavedGameStartsTheChosenMode() {
        Play.set(BillingManager.class, null, "purchased", Boolean.TRUE);
        GameCanvas host = Play.bootToMenu();
        assertTrue(host.hintsOn);
        Drive.choose(1);
        Play.waitList("p");
        // In mode list "p", -2 then -5 picks the second mode, which the game stores under modeKey
        // as 1.
        Phone.key(-2);
        Phone.key(-5);
        TrialTest.leaveBattle();
        assertFalse(host.hintsOn);
        assertEquals(1, SettingsStore.open((byte) 0).getInt(GameCanvas.modeKey));
    }

    @Test
    public void b_continueAndTheOverwriteConfirmation() {
        Drive.choose(0);
        TrialTest.leaveBattle();
        // With a game saved, new game first asks in "l": -7 declines back to the menu, and -6
        // accepts and opens the mode list.
        Drive.choose(1);
        Play.waitList("l");
        Phone.key(-7);
        Drive.waitState("a", 5000);
        Drive.choose(1);
        Play.waitList("l");
        Phone.key(-6);
        Play.waitList("p");
        Phone.key(-7);
        Drive.waitState("a", 5000);
        Play.host().saveProgress(); // the battle keeps a won level so
        Play.toMenu();
        Drive.choose(0);
        Play.waitScene(ShopScreen.class);
    }

    @Test
    public void c_levelSelectListsTheLevelsReached() {
        Play.toMenu();
        Drive.choose(7);
        Play.waitList("j");
        Phone.key(-5);
        Play.waitList("k");
        assertEquals(GameCanvas.labelBack, Drive.scene().caption);
        assertTrue(Play.listText().startsWith("No levels"));
        Phone.key(-7);
        Play.waitList("j");
        // The second entry of list "j" shows exactly one level row, and picking it starts a
        // LevelScreen in replay.
        Phone.key(-2);
        Phone.key(-5);
        Play.waitList("k");
        String[][] rows = (String[][]) Drive.field(Play.host().stage, "wrapped");
        assertEquals(1, rows.length);
        assertEquals("Level 1: Green hills", rows[0][0]);
        Phone.key(-5);
        Phone.waitUntil("replay", () -> Drive.scene() instanceof LevelScreen, 5000);
        assertTrue(((Boolean) Drive.field(Drive.scene(), "replay")).booleanValue());
    }
}
