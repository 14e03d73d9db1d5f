package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import harness.Phone;

/** An unpaid player: a new game goes to the trial / buy screen; a trial stage ends there again. */
public class StageTrialTest {
    @Test
    public void newGameAndTheEndOfATrialStageLeadToTheBuyScreen() {
        Play.boot();
        Phone.key(-5); // new game
        Play.until("difficulty", "sd", 5000);
        Phone.key(-5);
        Play.until("trial / buy screen", "BillScene", 20000);
        assertEquals(5, Play.screen().loadTimer());
        Phone.key(-6); // try
        Play.until("trial stage", "StageScene", 20000);
        assertEquals(4, Play.screen().loadTimer());
        Play.loseAndExit();
        Play.until("trial / buy screen", "BillScene", 20000);
    }
}
