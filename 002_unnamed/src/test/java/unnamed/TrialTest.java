/*
 * Runs the unpaid trial in name order on one session. The trial screen's text shows the tries
 * left, each trial battle lowers loadPicCount by one (5 to 4 in a_), and the buy entry (8) leaves
 * the game unlicensed. c_ relies on b_ ending on the trial screen.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** Unpaid: new game leads through the mode list to the trial / buy screen; try counts down, buy stays unpaid, exit quits. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrialTest {
    /** Plays the trial game's battle just far enough to leave it for the menu. */
    static void leaveBattle() {
        // The LevelScreen must be loaded before -5; Play.waitScene then waits for a running, fully
        // loaded one before -6 twice leads back to menu "a".
        Phone.waitUntil("battle loaded", () -> Drive.scene() instanceof LevelScreen && Drive.scene().loadProgress >= 100, 5000);
        Phone.key(-5);
        Play.waitScene(LevelScreen.class);
        Phone.key(-6);
        Phone.key(-6);
        Drive.waitState("a", 5000);
    }

    @Test
    public void a_newGameOffersTheTrialWhoseTryCountsDown() {
        GameCanvas host = Play.bootToMenu();
        Drive.choose(1);
        Play.waitList("p");
        Phone.key(-5);
        InitScreen trial = (InitScreen) Play.waitScene(InitScreen.class);
        assertTrue(Play.listText().indexOf(": 5.") > 0);
        assertEquals(GameCanvas.labelTry, trial.title);
        Phone.key(-6);
        leaveBattle();
        assertEquals(4, host.loadPicCount());
    }

    @Test
    public void b_buyLeavesTheGameUnpaid() {
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
        assertTrue(Play.listText().indexOf(": 4.") > 0);
        Phone.key(-7);
        Drive.waitState("a", 5000);
        assertFalse(InitScreen.isLicensed() || Play.host().licensed);
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
    }

    @Test
    public void c_exitQuitsOnceTheTrialsAreUsedUp() {
        Play.host().savePicCount(1); // as after three more trial games
        Phone.key(-7);
        Drive.waitState("a", 5000);
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
        // With the count set to 1, this trial uses the last one, so the screen then shows ": 0."
        // with the labelExit title, where -6 quits.
        Phone.key(-6);
        leaveBattle();
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
        assertTrue(Play.listText().indexOf(": 0.") > 0);
        assertEquals(GameCanvas.labelExit, Drive.scene().title);
        Phone.key(-6);
        Phone.waitUntil("exit", () -> !(Phone.midlet() instanceof app.ResourceLoader), 3000);
    }
}
