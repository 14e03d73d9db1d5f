package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * An image cut into a grid of equal frames (cols x rows, frames counted row by row). x and y are
 * the top-left corner, width and height one frame's size. Missing image data gives an empty
 * sprite that draws nothing.
 */
public final class Sprite {
    private static int screenWidth = Integer.MAX_VALUE;
    private static int screenHeight = Integer.MAX_VALUE;
    private Image image;
    private int columns;
    private int frames;
    private int frame;
    private boolean flipped;
    private boolean visible = true;
    public int x;
    public int y;
    public int width;
    public int height;

    private Sprite(Image image, int columns, int rows) {
        this.image = image;
        this.columns = Math.max(1, columns);
        this.frames = this.columns * Math.max(1, rows);
        if (image != null) {
            this.width = image.getWidth() / this.columns;
            this.height = image.getHeight() / Math.max(1, rows);
        }
    }

    public static Sprite fromBytes(byte[] data) {
        return fromBytes(data, 1, 1);
    }

    public static Sprite fromBytes(byte[] data, int columns, int rows) {
        Image image = null;
        if (data != null) {
            try {
                image = Image.createImage(data, 0, data.length);
            } catch (Exception e) {
                image = null;
            }
        }
        return new Sprite(image, columns, rows);
    }

    /** Sprites lying wholly outside this area are not drawn. */
    public static void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /** Frame numbers wrap both ways: -1 is the last frame. */
    public void setFrame(int frame) {
        this.frame = ((frame % this.frames) + this.frames) % this.frames;
    }

    public int getFrame() {
        return this.frame;
    }

    public int frameCount() {
        return this.frames;
    }

    public void nextFrame() {
        this.setFrame(this.frame + 1);
    }

    /** Mirrored left to right. */
    public void setFlipped(boolean flipped) {
        this.flipped = flipped;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void paint(Graphics g) {
        this.drawRegion(g, 0, 0, this.width, this.height);
    }

    /** Draws the part (sx, sy, w, h) of the current frame at x, y. */
    public void drawRegion(Graphics g, int sx, int sy, int w, int h) {
        if (this.image == null || !this.visible || w <= 0 || h <= 0) {
            return;
        }
        if (this.x >= screenWidth || this.y >= screenHeight || this.x + w <= 0 || this.y + h <= 0) {
            return;
        }
        int left = (this.frame % this.columns) * this.width;
        int top = (this.frame / this.columns) * this.height;
        if (this.flipped) {
            sx = this.width - sx - w;
        }
        left += sx;
        top += sy;
        // clipped to the image, so a region asked past its edge draws what there is
        if (left < 0) {
            w += left;
            left = 0;
        }
        if (top < 0) {
            h += top;
            top = 0;
        }
        w = Math.min(w, this.image.getWidth() - left);
        h = Math.min(h, this.image.getHeight() - top);
        if (w <= 0 || h <= 0) {
            return;
        }
        g.drawRegion(this.image, left, top, w, h, this.flipped ? 2 : 0, this.x, this.y, Graphics.TOP | Graphics.LEFT);
    }

    public void release() {
        this.image = null;
    }
}
