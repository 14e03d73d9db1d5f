/*
 * Boots the phone harness once, keeps the GameCanvas it shows, and builds a fresh battle for each
 * test so that moves and damage in one test never carry into another. The tests check three rules:
 * which cells take a unit, how far damage rolls spread, and when checkResult reports a win or a
 * loss.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import harness.Phone;
import org.junit.BeforeClass;
import org.junit.Test;

/** The battle's rules on the first map (hero at 5,12; guards at 4,3 and 6,3; rock at 2,3). */
public class BattleRulesTest {
    private static GameCanvas game;

    @BeforeClass
    public static void boot() {
        Phone.start("app.ResourceLoader");
        game = (GameCanvas) Phone.current();
    }

    private static LevelScreen battle() {
        LevelScreen battle = new LevelScreen("a", game, 0, (byte) 0, true);
        // load() runs before returning, so the map's hero, guards and rock are already in place
        // when a test reads a cell.
        battle.load();
        return battle;
    }

    @Test
    public void cellsHoldOneUnitAndOnlyOpenGround() {
        LevelScreen battle = battle();
        Unit hero = battle.actorAt(5, 12);
        Unit guard = battle.actorAt(4, 3);
        assertEquals(0, hero.type);
        assertEquals(9, guard.type);
        // The hero's cell is taken, so the guard is refused; the next two refusals are for the
        // rock and for a cell off the map.
        assertFalse(battle.placeActor(5, 12, guard));
        assertFalse(battle.placeActor(2, 3, hero));
        assertFalse(battle.placeActor(-1, 0, hero));
        assertNull(battle.actorAt(10, 0));
        assertTrue(battle.placeActor(5, 11, hero));
        assertSame(hero, battle.actorAt(5, 11));
        // Placing a unit again on the cell it already holds succeeds.
        assertTrue(battle.placeActor(5, 11, hero));
        battle.removeActorAt(5, 11);
        assertTrue(battle.placeActor(5, 11, guard));
    }

    @Test
    public void damageVariesByATenthAndCountersWeigh() {
        LevelScreen battle = battle();
        // A fixed seed makes the 200 rolls repeatable.
        GameCanvas.random = new Random(7);
        for (int i = 0; i < 200; i++) {
            int plain = battle.rollDamage(100, false, false);
            int strong = battle.rollDamage(100, true, false);
            int weak = battle.rollDamage(100, false, true);
            // Base 100 gives 90 to 110; a counter gives 150 plus or minus 15; a weak hit gives 75
            // plus or minus a tenth, so 67 to 82.
            assertTrue(plain + "", plain >= 90 && plain <= 110);
            assertTrue(strong + "", strong >= 135 && strong <= 165);
            assertTrue(weak + "", weak >= 67 && weak <= 82);
        }
        // Even a zero base deals at least 1.
        assertEquals(1, battle.rollDamage(0, true, false));
    }

    @Test
    public void wonWhenNoEnemyIsLeftLostWhenTheHeroFalls() {
        LevelScreen battle = battle();
        assertEquals(0, battle.checkResult());
        Unit[] guards = {battle.actorAt(4, 3), battle.actorAt(6, 3)};
        for (int i = 0; i < guards.length; i++) {
            assertTrue(guards[i].takeDamage(1000));
            battle.removeDefeated(guards[i].type);
        }
        // The result turns to 1 only after both guards are removed.
        assertEquals(1, battle.checkResult());
        battle.update();
        assertEquals(GameCanvas.labelNext, battle.caption);

        battle = battle();
        battle.actorAt(5, 12).takeDamage(1000);
        // A fallen hero gives -1 while both guards still stand.
        assertEquals(-1, battle.checkResult());
    }
}
