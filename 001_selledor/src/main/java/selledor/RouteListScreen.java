package selledor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * One page of up to 20 routes starting at offset startIndex, with the page number in the title.
 * Selections map back to a route as offset + index.
 */
class RouteListScreen extends List implements CommandListener {

    private final miniBusMIDlet midlet;
    private final Command backCommand;
    private final Command nextCommand;
    private final Command prevCommand;
    private final Command firstCommand;
    private int pageNumber;
    private int endIndex;
    private int offset;

    RouteListScreen(miniBusMIDlet mainMIDlet, int startIndex, int pageNo) {
        super("路線資料(第 頁)", List.IMPLICIT);
        pageNumber = pageNo;
        setTitle(new StringBuffer().append("路線資料(第").append(pageNo).append("頁)").toString());

        midlet = mainMIDlet;
        offset=startIndex;
        backCommand = new Command("返回", Command.BACK, 1);
        nextCommand = new Command("下頁", Command.SCREEN, 1);
        prevCommand = new Command("上頁", Command.SCREEN, 1);
        firstCommand = new Command("首頁", Command.SCREEN, 1);
        if (midlet.routeData.routeCount() - startIndex < 20) {
            endIndex = midlet.routeData.routeCount();
        } else {
            // endIndex is inclusive. A full page covers startIndex to startIndex+19, so startIndex=20
            // shows routes 20 to 39.
            endIndex = startIndex + 20 - 1;
        }

        for (int i = startIndex; i <= endIndex; i++) {
            String companyName = "";
            // The three listed operator codes get their own labels, and every other code gets the
            // fourth.
            if (midlet.routeData.companyCode(i).equals("KMB")) {
                companyName = "九巴";
            } else if (midlet.routeData.companyCode(i).equals("CB")) {
                companyName = "城巴";
            } else if (midlet.routeData.companyCode(i).equals("NWFB")) {
                companyName = "新巴";
            } else {
                companyName = "龍運";
            }
            this.append(new StringBuffer(companyName).append(midlet.routeData.routeName(i)).append(" ").append(midlet.routeData.destination(i)).toString(), null);
        }
        this.addCommand(backCommand);
        // First page gets next only. Middle pages (20 ≤ startIndex ≤ count−20) get next and prev.
        // The last page (startIndex ≥ count−19) gets first and prev. With 65 routes, offsets 0, 20
        // and 40 show next and offset 60 is last.
        if (startIndex == 0) {
            this.addCommand(nextCommand);
            // On a full page this item lands at index 20, the case handled as next page in
            // commandAction.
            this.append("下一頁", null);
        } else {
            if (startIndex >= 20 && startIndex <= midlet.routeData.routeCount() - 20) {
                this.addCommand(nextCommand);
                this.addCommand(prevCommand);
                this.append("下一頁", null);
            } else if (startIndex>=midlet.routeData.routeCount()-20+1) {
                this.addCommand(firstCommand);
                this.addCommand(prevCommand);
            }


        }


        this.setCommandListener(this);
    }

    public void openRoute(int i) {
        midlet.showInfoMessage(i);
    }

    public void goBack() {
        midlet.returnToMainFromInfo();
    }

    public void nextPage() {
        // The paging methods compute the new offset and page, then a new screen is built; this
        // instance is not reused.
        offset = offset + 20;
        pageNumber = pageNumber + 1;
        midlet.showRoutePage(offset, pageNumber);
    }

    public void prevPage() {
        offset = offset - 20;
        pageNumber = pageNumber - 1;
        midlet.showRoutePage(offset, pageNumber);
    }

    public void firstPage() {
        offset = 0;
        pageNumber = 1;
        midlet.showRoutePage(offset, pageNumber);
    }

    public void commandAction(Command c, Displayable s) {
        if (c == List.SELECT_COMMAND) {
            int index = this.getSelectedIndex();
            if (index != -1) {
                // Index 20 is only the next-page item when the page holds 20 routes.
                switch (index) {
                    // the 21st entry is the "next page" item
                    case 20:
                        nextPage();
                        break;
                    default:
                        openRoute(offset + index);
                        break;
                }
            }
        }
        if (c == backCommand) {
            goBack();
        }
        if (c == nextCommand) {
            nextPage();
        }
        if (c == prevCommand) {
            prevPage();
        }
        if (c == firstCommand) {
            firstPage();
        }
    }
}
