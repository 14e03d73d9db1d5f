/*
 * Plays one paid campaign from the main menu through its stages with Play's helpers, and checks
 * scores, lives, medals and what the record store keeps. The methods run in name order on the
 * program booted in bootPaid, and each continues where the last one stopped. a wins stage 0 and
 * enters stage 1; b loses stage 1 and exits; c reloads the campaign, wins stage 1 and buys items
 * for stage 2; d pauses and leaves stage 2; e plays free play. record() reopens the store on each
 * call, so every read sees what the game has written.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** A paid player's campaign, played from the main menu: one boot, the jobs in order. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StageCampaignTest {
    @BeforeClass
    public static void bootPaid() throws Exception {
        Play.setPaid();
        Play.boot();
    }

    private static SettingsStore record() {
        return SettingsStore.open((byte) 0);
    }

    @Test
    public void a_winScoresShowsTheNewMedalAndMovesTheCampaignOn() {
        Phone.key(-5); // new game
        Play.until("difficulty", "sd", 5000);
        Phone.key(-5); // easy
        Play.until("training stage", "StageScene", 20000);
        StageScene s = Play.playTo(true);
        assertEquals(0, s.gameId);
        assertEquals(3, s.lanes);
        assertEquals(5, s.hits);
        assertEquals(5 * 10, s.stagePoints); // 10 a catch on easy
        Play.untilState(5, 5000);
        // The result state adds LIFE_BONUS for each remaining life, and the score is the 50 stage
        // points plus that bonus.
        assertEquals(s.lives * StageScene.LIFE_BONUS, s.bonus);
        assertEquals(s.stagePoints + s.bonus, s.score);
        int score = s.score;
        Phone.key(-5);
        Play.until("the first-win medal page", "mdl", 20000);
        assertEquals(2, GameScreen.pageStates[7]);
        Phone.key(-7); // next
        Play.until("stage 1", "StageScene", 20000);
        assertEquals(1, ((StageScene) Play.scene()).gameId);
        assertEquals(score, ((StageScene) Play.scene()).score);
        // gs 1 and ps7 2 show that the campaign step and the medal page state were written to the
        // store.
        assertEquals(1, record().getInt("gs"));
        assertEquals(2, record().getInt("ps7"));
    }

    @Test
    public void b_keysAfterTheLastLifeEndInTheLossThenRetryAndExit() {
        Play.untilState(3, 10000);
        StageScene s = (StageScene) Play.scene();
        Play.miss(s);
        Play.miss(s);
        // One frame's burst: the last life goes, then enough fires on two lanes to reach the goal.
        synchronized (Play.field(Play.screen(), BaseScreen.class, "lock")) {
            Play.miss(s);
            // Each round fires, moves up, fires and moves down, so the fires land on two lanes.
            for (int i = 0; i < 20; i++) {
                Phone.key(-5);
                Phone.key(-1);
                Phone.key(-5);
                Phone.key(-2);
            }
        }
        // The doors close over the stage: the slide passes through the middle of its way.
        Phone.waitUntil("the doors part shut", new Phone.Check() {
            public boolean ok() {
                int y = ((Integer) Play.field(Play.scene(), GameScene.class, "slideY")).intValue();
                // State 7 with slideY past 0 but short of half the screen height catches the doors
                // while they are still moving.
                return Play.state() == 7 && y > 0 && y < Play.screen().getHeight() / 2;
            }
        }, 5000);
        Play.untilState(6, 8000);
        assertEquals(0, s.lives);
        // No catch was counted: the fires after the last life did not score.
        assertEquals(0, s.hits);
        Phone.key(-5); // retry
        Play.untilState(3, 8000);
        // Retry restores LIVES, clears hits and resets the score to startScore on the same
        // StageScene object.
        assertEquals(StageScene.LIVES, s.lives);
        assertEquals(0, s.hits);
        assertEquals(s.startScore, s.score);
        // No key is pressed here; a light left to go out counts as a miss and costs one life.
        Phone.waitUntil("a light going out", new Phone.Check() {
            public boolean ok() {
                return ((StageScene) Play.scene()).misses == 1;
            }
        }, 5000);
        assertEquals(StageScene.LIVES - 1, s.lives);
        Play.loseAndExit();
        Play.until("main menu", "mm", 20000);
        assertEquals(2, GameScreen.pageStates[2]); // stages lost this campaign
        assertEquals(1, GameScreen.goldCount);
    }

    @Test
    public void c_continueResumesFromTheRecordAndItemsActAndCost() {
        // A restart reads the campaign from the record store.
        GameScreen.goldCount = 0;
        // With goldCount at 0 and currentScore at -1 before loadPhase(2), the 1 read back can only
        // come from the store.
        GameScreen.currentScore = -1;
        Play.screen().loadPhase(2);
        assertEquals(1, GameScreen.goldCount);
        Phone.key(-5); // continue
        Play.until("stage 1", "StageScene", 20000);
        assertEquals(1, ((StageScene) Play.scene()).gameId);
        Play.playTo(true);
        Play.untilState(5, 5000);
        Phone.key(-5);
        Phone.waitUntil("the next page", new Phone.Check() {
            public boolean ok() {
                return Play.mode().equals("mdl") || Play.mode().equals("ima");
            }
        }, 20000);
        // The medal page appears only sometimes, so the wait accepts either mode and steps past a
        // medal page with next.
        if (Play.mode().equals("mdl")) { // a clean stage earns a medal
            Play.until("medal page", "mdl", 5000);
            Phone.key(-7);
        }
        Play.until("item shop", "ima", 20000);
        int points = GameScreen.currentScore;
        assertTrue(points >= 90 + 80);
        Phone.key(-5); // item 0: one more life
        Phone.keys(-2, 6);
        Phone.key(-5); // item 6: points x2
        Phone.key(-7);
        Play.until("stage 2 with items", "StageScene", 20000);
        StageScene s = (StageScene) Play.scene();
        assertEquals(2, s.gameId);
        // Stage 2 starts at the score less the 50 and 80 spent; with 300 points it would start at
        // 170.
        assertEquals(points - 50 - 80, s.score);
        assertEquals(StageScene.LIVES + 1, s.lives);
        assertEquals(2, s.multiplier);
        Play.untilState(3, 10000);
        Play.hit(s);
        assertEquals(2 * 10, s.stagePoints);
    }

    @Test
    public void d_pauseMenuResumesTogglesAndExitsAfterConfirming() {
        StageScene s = (StageScene) Play.scene();
        Phone.key(-6);
        Play.untilState(9, 3000);
        // While paused in state 9, the music clock stands still across 300 ms.
        long clock = s.getMusicTime();
        Phone.pause(300);
        assertEquals(clock, s.getMusicTime());
        Phone.key(-5); // resume
        Play.untilState(3, 3000);
        Phone.key(-6);
        Play.untilState(9, 3000);
        boolean sound = Play.screen().soundPlaying;
        Phone.key(-2);
        Phone.key(-5);
        assertEquals(!sound, Play.screen().soundPlaying);
        assertEquals(sound ? 0 : 1, record().getInt("so"));
        Phone.keys(-2, 2);
        Phone.key(-5);
        assertEquals(false, Play.screen().vibrateOn);
        assertEquals(0, record().getInt("vo"));
        Phone.keys(-2, 3);
        Phone.key(-5); // exit
        // Exit asks first in state 10: -7 returns to the pause menu and -6 leaves for the main
        // menu.
        Play.untilState(10, 3000);
        Phone.key(-7); // no
        Play.untilState(9, 3000);
        Phone.keys(-2, 3);
        Phone.key(-5);
        Play.untilState(10, 3000);
        Phone.key(-6); // yes
        Play.until("main menu", "mm", 20000);
        assertEquals(2, GameScreen.goldCount);
    }

    @Test
    public void e_freePlayPlaysTheChosenGameAndLevel() {
        // The campaign score must be the same after free play, since a practice stage starts at
        // score 0 and leaves currentScore and goldCount alone.
        int points = GameScreen.currentScore;
        Phone.keys(-2, 2);
        Phone.key(-5); // free play
        Play.until("games", "ar", 5000);
        Phone.key(-5); // the first game, won in the campaign
        Play.until("levels", "ls", 5000);
        Phone.key(-5); // easy
        Play.until("practice stage", "StageScene", 20000);
        StageScene s = (StageScene) Play.scene();
        assertEquals(1, s.gameId);
        assertEquals(0, s.level);
        assertTrue(s.autoAdvance);
        assertEquals(0, s.score);
        Play.playTo(true);
        Play.untilState(5, 5000);
        Phone.key(-5);
        Play.until("main menu", "mm", 20000);
        assertEquals(2, GameScreen.goldCount);
        assertEquals(points, GameScreen.currentScore);
    }
}
