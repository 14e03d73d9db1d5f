/*
 * Shows the game's canvas on each start, creating it only once, and quit stops billing before
 * ending the MIDlet.
 */
package unnamed.a;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.BillScene;
import unnamed.GameScreen;

/**
 * The MIDlet: shows the game's canvas; quit() also closes billing.
 */
public abstract class GameLauncher extends MIDlet {
    private GameScreen screen;

    protected void startApp() {
        if (this.screen == null) {
            this.screen = new GameScreen(0, this);
        }
        Display.getDisplay(this).setCurrent(this.screen);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    /**
     * Billing is stopped first, then destroyApp(true) and notifyDestroyed end the program.
     */
    public final void quit() {
        BillScene.stopBilling();
        this.destroyApp(true);
        this.notifyDestroyed();
    }
}
