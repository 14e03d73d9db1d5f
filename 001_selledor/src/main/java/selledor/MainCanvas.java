package selledor;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Home menu laid out as 2 rows by 3 columns. selectedRow is the row and selectedColumn the
 * column, and images bgRC.png and txtRC.png are picked by those indices.
 */
public class MainCanvas extends Canvas {

    /**
     * Static and shared by every instance. Set at the end of the constructor, after the switch to
     * full-screen mode.
     */
    static int screenWidth;
    static int screenHeight;
    private int selectedRow = 0;
    private int selectedColumn = 0;
    private Image menu;
    private Image head;
    private Image[][] highlight;
    private Image[][] caption;
    public int x;
    public int y;
    private final miniBusMIDlet midlet;

    public MainCanvas(miniBusMIDlet mainMIDlet) {
        midlet = mainMIDlet;
        setFullScreenMode(true);
        selectedColumn = 0;

        try {
            menu = Image.createImage("/minibus/image/bg.png");
            head = Image.createImage("/minibus/image/tittle.png");
        } catch (Exception e) {
        }
        highlight = new Image[2][3];
        caption = new Image[2][3];
        // Loads six highlight/caption pairs. A failed load leaves that slot null.
        for (int row = 0; row <= 1; row++) {
            for (int column = 0; column <= 2; column++) {
                try {
                    highlight[row][column] = Image.createImage(new StringBuffer().append("/minibus/image/bg").append(row).append(column).append(".png").toString());
                    caption[row][column] = Image.createImage(new StringBuffer().append("/minibus/image/txt").append(row).append(column).append(".png").toString());
                } catch (Exception e) {
                }
            }
        }
        screenWidth = getWidth();
        screenHeight = getHeight();
    }

    @Override
    protected void keyPressed(int keyCode) {
        switch (getGameAction(keyCode)) {
            case UP:
                moveUp();
                break;
            case DOWN:
                moveDown();
                break;
            case LEFT:
                moveLeft();
                break;
            case RIGHT:
                moveRight();
                break;
            case FIRE:
                activateSelection(selectedRow, selectedColumn);
                break;
        }
        repaint();
    }

    public void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(menu, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        // (screenHeight - menu height)/4 is the middle of the band above the background. For
        // screenHeight=320 and a background 200 high, the title sits at y=30 and the caption
        // mirrors it at y=290.
        g.drawImage(head, screenWidth / 2, (screenHeight - menu.getHeight()) / 4, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(caption[selectedRow][selectedColumn], screenWidth / 2, screenHeight - (screenHeight - menu.getHeight()) / 4, Graphics.HCENTER | Graphics.VCENTER);
        // Column offsets come out as -w/3, 0 and +w/3, and row offsets as -h/4 and +h/4. For
        // w=180: 180/6=30, times 0, 2 or 4 gives 0, 60 or 120, and minus 60 gives x =
        // screenWidth/2-60, screenWidth/2 or screenWidth/2+60.
        g.drawImage(highlight[selectedRow][selectedColumn], screenWidth / 2 - menu.getWidth() / 3 + menu.getWidth() / 6 * (selectedColumn * 2),
                screenHeight / 2 - menu.getHeight() / 4 + menu.getHeight() / 4 * (selectedRow * 2), Graphics.HCENTER | Graphics.VCENTER);
    }

    protected void pointerPressed(int px, int py) {
        x = px;
        y = py;
        // Top row runs from the background's top edge to the screen centre, bottom row from the
        // centre to the background's bottom. Columns split at screenWidth/2 ± w/6. A point exactly
        // on a split line changes nothing.
        if (py > (screenHeight - menu.getHeight()) / 2 && py < screenHeight / 2) {
            if (px < screenWidth / 2 - menu.getWidth() / 6) {
                selectedRow = 0;
                selectedColumn = 0;
            } else if (px > screenWidth / 2 - menu.getWidth() / 6 && px < screenWidth / 2 + menu.getWidth() / 6) {
                selectedRow = 0;
                selectedColumn = 1;
            } else if (px > screenWidth / 2 + menu.getWidth() / 6) {
                selectedRow = 0;
                selectedColumn = 2;
            }
        } else if (py > screenHeight / 2 && py < (screenHeight + menu.getHeight()) / 2) {
            if (px < screenWidth / 2 - menu.getWidth() / 6) {
                selectedRow = 1;
                selectedColumn = 0;
            } else if (px > screenWidth / 2 - menu.getWidth() / 6 && px < screenWidth / 2 + menu.getWidth() / 6) {
                selectedRow = 1;
                selectedColumn = 1;
            } else if (px > screenWidth / 2 + menu.getWidth() / 6) {
                selectedRow = 1;
                selectedColumn = 2;
            }
        }
        repaint();
    }

    protected void pointerDragged(int px, int py) {
        // Dragging reruns the hit test so the highlight follows the finger.
        this.pointerPressed(px, py);
    }

    protected void pointerReleased(int px, int py) {
        // Releasing anywhere inside the background activates whatever cell was last pressed or
        // dragged over.
        if (py > (screenHeight - menu.getHeight()) / 2 && py < (screenHeight + menu.getHeight()) / 2 && px > (screenWidth - menu.getWidth()) / 2 && px < (screenWidth + menu.getWidth()) / 2) {
            activateSelection(selectedRow, selectedColumn);
        }
    }

    /**
     * The move methods clamp at the edges and never wrap.
     */
    private void moveLeft() {
        selectedColumn--;
        if (selectedColumn < 0) {
            selectedColumn = 0;
        }
    }

    private void moveRight() {
        selectedColumn++;
        if (selectedColumn > 2) {
            selectedColumn = 2;
        }
    }

    private void moveUp() {
        selectedRow--;
        if (selectedRow < 0) {
            selectedRow = 0;
        }        
    }

    private void moveDown() {
        selectedRow++;
        if (selectedRow > 1) {
            selectedRow = 1;
        }
    }

    private void activateSelection(int row, int column) {
        // second row continues the numbering after the three items of the first row
        if(row==1){
            column+=3;
        }
        switch (column) {
            case 0:
                midlet.showSelectionForm();
                break;
            case 1:
                midlet.showMenu();
                break;
            case 2:
                midlet.showRouteList();
                break;
            case 3:
                midlet.showHelp();
                break;
            case 4:
                midlet.showAbout();
                break;
            case 5:
                midlet.exitApp();
                break;
        }
    }
    
}
