/*
 * Checks the high-score name entry and the ranking kept by GameCanvas; the tests run in name order
 * and share the booted host. The first sends a level-end message carrying a score, fills in the
 * name, then starts a new canvas and checks that the score was read back from the record store.
 * The second adds seven scores to one table and checks which five are kept and in what order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** The high-score name entry staged by "b" (as the battle sends it at a campaign's end), and the ranking. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class HighScoreTest {
    /**
     * Renders the five rows of table t as name and score pairs, for example "ZED 700 AL 0 ...",
     * with the trailing space trimmed.
     */
    static String table(int t) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < 5; i++) {
            b.append(GameCanvas.highScores[t][i][0]).append(' ').append(GameCanvas.highScores[t][i][1]).append(' ');
        }
        return b.toString().trim();
    }

    @Test
    public void a_aRankingScoreAsksForANameShownInTheTableAfterARestart() {
        GameCanvas host = Play.bootToMenu();
        host.currentLevelIndex = 1;
        // The score travels as the bytes of the text "700".
        host.sendMessage(Message.create(GameCanvas.loadMsgType, new byte[][]{"700".getBytes()}));
        host.showScene(Drive.scene().name);
        Phone.waitUntil("name entry", () -> Phone.current() instanceof TextBox, 3000);
        ((TextBox) Phone.current()).setString("ZED");
        Phone.press(GameCanvas.labelNext);
        Drive.waitState("b", 5000);
        assertEquals(GameCanvas.labelBack, Drive.scene().caption);
        // restart: a new canvas reads the tables from the record store
        GameCanvas.highScores = new String[3][5][2];
        final GameCanvas again = new GameCanvas(0, (app.ResourceLoader) Phone.midlet());
        Display.getDisplay(Phone.midlet()).setCurrent(again);
        Phone.waitUntil("restart", () -> Phone.current() == again, 3000);
        Play.toMenu();
        Drive.choose(2);
        Play.waitList("b");
        Phone.key(-2);
        Phone.key(-5);
        Phone.pause(300);
        assertEquals(GameCanvas.highScores[1], Drive.field(again.stage, "cells"));
        assertEquals("ZED 700 AL 0 AL 0 AL 0 AL 0", table(1));
    }

    @Test
    public void b_rankingKeepsFiveAndPutsTiesBelow() {
        GameCanvas host = Play.host();
        host.currentLevelIndex = 2;
        host.addHighScore("A", 500);
        host.addHighScore("B", 300);
        host.addHighScore("C", 300);
        host.addHighScore("D", 400);
        host.addHighScore("E", 100);
        host.addHighScore("F", 200);
        host.addHighScore("G", 0);
        // C's 300 came after B's 300 and so ranks below it; E at 100 and G at 0 fall outside the
        // five kept rows.
        assertEquals("A 500 D 400 B 300 C 300 F 200", table(2));
        // The stored entry "n24" holds F, the name in the fifth kept row.
        assertEquals("F", SettingsStore.open((byte) 0).getString("n24"));
    }
}
