package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import java.util.concurrent.CountDownLatch;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import harness.Phone;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** A paid player's campaign from the menu: level 1 won (on to the shop), level 2 lost (high-score entry). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BattleTest {
    private static GameCanvas game;

    @BeforeClass
    public static void boot() throws Exception {
        Play.set(BillingManager.class, null, "purchased", Boolean.TRUE);
        Phone.start("app.ResourceLoader");
        game = (GameCanvas) Phone.current();
        game.setInterval(10);
    }

    static void waitFor(final String what, final Class scene, final String state) {
        Phone.waitUntil(what, new Phone.Check() {
            public boolean ok() {
                BaseScene s = game.currentScene;
                try {
                    return scene.isInstance(s) && s.loadProgress >= 100 && (state == null || state.equals(Drive.field(s, "state")));
                } catch (Exception e) {
                    return false;
                }
            }
        }, 20000);
    }

    /**
     * The battle loads behind the press-a-key view; once that is drawn at 100, fire opens it and is
     * no order (no frame runs until the battle is up), then the view pans to the hero (keys wait
     * for that).
     */
    static LevelScreen enterBattle() {
        waitFor("battle loaded", LevelScreen.class, null);
        Phone.waitUntil("loading view drawn at 100", new Phone.Check() {
            public boolean ok() {
                return game.finished;
            }
        }, 5000);
        synchronized (Drive.field(game, "lock")) {
            // pressed on this thread: the display's own may be waiting for the lock to paint
            game.keyPressed(-5);
            Phone.waitUntil("battle up", new Phone.Check() {
                public boolean ok() {
                    return game.currentScene.loadProgress == 101;
                }
            }, 5000);
        }
        Phone.waitUntil("battle shown", new Phone.Check() {
            public boolean ok() {
                return Boolean.TRUE.equals(Drive.field(Drive.field(game.currentScene, "map"), "enabled"));
            }
        }, 10000);
        assertNull(Drive.field(game.currentScene, "selected"));
        return (LevelScreen) game.currentScene;
    }

    static void waitResult(final LevelScreen battle) {
        Phone.waitUntil("battle result", new Phone.Check() {
            public boolean ok() {
                return GameCanvas.labelNext.equals(battle.caption);
            }
        }, 30000);
    }

    @Test
    public void a_winGoesToShop() throws Exception {
        waitFor("sound prompt", GameScreen.class, "n");
        Phone.key(-6);
        waitFor("title", GameScreen.class, "c");
        Phone.key(-5);
        waitFor("menu", GameScreen.class, "a");
        Phone.pause(500);
        Phone.key(-5); // new game
        waitFor("modes", GameScreen.class, "p");
        // easy, and a key pressed before the loading view is first drawn (the display's event
        // thread held until the game message is handled) is taken like any other
        final CountDownLatch release = new CountDownLatch(1);
        synchronized (Drive.field(game, "lock")) {
            Phone.key(-5); // easy
            Display.getDisplay(Phone.midlet()).callSerially(new Runnable() {
                public void run() {
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                    }
                }
            });
            Phone.key(-2);
        }
        Phone.waitUntil("game message", new Phone.Check() {
            public boolean ok() {
                return game.listVisible;
            }
        }, 5000);
        release.countDown();
        LevelScreen battle = enterBattle();
        Phone.key(-5);
        Phone.key('1');
        Phone.keys(-1, 8); // to the guard at 4,3
        Phone.key(-5);
        waitResult(battle);
        assertEquals(1, battle.checkResult());
        Phone.key(-7);
        waitFor("shop", ShopScreen.class, null);
        assertEquals(1, game.level);
        assertEquals(250, game.maxScore);
    }

    @Test
    public void b_lossEndsCampaign() throws Exception {
        Phone.pause(500);
        Phone.keys(-2, 3);
        Phone.key(-5); // to battle
        Phone.key(-6); // yes
        LevelScreen battle = enterBattle();
        waitResult(battle); // the lone hero is overrun
        assertEquals(-1, battle.checkResult());
        Phone.key(-7);
        Phone.waitFor(TextBox.class, 5000);
        // the campaign's end is stored at once: a restart from the name entry finds no coins
        assertEquals(0, SettingsStore.open((byte) 0).getInt(GameCanvas.timerKey));
        ((TextBox) Phone.current()).setString("ANN");
        Phone.press(GameCanvas.labelNext);
        waitFor("high scores", GameScreen.class, "b");
        assertEquals("ANN", GameCanvas.highScores[0][0][0]);
        assertTrue(Integer.parseInt(GameCanvas.highScores[0][0][1]) >= 100);
        assertEquals(0, game.level);
        assertTrue(game.hintsOn); // no campaign left to continue
    }
}
