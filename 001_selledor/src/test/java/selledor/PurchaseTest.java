/*
 * Drives one purchase through the phone harness from a trial start. It opens the first route's
 * detail from the route list and walks the buy prompts to the SMS. It then checks that pressing
 * buy again only shows the waiting screen, since no reply arrives and the licence stays off.
 */
package selledor;

import static org.junit.Assert.*;

import harness.Phone;

import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;

import org.junit.Test;

/** Job 2: buying from a route detail and from the form; the billing number never answers. */
public class PurchaseTest {

    @Test
    public void buyWalksTheActivationScreensToTheSmsAndTheWaitingScreen() {
        final miniBusMIDlet midlet = (miniBusMIDlet) Phone.start("selledor.miniBusMIDlet");
        Phone.press("試用");
        Phone.waitFor(MainCanvas.class, 10000);
        // RIGHT is -4, so two presses move the focus from the top-left cell to the third cell of
        // the top row, which opens the route list.
        Phone.keys(-4, 2);
        Phone.key(-5); // route list
        List routes = (List) Phone.current();
        Phone.display().commandAction(List.SELECT_COMMAND, routes);
        Phone.waitFor(DetailForm.class, 2000);

        Phone.press("購買");
        assertEquals("購買", Phone.current().getTitle());
        Phone.press("重試"); // the prompt's go-on command
        assertTrue(((StringItem) ((Form) Phone.current()).get(0)).getText().indexOf("$20") > 0);
        Phone.press("確定");
        assertEquals("發出短訊", Phone.current().getTitle());
        Phone.press("確定"); // sends the SMS to the billing number
        Phone.waitUntil("the SMS sent", new Phone.Check() {
            public boolean ok() {
                return Phone.current() == midlet.mainForm;
            }
        }, 3000);

        Phone.press("購買");
        assertEquals("等待回覆", Phone.current().getTicker().getString());
        // The pause gives a reply time to land first, so the two false checks after it show that
        // none did.
        Phone.pause(300);
        assertFalse(midlet.licenseManager.isActivated());
        assertFalse(midlet.licensed);
        Phone.press("關閉");
        assertSame(midlet.mainForm, Phone.current());
    }
}
