/*
 * Serves as the base for scenes run by a BaseScreen host. Subclasses implement loading, per-frame
 * update and paint, input and message handlers, and release. start() makes the scene current on
 * the host and loads it either inline or on a new thread, reporting progress through loadProgress.
 * The constructor sets status to STATE_INIT, start() sets STATE_RUN and onExit() sets STATE_CLOSE.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class BaseScene {
    public BaseScreen host;
    public String name;
    public String title;
    public String caption;
    public static byte STATE_INIT = 1;
    public static byte STATE_RUN = 2;
    public static byte STATE_PAUSE = 3;
    public static byte STATE_STOP = 4;
    public static byte STATE_CLOSE = 6;
    public static byte STATE_DONE = 8;
    public byte status;
    public byte nextStatus;
    public boolean visible = true;
    /**
     * Written by the loading thread and read elsewhere, hence volatile. Here 100 means load() has
     * returned and 101 means the scene is ready.
     */
    public volatile int loadProgress;
    public boolean active;
    public boolean finished;

    public BaseScene(String name, String title, String caption, BaseScreen host) {
        this.name = name;
        this.title = title;
        this.caption = caption;
        this.host = host;
        this.status = STATE_INIT;
    }

    public int getLoadProgress() {
        return this.loadProgress;
    }

    public final void setTitles(String title, String caption) {
        this.title = title;
        this.caption = caption;
    }

    public final void start(boolean immediate) {
        this.host.currentScene = this;
        this.status = STATE_RUN;
        // Inline loading sets 101 straight away without waiting for the host.
        if (immediate) {
            this.load();
            this.loadProgress = 101;
        } else {
            // load in the background, then wait for the host before reporting completion
            (new Thread() {
                private final BaseScene scene;

                {
                    this.scene = BaseScene.this;
                }

                public final void run() {
                    this.scene.load();
                    this.scene.loadProgress = 100;

                    // Spins until the host sets finished, so loadProgress stays at 100 in the
                    // meantime.
                    while(!this.scene.host.finished) {
                        Thread.yield();
                    }

                    this.scene.loadProgress = 101;
                }
            }).start();
        }

    }

    public void onResume() {
    }

    public void onExit() {
        this.status = STATE_CLOSE;
    }

    public abstract void release();

    public abstract void load();

    public abstract void update();

    public abstract void paint(Graphics graphics);

    public abstract void onKeys(int[] keys);

    public abstract void onKeyHeld(int[] keys);

    public abstract void onCommand(int commandId, String commandText);

    public abstract void onMessage(Message message);

    /**
     * Nulls the elements of an Object array, recursing into nested arrays, and stops at the first
     * null element. A null target is ignored, and primitive arrays fail the cast and are left
     * unchanged.
     */
    public final void releaseArrays(Object target) {
        if (target == null) {
            return;
        }
        if (target.getClass().isArray()) {
            try {
                Object[] elements = (Object[]) target;
                for (int i = 0; i < elements.length; ++i) {
                    if (elements[i] == null) {
                        return;
                    }
                    if (elements[i].getClass().isArray()) {
                        releaseArrays(elements[i]);
                    }
                    elements[i] = null;
                }
            } catch (ClassCastException e) {
            }
        }
    }
}
