/*
 * Starts a recording host on the emulated phone and publishes it in a static field, where tests
 * pick it up after boot. Host logs the names of messages it handles, each progress value it draws
 * and how many times it is shown. Scene logs keys, commands, message payloads and its release, and
 * counts updates and paints. In load it sets progress to 50 and then spins while hold is set, so a
 * test can keep the loader at that point.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/** A host and scenes that record what the engine does to them. */
public class EngineMidlet extends MIDlet {
    /**
     * Set by startApp on the emulator's thread and read by tests once the phone has started.
     */
    static Host host;

    protected void startApp() {
        host = new Host(this);
        Display.getDisplay(this).setCurrent(host);
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
    }

    static class Host extends BaseScreen {
        final Vector handled = new Vector();
        final Vector progress = new Vector();
        int shows;

        Host(MIDlet midlet) {
            super(0, midlet);
        }

        public void handleMessage(Message m) {
            handled.addElement(m.name);
        }

        public void drawScene(Graphics g, int p) {
            super.drawScene(g, p);
            // Recorded after the base class has drawn, so the list shows every progress value in
            // the order it was drawn.
            progress.addElement(new Integer(p));
        }

        protected void showNotify() {
            shows++;
            super.showNotify();
        }
    }

    static class Scene extends BaseScene {
        final Vector log = new Vector();
        /**
         * Volatile because the test thread writes these fields while engine threads read or change
         * them.
         */
        volatile boolean hold;
        volatile int updates;
        volatile int paints;

        Scene(String name, BaseScreen host) {
            super(name, null, null, host);
        }

        public void load() {
            // Set before the wait on hold, so progress 50 reaches the screen while the test still
            // holds the scene.
            loadProgress = 50;
            while (hold) {
                Thread.yield();
            }
        }

        public void update() {
            updates++;
        }

        public void paint(Graphics g) {
            paints++;
        }

        public void onKeys(int[] k) {
            // Both values of the key array are logged, so a test sees how the host mapped a raw
            // key.
            log.addElement("key " + k[0] + " " + k[1]);
        }

        public void onKeyHeld(int[] k) {
        }

        public void onCommand(int code, String label) {
            log.addElement("command " + code + " " + label);
        }

        public void onMessage(Message m) {
            log.addElement("message " + m.readString());
        }

        public void release() {
            log.addElement("released");
        }
    }
}
