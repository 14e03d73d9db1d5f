package unnamed;

import org.junit.Test;

import harness.Phone;

public class ScratchStageTest {
    @Test
    public void look() throws Exception {
        java.lang.reflect.Field f = BillingManager.class.getDeclaredField("purchased");
        f.setAccessible(true);
        f.setBoolean(null, true);
        Play.boot();
        Play.shot("01-mm");
        Phone.key(-5); // new game
        Play.until("difficulty", "sd", 5000);
        Play.shot("02-sd");
        Phone.key(-5);
        Play.until("stage", "StageScene", 20000);
        Play.shot("03-doors");
        Play.untilState(3, 10000);
        Phone.pause(300);
        Play.shot("04-play");
        StageScene s = (StageScene) Play.scene();
        Play.hit(s);
        Play.hit(s);
        Play.shot("05-play2");
        Play.playTo(true);
        Play.untilState(5, 5000);
        Phone.pause(3200);
        Play.shot("06-result");
        Phone.key(-5);
        Play.until("medal", "mdl", 20000);
        Play.shot("07-medal");
        Phone.key(-7);
        Play.until("stage 1", "StageScene", 20000);
        Play.untilState(3, 10000);
        Phone.key(-6);
        Play.untilState(9, 3000);
        Play.shot("08-pause");
        Phone.key(-5);
        Play.untilState(3, 3000);
        Play.playTo(false);
        Play.untilState(6, 8000);
        Play.shot("09-gameover");
    }
}
