/*
 * Drives the shop scene. enter sets the host's level and coins and sends the shop message. open
 * waits for shop state 0 with its list settled, then moves down n entries, and act presses -6
 * twice per action. budget and deck read the shop's coins and the host's cards as "id:level". b_
 * runs after a_ on the same session and clears the cards first, so its counts start from an empty
 * squad.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import harness.Phone;

/** The shop between levels ("d", as the battle sends it after a won level): buy, upgrade, sell, to battle. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ShopTest {
    static void enter(int level, int coins) {
        GameCanvas host = Play.host();
        host.level = level;
        host.maxScore = coins;
        host.sendMessage(Message.create(GameCanvas.shopMsgType, null));
        Play.waitScene(ShopScreen.class);
    }

    /** Opens shop menu entry n: 0 buy, 1 upgrade, 2 sell, 3 to battle. */
    static void open(int n) {
        Phone.waitUntil("shop menu", () -> ((Byte) Drive.field(Drive.scene(), "state")).byteValue() == 0
                && Play.host().stage.animationDone, 3000);
        Phone.keys(-2, n);
        Phone.key(-5);
    }

    /** The action soft key, then yes when asked. */
    static void act(int times) {
        for (int i = 0; i < times; i++) {
            Phone.key(-6);
            Phone.key(-6);
        }
    }

    static int budget() {
        return ((Integer) Drive.field(Drive.scene(), "budget")).intValue();
    }

    static String deck() {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < Play.host().pieceList.size(); i++) {
            byte[] card = (byte[]) Play.host().pieceList.elementAt(i);
            b.append(card[0]).append(':').append(card[1]).append(' ');
        }
        return b.toString().trim();
    }

    /** The refusal shown instead of the yes / no prompt; Next dismisses it. */
    static void refused(String text) {
        Phone.key(-6);
        assertEquals(GameCanvas.labelNext, Drive.scene().caption);
        assertTrue(Play.listText(), Play.listText().startsWith(text));
        Phone.key(-7);
    }

    @Test
    public void a_buysAndSellsWithinTheMoneyAndStartsTheNextBattle() {
        Play.bootToMenu();
        enter(2, 250);
        open(0);
        act(1);
        // 250 coins buy slot 0 for 100; -4 moves to slot 1, which is bought for 100, leaving 50,
        // too little for another.
        Phone.key(-4);
        act(1);
        assertEquals(50, budget());
        refused("Not enough coins");
        assertEquals("4:0 6:0", deck());
        Phone.key(-7);
        open(2);
        act(1);
        // Selling the first card returns 80: 50 + 80 = 130, and the next battle gets 130 as
        // maxScore.
        assertEquals(130, budget());
        assertEquals("6:0", deck());
        Phone.key(-7);
        open(3);
        Phone.waitUntil("battle", () -> Drive.scene() instanceof LevelScreen, 5000);
        assertEquals(2, ((Integer) Drive.field(Drive.scene(), "level")).intValue());
        assertEquals(130, Play.host().maxScore);
    }

    @Test
    public void b_pricesAndLimits() {
        Play.host().pieceList.removeAllElements();
        enter(4, 2000);
        open(0);
        int[] prices = {100, 100, 100, 300};
        for (int slot = 0; slot < 4; slot++) {
            int before = budget();
            act(1);
            assertEquals(prices[slot], before - budget());
            Phone.key(-4);
        }
        // From slot 3, -3 three times returns to slot 0; three more buys at 100 leave 2000 - 600 -
        // 300 = 1100 and seven cards, a full squad.
        Phone.keys(-3, 3);
        act(3);
        assertEquals("4:0 4:0 4:0 4:0 6:0 5:0 15:0", deck());
        refused("Your squad is full");
        Phone.key(-7);
        open(1);
        act(3);
        assertEquals(1100 - 600, budget());
        refused("This unit is at its top level");
        // Three upgrades cost 600 in total and leave 500; the seventh card's upgrade then costs
        // 250, leaving 250.
        Phone.keys(-4, 6);
        act(1);
        assertEquals(250, budget());
        Phone.key(-4);
        refused("Not enough coins");
        Phone.key(-7);
        open(2);
        act(1);
        assertEquals(250 + 250, budget());
        // The two sales return 250 and 300, ending at 800 with five cards.
        Phone.keys(-4, 5);
        act(1);
        assertEquals(500 + 300, budget());
        assertEquals("4:0 4:0 4:0 6:0 5:0", deck());
    }
}
