/*
 * Fills one of eight right or isosceles triangles within a width-by-height box at a given
 * position; GameScene uses it for the slanted ends of its result box.
 */
package unnamed;

import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class TriangleShapes {
    static {
        // tables built here are never used
        int[] pair = {0, 0};
        int[][] thresholds = {{25, 20, 15, 0, 0}, {30, 25, 20, 0, 0}, {35, 30, 25, 0, 0}};
        new Random();
        new Hashtable<>();
        int[] pattern = {0, 1, 1, 1, 1, 1, 2, 2, 2, 2, 2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 0, 0, 0, 0, 3, 3, 3, 3, 3, 3, 3, 3, 3,
                3, 3, 3, 2, 2, 2, 0};
        int[][] offsets = {{0, -30, -50}, {0, -20, -30}, {0, -12, -25}};
        int[] colors = {65280, 16776960, 16711680};
        int[] steps = {0, 25, 50};
    }

    public static final void drawShape(Graphics graphics, int width, int height, int x, int y, int corner) {
        int[][] points = null;
        // Corners 1 to 4 are isosceles triangles pointing up, right, down and left. Corners 5 to 8
        // are right triangles with the right angle at top-right, bottom-right, bottom-left and
        // top-left.
        switch (corner) {
            case 1:
                // Corner 1 enlarges the box by 2 wide and 1 high before the points are computed.
                width += 2;
                height += 1;
                points = new int[][]{{width / 2, 0}, {0, height}, {width, height}};
                break;
            case 2:
                points = new int[][]{{0, 0}, {width, height / 2}, {0, height}};
                break;
            case 3:
                points = new int[][]{{0, 0}, {width, 0}, {width / 2, height}};
                break;
            case 4:
                points = new int[][]{{0, height / 2}, {width, 0}, {width, height}};
                break;
            case 5:
                points = new int[][]{{0, 0}, {width, 0}, {width, height}};
                break;
            case 6:
                points = new int[][]{{0, height}, {width, 0}, {width, height}};
                break;
            case 7:
                points = new int[][]{{0, 0}, {0, height}, {width, height}};
                break;
            case 8:
                points = new int[][]{{0, 0}, {width, 0}, {0, height}};
        }


        // Points are shifted by x and y: corner 6 with width 10 and height 20 at (5, 0) fills
        // (5,20), (15,0) and (15,20).
        for(int i = 0; i < points.length; ++i) {
            points[i][0] += x;
            points[i][1] += y;
        }

        graphics.fillTriangle(points[0][0], points[0][1], points[1][0], points[1][1], points[2][0], points[2][1]);
    }
}
