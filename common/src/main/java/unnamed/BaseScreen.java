package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The host canvas of a game: runs the game loop, holds the current scene, queues messages and
 * maps keys. Each frame it handles the queued messages, gives a loaded scene its keys and an
 * update, calls tick() and repaints. While the current scene loads (loadProgress below 101) the
 * host paints drawScene(g, progress) instead of the scene; once the scene reports 100 the host
 * sets finished, which lets the loader report 101.
 */
public abstract class BaseScreen extends Canvas implements Runnable {
    public MIDlet midlet;
    public int screenType;
    public BaseScene currentScene;
    /** Set by the host once it has shown the current scene's loader at 100 percent. */
    public volatile boolean finished;
    /** The name given by setState. */
    public String state;
    private int interval = 50;
    private final Vector messages = new Vector();
    private final Vector keys = new Vector();
    private final Object lock = new Object();
    private Thread loop;
    private boolean shown;

    public BaseScreen(int screenType, MIDlet midlet) {
        this.screenType = screenType;
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    /** Milliseconds between frames (50 unless set). */
    public void setInterval(int ms) {
        this.interval = ms;
    }

    /** Queues a message; it is handled on the next frame. */
    public void sendMessage(Message message) {
        this.messages.addElement(message);
    }

    /** First stop of every message; hosts override it to filter, then call processMessage. */
    public void dispatchMessage(Message message) {
        this.processMessage(message);
    }

    /**
     * A message with targets goes to the current scene's onMessage if its name is among them;
     * one without targets goes to handleMessage.
     */
    public void processMessage(Message message) {
        if (message.targets == null) {
            this.handleMessage(message);
            return;
        }
        BaseScene scene = this.currentScene;
        for (int i = 0; scene != null && i < message.targets.length; i++) {
            if (scene.name.equals(message.targets[i])) {
                message.rewind();
                scene.onMessage(message);
                return;
            }
        }
    }

    /** Messages without targets: the host's own handling. */
    public void handleMessage(Message message) {
    }

    /**
     * Releases the current scene and starts this one: with immediate set it loads now, otherwise
     * on a loader thread while the host paints drawScene with its progress.
     */
    public void setScene(BaseScene scene, boolean immediate) {
        BaseScene old = this.currentScene;
        this.finished = false;
        if (old != null && old != scene) {
            old.release();
        }
        scene.start(immediate);
    }

    /**
     * The scene so named hands control back: if it is the current one it gets no more keys,
     * commands or updates (keys pressed meanwhile are dropped). If the queued messages do not
     * replace it by the next frame, the host runs showNotify() (where a host starts anything it
     * has staged) and the scene runs again.
     */
    public void showScene(String name) {
        BaseScene scene = this.currentScene;
        if (scene != null && scene.name.equals(name)) {
            scene.status = BaseScene.STATE_DONE;
        }
    }

    public void setState(String state) {
        this.state = state;
    }

    /** Texts are stored plainly: returned as they are. */
    public String localize(String text) {
        return text;
    }

    /** Texts need no preparing: nothing to do. */
    public void loadTexts(String[] names, int count) {
    }

    /** Replaces every occurrence of token in text by value. */
    public String replaceText(String text, String token, String value) {
        if (token.length() == 0) {
            return text;
        }
        StringBuffer out = new StringBuffer();
        int from = 0;
        int at;
        while ((at = text.indexOf(token, from)) >= 0) {
            out.append(text.substring(from, at)).append(value);
            from = at + token.length();
        }
        out.append(text.substring(from));
        return out.toString();
    }

    /** Called once a frame, also while a scene loads. */
    public void tick() {
    }

    /** The loading view, while the current scene loads; progress 0..100. */
    public void drawScene(Graphics g, int progress) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
    }

    protected void paint(Graphics g) {
        synchronized (this.lock) {
            BaseScene scene = this.currentScene;
            if (scene == null || scene.loadProgress < 101) {
                int progress = (scene == null) ? 0 : Math.min(scene.loadProgress, 100);
                this.drawScene(g, progress);
                if (scene != null && progress >= 100) {
                    this.finished = true;
                }
            } else {
                scene.paint(g);
            }
        }
    }

    /** Maps a key code: arrows and fire (also 2, 8, 4, 6, 5) to -1 up, -2 down, -3 left, -4 right, -5 fire. */
    public int mapKey(int code) {
        if (code <= -1 && code >= -7) {
            return code;
        }
        switch (code) {
            case KEY_NUM2:
                return -1;
            case KEY_NUM8:
                return -2;
            case KEY_NUM4:
                return -3;
            case KEY_NUM6:
                return -4;
            case KEY_NUM5:
                return -5;
        }
        if (code < 0) {
            int action = 0;
            try {
                action = getGameAction(code);
            } catch (Exception e) {
            }
            switch (action) {
                case UP:
                    return -1;
                case DOWN:
                    return -2;
                case LEFT:
                    return -3;
                case RIGHT:
                    return -4;
                case FIRE:
                    return -5;
            }
        }
        return code;
    }

    /**
     * Keys reach the scene on the next frame as {mapped code, key code}; a key pressed while the
     * scene loads (one that dismisses its loading view, say) is not for it.
     */
    protected void keyPressed(int code) {
        this.queueKey(code, 0);
    }

    protected void keyRepeated(int code) {
        this.queueKey(code, 1);
    }

    private void queueKey(int code, int held) {
        if (this.currentScene != null && this.currentScene.loadProgress >= 101) {
            this.keys.addElement(new int[]{this.mapKey(code), code, held});
        }
    }

    protected void showNotify() {
        this.shown = true;
        if (this.loop == null) {
            this.loop = new Thread(this);
            this.loop.start();
        }
        BaseScene scene = this.currentScene;
        if (scene != null && scene.loadProgress >= 101) {
            scene.onResume();
        }
    }

    protected void hideNotify() {
        this.shown = false;
        BaseScene scene = this.currentScene;
        if (scene != null && scene.loadProgress >= 101) {
            scene.onExit();
        }
    }

    /** One frame: messages, keys and update of a loaded scene, tick. */
    private void step() {
        while (!this.messages.isEmpty()) {
            Message message = (Message) this.messages.elementAt(0);
            this.messages.removeElementAt(0);
            this.dispatchMessage(message);
        }
        BaseScene scene = this.currentScene;
        if (scene != null && scene.status == BaseScene.STATE_DONE) {
            // keys pressed after the hand-back are not for this scene
            this.keys.removeAllElements();
            scene.status = BaseScene.STATE_RUN;
            this.showNotify();
        }
        if (scene == null || scene.loadProgress < 101 || !this.shown) {
            this.keys.removeAllElements();
        } else {
            while (!this.keys.isEmpty() && scene == this.currentScene && scene.status != BaseScene.STATE_DONE) {
                int[] key = (int[]) this.keys.elementAt(0);
                this.keys.removeElementAt(0);
                if (key[0] == -6 || key[0] == -7) {
                    String label = (key[0] == -6) ? scene.title : scene.caption;
                    if (label != null && key[2] == 0) {
                        scene.onCommand(key[0], label);
                    }
                } else if (key[2] == 0) {
                    scene.onKeys(new int[]{key[0], key[1]});
                } else {
                    scene.onKeyHeld(new int[]{key[0], key[1]});
                }
            }
            if (scene == this.currentScene && scene.status != BaseScene.STATE_DONE) {
                scene.update();
            }
        }
        this.tick();
    }

    public void run() {
        while (true) {
            long start = System.currentTimeMillis();
            try {
                synchronized (this.lock) {
                    this.step();
                }
                if (this.shown) {
                    repaint();
                    serviceRepaints();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            long wait = this.interval - (System.currentTimeMillis() - start);
            try {
                Thread.sleep(wait > 5 ? wait : 5);
            } catch (InterruptedException e) {
            }
        }
    }
}
