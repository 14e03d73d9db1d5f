/*
 * Moves a 32-pixel cell cursor over a pair of tiled layers and scrolls both layers together so the
 * cursor stays inside a 32-pixel margin of the view. pos, lastPos and target are map coordinates
 * of cell centres, so a screen position is pos plus the main layer's offset; when update scrolls,
 * it keeps that offset between 0 and the view size minus the map size. handleKey moves pos, update
 * then scrolls the layers according to mode, and paintSprites draws at lastPos before catching it
 * up with pos. Both layers must be set through setLayer before update or paintLayers, and nothing
 * that reads positions or layers may run after release.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.TiledLayer;

public final class ScrollingMap {

    /**
     * Set by handleKey when a move fires, and cleared by paintSprites once lastPos has caught up
     * with pos.
     */
    public boolean syncPending;
    private int repeatCount;
    public int[] pos;
    private Sprite cursorSprite;
    private int stepSize;
    /**
     * Set by startScroll; the mode-2 scroll runs until the layer offset passes about half the view
     * minus this value.
     */
    private int[] viewMargin;
    /**
     * Left, right, top and bottom limits, in screen pixels, that the cursor may reach before
     * follow mode in update scrolls; each is 32 pixels inside the view.
     */
    private int[] bounds;
    private TiledLayer mainLayer;
    private TiledLayer secondLayer;
    private int viewWidth;
    private int viewHeight;
    /**
     * 3 walks pos toward target, 2 runs the startScroll scroll, and any other value follows the
     * cursor while active.
     */
    public int mode;
    private boolean blockedX,
            blockedY;
    /**
     * Set by startScroll: 0 moves the x offset up toward 0 and 1 moves it down; 2 and 3 do the
     * same for y.
     */
    private byte[] edgeFlags;
    private int[] target;
    private Sprite attackSprite;
    private int frameCounter;
    private Sprite healSprite;
    /**
     * Where the cursor is drawn; after a move it can differ from pos for one paint to show a short
     * slide.
     */
    private int[] lastPos;
    /**
     * Used as a divisor in handleKey, so it must be non-zero before any key is handled.
     */
    public int repeatDelay;
    public boolean enabled;
    public boolean active;
    public boolean atEdge;
    private int holdTicks;

    public ScrollingMap(int w, int h, Sprite cursorSprite, Sprite attackSprite, Sprite healSprite) {
        this.pos = new int[]{16, 16};
        this.target = new int[]{0, 0};
        this.lastPos = new int[]{16, 16};
        this.viewMargin = new int[]{0, 0};
        this.stepSize = 16;
        this.bounds = new int[4];
        this.edgeFlags = new byte[2];
        this.viewWidth = w;
        this.viewHeight = h;
        this.cursorSprite = cursorSprite;
        this.attackSprite = attackSprite;
        this.healSprite = healSprite;
        // With a 240 by 320 view, bounds become 32 to 208 across and 32 to 288 down.
        this.bounds[0] = 32;
        this.bounds[1] = this.viewWidth - 32;
        this.bounds[2] = 32;
        this.bounds[3] = this.viewHeight - 32;
    }

    /**
     * The first call sets the main layer and the second sets the one that mirrors its moves; later
     * calls are ignored. Scroll queries read only the main layer.
     */
    public final void setLayer(TiledLayer layer) {
        if (this.mainLayer == null) {
            this.mainLayer = layer;
            return;
        }
        if (this.secondLayer == null) {
            this.secondLayer = layer;
        }
    }

    public final int getScrollX() {
        return this.mainLayer.getX();
    }

    public final int getScrollY() {
        return this.mainLayer.getY();
    }

    /**
     * Switches to mode 2 and picks a direction per axis: if the margin is no larger than the
     * current offset's size the layer moves toward 0, otherwise away from it; for example, offset
     * -96 with margin 64 gives flag 0. pos then jumps to (w + 16, h + 16).
     */
    public final void startScroll(int w, int h) {
        this.atEdge = false;
        this.viewMargin[0] = w;
        this.viewMargin[1] = h;
        this.mode = 2;
        if (this.viewMargin[0] <= Math.abs(this.mainLayer.getX())) {
            this.edgeFlags[0] = 0;
        } else {
            this.edgeFlags[0] = 1;
        }
        if (this.viewMargin[1] <= Math.abs(this.mainLayer.getY())) {
            this.edgeFlags[1] = 2;
        } else {
            this.edgeFlags[1] = 3;
        }
        this.pos[0] = w + 16;
        this.pos[1] = h + 16;
    }

    /**
     * Ignored unless active; setting target as well leaves a mode-3 walk with nothing left to do.
     */
    public final void setSpritePosition(int x, int y) {
        if (this.active) {
            this.pos[0] = x;
            this.pos[1] = y;
            this.target[0] = x;
            this.target[1] = y;
        }
    }

    public final void update() {
        int dx = 0,
                dy = 0;
        // Mode 3 steps pos 32 pixels per call toward target, landing exactly on target when the
        // value rises; once both coordinates match, mode drops to 1.
        if (this.mode == 3) {
            if (this.target[0] > this.pos[0]) {
                this.pos[0] = this.pos[0] + 32 > this.target[0] ? this.target[0]
                        : this.pos[0] + 32;
            } else if (this.target[0] < this.pos[0]) {
                // A falling step that would go below 0 lands on 16, the first cell centre.
                this.pos[0] = this.pos[0] - 32 < 0 ? 16 : this.pos[0] - 32;
            }
            if (this.target[1] > this.pos[1]) {
                this.pos[1] = this.pos[1] + 32 > this.target[1] ? this.target[1]
                        : this.pos[1] + 32;
            } else if (this.target[1] < this.pos[1]) {
                this.pos[1] = this.pos[1] - 32 < 0 ? 16 : this.pos[1] - 32;
            }
            if (this.pos[0] == this.target[0]
                    && this.pos[1] == this.target[1]) {
                this.mode = 1;
            }
        } else if (this.mode == 2) {
            // Each call moves each axis by at most stepSize; an axis is blocked once its limit
            // test fails, and atEdge reports both axes blocked.
            this.blockedX = this.blockedY = false;
            if (this.edgeFlags[0] == 0) {
                // Example for flag 0: with view width 240, margin 64 and offset -96, the limit is
                // (240 - 32) / 2 - 64 = 40, so the layer moves right by 16 while the offset stays
                // under 40 and under 0, and the step is cut so the offset never passes 0.
                dx = this.mainLayer.getX() < (this.viewWidth - 32) / 2
                        - this.viewMargin[0]
                        && this.mainLayer.getX() < 0 ? this.stepSize : 0;
                if (dx == 0) {
                    this.blockedX = true;
                } else if (this.mainLayer.getX() + dx > 0) {
                    dx = 0 - this.mainLayer.getX();
                }
            } else if (this.edgeFlags[0] == 1) {
                dx = this.mainLayer.getX() > (this.viewWidth - 32) / 2
                        - this.viewMargin[0]
                        && this.mainLayer.getX() > this.viewWidth
                        - this.mainLayer.getWidth() ? -this.stepSize : 0;
                if (dx == 0) {
                    this.blockedX = true;
                } else if (this.mainLayer.getX() + dx < this.viewWidth
                        - this.mainLayer.getWidth()) {
                    dx = this.viewWidth - this.mainLayer.getWidth()
                            - this.mainLayer.getX();
                }
            }
            if (this.edgeFlags[1] == 2) {
                dy = this.mainLayer.getY() < this.viewHeight / 2
                        - this.viewMargin[1]
                        && this.mainLayer.getY() < 0 ? this.stepSize : 0;
                if (dy == 0) {
                    this.blockedY = true;
                } else if (this.mainLayer.getY() + dy > 0) {
                    dy = 0 - this.mainLayer.getY();
                }
            } else if (this.edgeFlags[1] == 3) {
                dy = this.mainLayer.getY() > this.viewHeight / 2
                        - this.viewMargin[1]
                        && this.mainLayer.getY() > this.viewHeight
                        - this.mainLayer.getHeight() ? -this.stepSize : 0;
                // Within stepSize of the bottom limit the step shrinks to land on it exactly; for
                // example, view 320, map 480 and offset -150 leave 10, so dy becomes -10.
                if (this.mainLayer.getY() - this.viewHeight
                        + this.mainLayer.getHeight() < this.stepSize) {
                    dy = this.viewHeight - this.mainLayer.getHeight()
                            - this.mainLayer.getY();
                }
                if (dy == 0) {
                    this.blockedY = true;
                } else if (this.mainLayer.getY() + dy < this.viewHeight
                        - this.mainLayer.getHeight()) {
                    dy = this.viewHeight - this.mainLayer.getHeight()
                            - this.mainLayer.getY();
                }
            }
            if (this.blockedX && this.blockedY) {
                this.atEdge = true;
            } else {
                this.atEdge = false;
            }
            this.mainLayer.move(dx, dy);
            this.secondLayer.move(dx, dy);
        } else if (this.active) {
            // Follow mode: when the cursor's screen x crosses a bound, the layer scrolls by one
            // 32-pixel cell, or by less so that it does not pass 0 or the far edge.
            if (this.pos[0] + this.mainLayer.getX() < this.bounds[0]
                    && this.mainLayer.getX() != 0) {
                dx = this.mainLayer.getX() + 32 > 0 ? -this.mainLayer.getX()
                        : 32;
            } else if (this.pos[0] + this.mainLayer.getX() > this.bounds[1]) {
                // Example: view 240, map 480, offset -224 gives 480 - 224 - 32 = 224, which is
                // under 240, so dx = -(480 - 224 - 240) = -16 and the offset stops at -240.
                dx = this.mainLayer.getWidth() + this.mainLayer.getX() - 32 < this.viewWidth
                        ? -(this.mainLayer.getWidth()
                        + this.mainLayer.getX()
                        - this.viewWidth) : -32;
            }
            if (this.pos[1] + this.mainLayer.getY() < this.bounds[2]
                    && this.mainLayer.getY() != 0) {
                dy = this.mainLayer.getY() + 32 > 0 ? -this.mainLayer.getY()
                        : 32;
            } else if (this.pos[1] + this.mainLayer.getY() > this.bounds[3]) {
                // Scrolls down only while part of the map still lies below the view's bottom edge.
                if (-this.mainLayer.getY() + this.viewHeight < this.mainLayer.getHeight()) {
                    dy = this.mainLayer.getY() - this.viewHeight
                            + this.mainLayer.getHeight() < 32
                            ? this.viewHeight - this.mainLayer.getHeight()
                            - this.mainLayer.getY() : -32;
                }
            }
            // Both layers always receive the same delta, so they stay aligned.
            this.mainLayer.move(dx, dy);
            this.secondLayer.move(dx, dy);
        }
    }

    public final void paintLayers(Graphics g) {
        this.mainLayer.paint(g);
        this.secondLayer.paint(g);
    }

    /**
     * Draws at lastPos rather than pos, shifted by scroll and actionInfo[0..1]. Actions 2 and 7
     * advance their animation every third call, sharing frameCounter. Any other action is used as
     * cursorSprite's frame index.
     */
    public final void paintSprites(Graphics g, int action, int[] actionInfo) {
        if (this.active) {
            if (action == 2) {
                this.attackSprite.setPosition(lastPos[0] + mainLayer.getX() + actionInfo[0],
                        lastPos[1] + mainLayer.getY() + actionInfo[1]);
                this.attackSprite.paint(g);
                if (this.frameCounter >= 2) {
                    this.attackSprite.nextFrame();
                    this.frameCounter = 0;
                } else {
                    this.frameCounter++;
                }
            } else if (action == 7) {
                this.healSprite.setPosition(lastPos[0] + mainLayer.getX() + actionInfo[0],
                        lastPos[1] + mainLayer.getY() + actionInfo[1]);
                this.healSprite.paint(g);
                if (this.frameCounter >= 2) {
                    this.healSprite.nextFrame();
                    this.frameCounter = 0;
                } else {
                    this.frameCounter++;
                }
            } else {
                this.cursorSprite.setFrame(action);
                this.cursorSprite.setPosition(lastPos[0] + mainLayer.getX() + actionInfo[0],
                        lastPos[1] + mainLayer.getY() + actionInfo[1]);
                this.cursorSprite.paint(g);
            }
            // After drawing, lastPos catches up with pos, so the next call draws the cursor at its
            // new cell.
            if (this.syncPending) {
                this.lastPos[0] = this.pos[0];
                this.lastPos[1] = this.pos[1];
                this.syncPending = false;
            }
        }
    }

    public final void resetHold() {
        this.holdTicks = 0;
    }

    /**
     * Ignored unless enabled and active. While the key is pressed, repeatCount rises for up to 11
     * calls, and a move fires whenever the count is a multiple of repeatDelay; with repeatDelay 3,
     * the first two calls do nothing and the third moves. After those 11 calls, or on an unpressed
     * call, the count resets to 0, which also fires, so a long hold moves on every call until
     * resetHold.
     */
    public final void handleKey(int code, boolean pressed) {
        if (this.enabled && this.active) {
            if (pressed && this.holdTicks <= 10) {
                this.repeatCount = this.repeatCount + 1;
                this.holdTicks++;
            } else {
                this.repeatCount = 0;
            }
            if (this.repeatCount % this.repeatDelay == 0) {
                this.syncPending = true;
                // Codes -1 to -4 each move along one axis, while 49, 51, 55 and 57 combine a y
                // move and an x move into one diagonal step.
                switch (code) {
                    case -1:
                        moveByKey(-1);
                        break;
                    case 49:
                        moveByKey(-1);
                        moveByKey(-3);
                        break;
                    case 51:
                        moveByKey(-1);
                        moveByKey(-4);
                        break;
                    case 55:
                        moveByKey(-2);
                        moveByKey(-3);
                        break;
                    case 57:
                        moveByKey(-4);
                        moveByKey(-2);
                        break;
                    case -2:
                        moveByKey(-2);
                        break;
                    case -3:
                        moveByKey(-3);
                        break;
                    case -4:
                        moveByKey(-4);
                }
            }
        }
    }

    private void moveByKey(int key) //==========================================HANDLE KEY
    {
        // Moves pos one cell, clamped to the first and last cell centres, then sets lastPos 8
        // pixels back toward the old cell so the next paint shows a short slide. Past a bound,
        // where update will scroll, lastPos equals pos. Example: x 80 moving left with offset 0
        // gives pos 48 and lastPos 56.
        if (key == -3) {
            this.pos[0] = Math.max(16, pos[0] - 32);
            this.lastPos[0] = pos[0] + (pos[0] + mainLayer.getX() < bounds[0] ? 0 : 8);
        } else if (key == -4) {
            this.pos[0] = Math.min(pos[0] + 32, mainLayer.getWidth() - 16);
            this.lastPos[0] = pos[0] - (pos[0] + mainLayer.getX() > bounds[1] ? 0 : 8);
        } else if (key == -1) {
            this.pos[1] = Math.max(16, pos[1] - 32);
            this.lastPos[1] = pos[1] + (pos[1] + mainLayer.getY() < bounds[2] ? 0 : 8);
        } else if (key == -2) {
            // A down step that would reach the map height lands on height - 16 instead.
            this.pos[1] = pos[1] + 32 < mainLayer.getHeight() ? pos[1] + 32
                    : mainLayer.getHeight() - 16;
            this.lastPos[1] = pos[1] - (pos[1] + mainLayer.getY() > bounds[3] ? 0 : 8);
        }
    }

    /**
     * Returns true in two cases: the layer already sits at the map edge in the key's direction, or
     * the cursor lies beyond the bound on that side; otherwise it returns false.
     */
    public final boolean canMove(int key)
    {
        //IMPEDE PASSAR DO LIMITE DO MAPA
        if (key == -1 && this.mainLayer.getY() == 0
                || key == -4 && (Math.abs(mainLayer.getX())) >= mainLayer.getWidth() - viewWidth
                || key == -3 && this.mainLayer.getX() == 0 || key == -2
                && Math.abs(mainLayer.getY()) >= mainLayer.getHeight() - viewHeight) {
            return true;
        }

        // Matches the follow-mode scroll tests in update, including the down test's check that
        // another cell fits.
        if (pos[0] + mainLayer.getX() < bounds[0] && mainLayer.getX() != 0
                && key == -3 || pos[0] + mainLayer.getX() > bounds[1]
                && key == -4 || pos[1] + mainLayer.getY() < bounds[2]
                && mainLayer.getY() != 0 && key == -1
                || pos[1] + mainLayer.getY() > bounds[3]
                && pos[1] + 32 < mainLayer.getHeight() && key == -2) {
            return true;
        }

        return false;
    }

    /**
     * Puts the cursor on the cell nearest the view's centre; for example, offset -64 and view
     * width 240 give 64 / 32 + 240 / 32 / 2 = 5, so x is 176. It has no effect unless active.
     */
    public final void centerOnSprite() {
        setSpritePosition((Math.abs(this.mainLayer.getX()) / 32 + this.viewWidth / 32 / 2) * 32 + 16,
                (Math.abs(this.mainLayer.getY()) / 32 + this.viewHeight / 32 / 2) * 32 + 16);
    }

    /**
     * After this, methods that read positions, sprites or layers throw NullPointerException.
     */
    public final void release() {
        this.pos = null;
        this.attackSprite = null;
        this.healSprite = null;
        this.target = null;
        this.lastPos = null;
        this.viewMargin = null;
        this.bounds = null;
        this.cursorSprite = null;
        this.edgeFlags = null;
        this.mainLayer = null;
        this.secondLayer = null;
    }
}
