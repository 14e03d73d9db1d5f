// Stand-in for the operator billing service that the 002/003 games call (not rebuilt): it never
// takes a payment and always answers unpaid. Only a test's own code may set it to paid (reflection
// on the private field "purchased").
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.midlet.MIDlet;

public class BillingManager {
    private static boolean purchased = false;

    public BillingManager() {
    }

    public void init(MIDlet midlet, Canvas canvas, Object listener) {
    }

    public boolean isPurchased() {
        return purchased;
    }

    /** The buy command: the stand-in takes no payment, so nothing changes. */
    public void onPurchased() {
    }

    public void close() {
    }
}
