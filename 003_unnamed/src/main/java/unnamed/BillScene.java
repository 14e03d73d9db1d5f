/*
 * Runs the purchase prompt scene: load() builds a message from a text template and the count
 * returned by the host's loadTimer(), and picks the popup commands; paint() draws the message and
 * onCommand() acts on the chosen command. One static BillingManager is shared by every instance.
 * startBilling() must have run before isPurchased(), stopBilling() or a buy command, because they
 * use the manager without a null check.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

import unnamed.a.GameLauncher;

public final class BillScene extends BaseScene {
    private SelectPanel menu = null;
    private String hintText = null;
    /**
     * Created once by startBilling() and kept across scenes; it stays null until then.
     */
    private static BillingManager billing = null;

    public BillScene(BaseScreen host) {
        super("BpiBill", null, null, host);
    }

    public final void release() {
    }

    public final void load() {
        this.hintText = ((GameScreen) super.host).getText("bpihint");
        this.loadProgress = 25;
        // The count decides the commands: above zero the player may try again or buy, and at zero
        // or below only exit or buy are offered.
        int gemCount = ((GameScreen) super.host).loadTimer();
        this.loadProgress = 50;
        Object placeholder = null;
        String template;
        if (gemCount > 0) {
            template = ((GameScreen) super.host).getText("bpibillc1");
            ((GameScreen) super.host).showPopup(this, GameScreen.bpiTryText, GameScreen.bpiBuyText);
        } else {
            template = ((GameScreen) super.host).getText("bpibillc2");
            ((GameScreen) super.host).showPopup(this, GameScreen.bpiExitText, GameScreen.bpiBuyText);
        }

        // The "(x)" marker in the template is replaced by the count as text, so with a count of 3
        // the marker reads "3".
        String message = super.host.replaceText(template, "(x)", String.valueOf(gemCount));
        this.menu = ((GameScreen) super.host).optionMenu;
        this.menu.setText(message, GameScreen.panelRect, GameScreen.cancelButtonRect, false);
        this.loadProgress = 75;
        ((GameScreen) super.host).layout();
    }

    public final void update() {
    }

    public final void paint(Graphics graphics) {
        ((GameScreen) super.host).drawBackground(graphics, 0);
        ((GameScreen) super.host).drawDialog(graphics, this.hintText, 14);
        this.menu.paint(graphics, true);
        ((GameScreen) super.host).drawPopups(graphics);
    }

    public final void onKeys(int[] keys) {
    }

    public final void onKeyHeld(int[] keys) {
    }

    public final void onCommand(int commandId, String commandText) {
        // A try spends one from the stored count, so 3 becomes 2. It then sends a message built
        // from the current frameTable entry, shows this scene again and clears the popup commands.
        if (GameScreen.bpiTryText.equals(commandText)) {
            ((GameScreen) super.host).saveTimer(((GameScreen) super.host).loadTimer() - 1);
            super.host.sendMessage(GameScreen.buildMessage(GameScreen.frameTable[GameScreen.gemCount][GameScreen.goldCount], (byte) GameScreen.gemCount, false, 0, true, null));
            super.host.showScene(super.name);
            ((GameScreen) super.host).showPopup(this, null, null);
        } else if (GameScreen.bpiBuyText.equals(commandText)) {
            // Buying sends a "cup" message, shows the scene again and tells the billing manager of
            // the purchase.
            super.host.sendMessage(new Message(2, "cup", "mm".getBytes(), null));
            super.host.showScene(super.name);
            billing.onPurchased();
            ((GameScreen) super.host).showPopup(this, null, null);
        } else if (GameScreen.bpiExitText.equals(commandText)) {
            ((GameLauncher) ((BaseScreen) super.host).midlet).quit();
        }

    }

    public final void onMessage(Message message) {
    }

    public static final void startBilling(MIDlet midlet, Canvas canvas) {
        if (billing == null) {
            billing = new BillingManager();
            billing.init(midlet, canvas, null);
        }

    }

    public static final void stopBilling() {
        billing.close();
    }

    public static final boolean isPurchased() {
        return billing.isPurchased();
    }
}
