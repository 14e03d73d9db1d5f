package app;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen2;

/**
 * The MIDlet: shows the game's canvas.
 */
public final class ResourceLoader extends MIDlet {
    private GameScreen2 screen;

    protected void startApp() {
        if (this.screen == null) {
            this.screen = new GameScreen2(0, this);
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
