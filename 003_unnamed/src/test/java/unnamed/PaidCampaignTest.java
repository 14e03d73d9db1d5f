/*
 * Checks a paid player's saved campaign: the item shop's point budget, the question asked before a
 * new game overwrites the save, and high-score entry and ranking. boot() sets BillingManager's
 * purchased flag by reflection before starting the program, so the menus shown are the paid ones.
 * The methods run in name order on that one program. a and c build a save with savedGame, b starts
 * from the main menu a leaves and ends at mode sd, and c backs out from there.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** A paid player's saved campaign: the item shop, the overwrite question and a ranking score. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PaidCampaignTest {
    @BeforeClass
    public static void boot() throws Exception {
        Play.setPaid();
        Play.boot();
    }

    static GameScreen screen() {
        return Play.screen();
    }

    /** A saved campaign at this game (easy) with these points, and a fresh main menu. */
    static void savedGame(int game, int points) {
        screen().resetGame(false, (byte) 0);
        screen().saveTimers(0, game, false);
        screen().saveCounter(points, true);
        // The rebuilt menu also has mode mm, so the wait compares scene objects: the cup message,
        // handled on the next frame, must bring a new scene before Play.until runs.
        final BaseScene old = Play.scene();
        screen().sendMessage(Message.create("cup", new byte[][] {"mm".getBytes()}));
        Phone.waitUntil("new menu", new Phone.Check() {
            public boolean ok() {
                return Play.scene() != old;
            }
        }, 5000);
        Play.until("mm", "mm", 10000);
    }

    static void pick(SelectPanel shop, int row) {
        // selectedIndex is reread after each press, so the cursor moves up or down toward row from
        // wherever the last pick left it.
        while (shop.selectedIndex != row) {
            Phone.key(shop.selectedIndex < row ? -2 : -1);
        }
        Phone.key(-5);
    }

    static int timer(String name) {
        return ((Integer) Play.field(Play.scene(), IntroScreen.class, name)).intValue();
    }

    @Test
    public void a_itemShopTakesOneItemPerGroupWithinThePoints() {
        savedGame(2, 300);
        Phone.key(-5); // continue
        Play.until("item shop", "ima", 10000);
        SelectPanel shop = screen().optionMenu;
        pick(shop, 2); // three lives, 120
        pick(shop, 0); // extra life, 50: same group, replaces it
        assertEquals(50, shop.selectionTotal);
        pick(shop, 5); // slowest light, 120
        pick(shop, 8); // points x4, 200: 370 > 300, refused
        // A refused pick leaves the total at 170 and starts IntroScreen's flashTimer instead.
        assertTrue(timer("flashTimer") > 0);
        assertEquals(170, shop.selectionTotal);
        pick(shop, 7); // points x3, 150: 320 > 300, refused
        pick(shop, 6); // points x2, 80
        // Only rows 0, 5 and 6 are held: 50 + 120 + 80 = 250, within the 300 points.
        assertArrayEquals(new int[] {1, 0, 0, 0, 0, 1, 1, 0, 0}, shop.selectedFlags);
        assertEquals(250, shop.selectionTotal);
        pick(shop, 0); // taking one back is always allowed
        assertEquals(200, shop.selectionTotal);
        Phone.key(-6); // menu
        Play.until("main menu", "mm", 10000);
    }

    @Test
    public void b_newGameAsksBeforeOverwritingTheSavedGame() {
        Phone.keys(-2, 1);
        Phone.key(-5);
        Play.until("overwrite?", "ays", 5000);
        Phone.key(-7);
        Play.until("no", "mm", 5000);
        // After no, the cursor still rests on new game, so a single fire asks the question again.
        Phone.key(-5);
        Play.until("overwrite?", "ays", 5000);
        Phone.key(-6);
        Play.until("difficulty", "sd", 5000);
    }

    @Test
    public void c_rankingScoreAsksForANameAndKeepsIt() {
        Phone.key(-6);
        Play.until("main menu", "mm", 5000);
        savedGame(7, 0);
        Phone.key(-5); // continue: the last game
        Play.until("stage", "StageScene", 20000);
        Play.playTo(true);
        Play.untilState(5, 5000);
        Phone.key(-5);
        Phone.waitUntil("name entry or medal page", new Phone.Check() {
            public boolean ok() {
                return Phone.current() instanceof TextBox || Play.scene() instanceof IntroScreen && "mdl".equals(Play.mode());
            }
        }, 20000);
        if (!(Phone.current() instanceof TextBox)) {
            Play.until("medal page", "mdl", 10000);
            Phone.key(-7); // next
        }
        Phone.waitFor(TextBox.class, 5000);
        ((TextBox) Phone.current()).setString("Zed");
        Phone.press(GameScreen.sntText);
        Play.until("high scores", "hs", 10000);
        // The table is replaced by an empty array and refilled by loadPhase(2), so finding Zed in
        // table 0 proves the name was written to the store, not only kept in memory.
        GameScreen.highScores = new String[3][5][2];
        screen().loadPhase(2); // reads the store as a restart does
        String table = "";
        for (int rank = 0; rank < 5; rank++) {
            table += GameScreen.highScores[0][rank][0] + " ";
        }
        // Eve missing shows that an earlier entry was pushed out of the five ranks.
        assertTrue(table, table.indexOf("Zed") >= 0 && table.indexOf("Eve") < 0);
    }

    @Test
    public void d_highScoreRankingKeepsTiesBehindAndDropsTheLast() {
        GameScreen s = screen();
        s.insertHighScore("Tie", 400, 1); // table 1: 1000 800 600 400 200
        assertEquals("Tie", GameScreen.highScores[1][4][0]);
        // Tie equals Dot's 400 and goes behind it, taking the last rank from 200. Low at 150 ranks
        // below all five and is dropped. Top at 1001 then leads and pushes Tie out.
        s.insertHighScore("Low", 150, 1);
        s.insertHighScore("Top", 1001, 1);
        String[][] t = GameScreen.highScores[1];
        assertEquals("Top 1001,Ace 1000,Bea 800,Cid 600,Dot 400", t[0][0] + " " + t[0][1] + "," + t[1][0] + " " + t[1][1] + ","
                + t[2][0] + " " + t[2][1] + "," + t[3][0] + " " + t[3][1] + "," + t[4][0] + " " + t[4][1]);
        // nm14 holds the name at rank 4 of table 1, matching t[4] above.
        assertEquals("Dot", SettingsStore.open((byte) 0).getString("nm14"));
        assertEquals(null, SettingsStore.open((byte) 0).getString("nm20"));
    }
}
