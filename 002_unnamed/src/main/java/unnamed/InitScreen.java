package unnamed;

import javax.microedition.lcdui.Graphics;

import app.ResourceLoader;

/**
 * Scene of the "bpi" message: offers the purchase, plus a trial game while the "BPIC" count lasts
 * or an exit once it is used up.
 */
public final class InitScreen extends BaseScene {
    private TextList menu;
    private String[] hintLines;
    /**
     * Shared by all instances. loadAll() must run before isLicensed() or a buy command.
     */
    private static BillingManager billing = null;

    public InitScreen(GameCanvas host) {
        super("bpi", null, null, host);
    }

    public final void load() {
        GameCanvas screen = (GameCanvas) this.host;
        this.hintLines = screen.font.wrapText(screen.loadText("bpihint"), TextList.panelSize[0]);
        this.loadProgress = 25;
        int count = screen.loadPicCount();
        this.loadProgress = 50;
        String template;
        if (count > 0) {
            template = screen.loadText("bpibillc1");
            setTitles(GameCanvas.labelTry, GameCanvas.labelBuy);
        } else {
            template = screen.loadText("bpibillc2");
            setTitles(GameCanvas.labelExit, GameCanvas.labelBuy);
        }
        // Every "(x)" in the template is replaced by the count.
        this.menu = screen.stage;
        this.menu.resetPaint();
        this.menu.setText(this.host.replaceText(template, "(x)", String.valueOf(count)), GameCanvas.layoutX, GameCanvas.layoutY, false);
        this.loadProgress = 75;
    }

    public final void update() {
    }

    public final void paint(Graphics g) {
        ((GameCanvas) this.host).drawBackground(g);
        this.menu.paintPanelText(g, 20, 186, true, true, null, this.hintLines, true, true);
        ((GameCanvas) this.host).drawSoftKeys(g, this.title, this.caption);
    }

    public final void onKeys(int[] keys) {
        this.menu.scrollBy(keys);
    }

    public final void onKeyHeld(int[] keys) {
    }

    public final void onCommand(int code, String label) {
        if (GameCanvas.labelTry.equals(label)) {
            // A trial game uses one count and plays the stored level.
            ((GameCanvas) this.host).savePicCount(((GameCanvas) this.host).loadPicCount() - 1);
            setTitles(null, null);
            ((GameCanvas) this.host).saveState();
            this.host.showScene(this.name);
        } else if (GameCanvas.labelBuy.equals(label)) {
            // The menu message is posted and the scene handed back before billing is notified.
            setTitles(null, null);
            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), null));
            this.host.showScene(this.name);
            billing.onPurchased();
        } else if (GameCanvas.labelExit.equals(label)) {
            ((ResourceLoader) this.host.midlet).quit();
        }
    }

    public final void onMessage(Message message) {
    }

    public final void release() {
        releaseArrays(this.hintLines);
        this.hintLines = null;
        this.menu.clear();
        this.menu = null;
    }

    public static final void loadAll(int screenType, GameCanvas host) {
        // Only the first call creates the billing service; later calls do nothing.
        if (billing == null) {
            billing = new BillingManager();
            billing.init(host.midlet, host, null);
        }
    }

    public static final boolean isLicensed() {
        return billing.isPurchased();
    }
}
