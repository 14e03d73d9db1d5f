/*
 * Measures, wraps and draws text, either with a system Font (mode 0) or with a bitmap font (mode
 * 1) whose glyphTable rows give each glyph's x, y and width in fontImage. A single shared instance
 * holds the state. wrapText splits on newlines, wrapLine calls findBreak repeatedly, and findBreak
 * measures candidate pieces with getTextWidth and keeps its progress in wrapPos between calls.
 * selectFrame picks the colour: an index into colors in mode 0, or a cached font image in mode 1.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {

    private static char startChar = ' ';
    private static int charSpacing;
    private int[] colors;
    /**
     * Static, so switching it affects every caller of the shared instance.
     */
    private static int mode;
    private Image fontImage;
    private Font font;
    private Hashtable imageCache;
    /**
     * Each row holds two colours whose decimal strings, joined, form the imageCache key for that
     * frame.
     */
    private int[][] colorPairs;
    private static int[][] glyphTable;
    private int frameIndex;
    private int lineSpacing;
    /**
     * Position reached by the last findBreak call; wrapLine resets it for each line.
     */
    private int wrapPos;
    private int colorIndex;
    private static TextRenderer instance;
    public int lineBreakType;
    private int glyphHeight;
    private int frameCount;
    private boolean cacheReady = false;

    private TextRenderer(int lineBreakStyle) {
        this.lineBreakType = lineBreakStyle;
        this.imageCache = new Hashtable();
    }

    /**
     * lineBreakStyle counts only on the first call; later calls return the same object unchanged.
     */
    public static final TextRenderer getInstance(int lineBreakStyle) {
        if (instance == null) {
            instance = new TextRenderer(lineBreakStyle);
        }
        return instance;
    }

    /**
     * Returns -1 for any mode other than 0 or 1.
     */
    public final int getLineHeight() {
        switch (mode) {
            case 0:
                return font.getHeight() + this.lineSpacing;
            case 1:
                return this.glyphHeight;
            default:
                return -1;
        }
    }

    public final int getTextWidth(String text) {
        int totalWidth = 0,
                charIdx = 0;
        switch (mode) {
            case 0:
                return font.stringWidth(text);
            case 1:
                // Glyph rows start at the character after startChar, so with startChar ' ', '!'
                // uses row 0. Characters with no row, including startChar itself, fall back to
                // font.charWidth, and every character adds charSpacing.
                for (; charIdx < text.length(); charIdx++) {
                    try {
                        totalWidth += (TextRenderer.glyphTable[text.charAt(charIdx)
                                - startChar - 1][2] + charSpacing);
                    } catch (Exception e) {
                        totalWidth += (this.font.charWidth(text.charAt(charIdx)) + charSpacing);
                    }
                }
                return totalWidth;
        }
        return -1;
    }

    /**
     * Repeated or too-large frame numbers are ignored. In mode 1 the image switches only if
     * imageCache holds it; for example, a pair of 255 and 0 is looked up under "2550".
     */
    public final void selectFrame(int frame) {
        if (mode == 1) {
            if (!this.cacheReady) {
                this.frameIndex = 0;
                return;
            }
            if (frame == this.frameIndex || frame >= this.frameCount) {
                return;
            }
            if (imageCache.containsKey(new StringBuffer().append(String.valueOf(this.colorPairs[frame][0])).append(
                    String.valueOf(this.colorPairs[frame][1])).toString())) {
                this.fontImage = (Image) imageCache.get(new StringBuffer().append(String.valueOf(this.colorPairs[frame][0])).append(
                        String.valueOf(this.colorPairs[frame][1])).toString());
                this.frameIndex = frame;
            }
        } else {
            if (frame == this.colorIndex || frame >= this.colors.length) {
                return;
            }
            this.colorIndex = frame;
        }
    }

    public final void useFont(Font font, int[] colors) {
        this.font = font;
        mode = 0;
        this.colors = colors;
    }

    public final String[] wrapText(String text, int maxWidth) {
        Vector lines = new Vector();
        String working = text;
        String[][] temp = null;
        // Newlines are handled first; a newline that ends the text is dropped rather than
        // producing an empty line.
        int newlineIdx = text.indexOf('\n');
        int lineCount = 0,
                index = 0;
        while (newlineIdx != (-1)) {
            if (newlineIdx == working.length() - 1) {
                working = working.substring(0, newlineIdx);
            } else {
                lines.addElement(working.substring(0, newlineIdx));
                working = working.substring(newlineIdx + 1);
            }
            newlineIdx = working.indexOf('\n');
        }
        // Empty pieces, as in "a\n\nb", yield no wrapped lines, so the result is a and b.
        lines.addElement(working);
        temp = new String[lines.size()][];
        for (int i = 0; i < lines.size(); i++) {
            Vector sub = this.wrapLine((String) lines.elementAt(i), maxWidth);
            temp[i] = new String[sub.size()];
            sub.copyInto(temp[i]);
            lineCount += temp[i].length;
            sub.removeAllElements();
        }
        // The pieces of each source line are copied in order into one flat array.
        String[] result = new String[lineCount];
        for (int i = 0; i < temp.length; i++) {
            System.arraycopy(temp[i], 0, result, index, temp[i].length);
            index += temp[i].length;
        }
        lines.removeAllElements();
        for (int i = 0; i < temp.length; i++) {
            temp[i] = null;
        }
        return result;
    }

    private Vector wrapLine(String line, int maxWidth) {
        Vector out = new Vector();
        this.wrapPos = 0;
        int start = 0;
        int breakPos = this.findBreak(line, maxWidth);
        while (breakPos != (-1)) {
            // One leading space per piece is skipped, so a break at a space doesn't start the next
            // line with it.
            if (line.charAt(start) == ' ') {
                start++;
            }
            out.addElement(line.substring(start, breakPos));
            start = breakPos;
            breakPos = this.findBreak(line, maxWidth);
        }
        return out;
    }

    /**
     * The break styles listed here wrap at any character instead of at word ends.
     */
    private boolean isSpaceType() {
        return lineBreakType == 2 || lineBreakType == 3 || lineBreakType == 8 || lineBreakType == 9 || lineBreakType == 13;
    }

    private int findBreak(String str, int maxWidth) {
        int length = str.length();
        if (wrapPos >= length) {
            return -1;
        }
        int working = 0,
                lastWrap;
        lastWrap = working = wrapPos;
        while (true) {
            // Character mode grows the piece one character at a time until its width reaches
            // maxWidth or the string ends.
            if (isSpaceType()) {
                while (working < length && getTextWidth(str.substring(lastWrap,
                        working)) < maxWidth) {
                    working++;
                }
                this.wrapPos = working;
            } else {
                // Word mode advances to the next character at or below ' ', then keeps extending
                // word by word while the width fits. Example: if "ab cd" fits but "ab cd ef" does
                // not, the first call returns 5 and the next returns 8, giving "ab cd" and "ef".
                while (working < length && str.charAt(working) > ' ') {
                    working++;
                }
                int testWidth = this.getTextWidth(str.substring(lastWrap, working));
                // A first word wider than maxWidth is cut back one character at a time until it
                // fits.
                if (this.wrapPos == lastWrap && testWidth > maxWidth) {
                    while (this.getTextWidth(str.substring(lastWrap, working)) > maxWidth) {
                        working--;
                    }
                    this.wrapPos = working;
                } else {
                    if (testWidth <= maxWidth) {
                        this.wrapPos = working;
                    }
                    // Keep adding words while the line still fits.
                    if (testWidth <= maxWidth && working < length && str.charAt(working) != '\n') {
                        working++;
                        continue;
                    }
                }
            }
            // A character wider than maxWidth still takes a line of its own.
            if (this.wrapPos == lastWrap) {
                this.wrapPos++;
            }
            return this.wrapPos;
        }
    }

    public final void drawText(Graphics g, String text, int x, int y) {
        // Mode 0 draws the whole string at once in the selected colour, anchored top-left.
        if (mode == 0) {
            g.setFont(font);
            g.setColor(this.colors[this.colorIndex]);
            g.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
        } else if (mode == 1) {
            int charIdx = 0,
                    cx = x;
            int cy = y;
            int[] glyph = null;
            for (; charIdx < text.length(); charIdx++) {
                try {
                    // Indices below row 0 are clamped to it, so startChar uses row 0's width as
                    // its advance and is not drawn.
                    glyph = TextRenderer.glyphTable[Math.max(text.charAt(charIdx)
                            - startChar - 1, 0)];
                    if (text.charAt(charIdx) == startChar) {
                        cx += glyph[2] + TextRenderer.charSpacing;
                    } else {
                        g.drawRegion(this.fontImage, glyph[0], glyph[1],
                                glyph[2], this.glyphHeight, 0, cx, cy, Graphics.TOP | Graphics.LEFT);
                        cx += glyph[2] + TextRenderer.charSpacing;
                    }
                } catch (Exception e) {
                    // A character with no glyph, or any drawing failure, is drawn with the current
                    // Graphics font in the frame's first colour, and the pen still advances.
                    if (!this.cacheReady) {
                        g.setColor(this.colors[0]);
                    } else {
                        g.setColor(this.colorPairs[this.frameIndex][0]);
                    }
                    g.drawString(String.valueOf(text.charAt(charIdx)),
                            cx, cy, Graphics.TOP | Graphics.LEFT);
                    cx += g.getFont().charWidth(text.charAt(charIdx))
                            + TextRenderer.charSpacing;
                }
            }
        }
    }
}
