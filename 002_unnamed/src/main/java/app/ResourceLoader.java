/*
 * Starts the game by building one GameCanvas on the first startApp and showing it on every start,
 * so a resume after a pause reuses the same canvas. quit ends the MIDlet through destroyApp and
 * then notifyDestroyed.
 */
package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameCanvas;

/**
 * The MIDlet: shows the game's canvas.
 */
public final class ResourceLoader extends MIDlet {
    private GameCanvas screen;

    protected void startApp() {
        if (this.screen == null) {
            this.screen = new GameCanvas(0, this);
        }
        Display.getDisplay(this).setCurrent(this.screen);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    public final void quit() {
        this.destroyApp(true);
        this.notifyDestroyed();
    }
}
