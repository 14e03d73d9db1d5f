/*
 * Shows one image centred on a solid background colour, then after three seconds tells the MIDlet
 * to move to its next startup step. A thread started by the constructor does the wait, and
 * finishSplash lets that step fire only once per canvas.
 */
package selledor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

class SplashCanvas extends Canvas implements Runnable {

    SplashCanvas(miniBusMIDlet mainMIDlet, String imgPath, int r, int g, int b) {
        midlet = mainMIDlet;
        if (System.getProperty("com.sonyericsson.IMEI") == null) {
            setFullScreenMode(true);
        }
        bgRed = r;
        bgGreen = g;
        bgBlue = b;

        try {
            splashImage = Image.createImage(imgPath);
        } catch (Exception e) {
        }
        new Thread(this).start();

    }

    public void run() {
        synchronized (this) {
            try {
                wait(3000);
            } catch (InterruptedException e) {
            }

            finishSplash();
        }

    }

    public void paint(Graphics g) {
        int w = getWidth();
        int h = getHeight();
        g.setColor(bgRed, bgGreen, bgBlue);
        g.fillRect(0, 0, w, h);
        g.setColor(0xff0000);

        if (splashImage != null) {
            g.drawImage(splashImage, w / 2, h / 2, Graphics.HCENTER | Graphics.VCENTER);
            // Each paint that draws the image also starts another thread running the MIDlet's
            // polling loop.
            midlet.startWorker();
        }
    }

    /**
     * Overriding with an empty body means key presses do not cut the three-second wait short.
     */
    public synchronized void keyPressed(int keyCode) {
    }

    private void finishSplash() {
        if (!finished) {
            finished = true;
            midlet.advanceStartup();
        }
    }
    private final miniBusMIDlet midlet;
    private Image splashImage;
    private volatile boolean finished = false;
    int bgRed;
    int bgGreen;
    int bgBlue;
}
