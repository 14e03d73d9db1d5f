/*
 * Checks the search rules directly on RouteSearchList, RouteListScreen and DetailForm, with the
 * station table and route data loaded into one started MIDlet. Each test builds its own lists from
 * those tables, so its results rest on the shipped data rather than on earlier screens.
 */
package selledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import harness.Phone;

import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The rules the searches rest on: substring matching, paging, transfer candidates, decodeChars.
 */
public class SearchRulesTest {
    static miniBusMIDlet midlet;

    @BeforeClass
    public static void loadTables() {
        midlet = (miniBusMIDlet) Phone.start("selledor.miniBusMIDlet");
        // The tables are loaded by hand so the lists can be built without walking the trial start.
        midlet.stationTable = new StationTable();
        midlet.stationTable.loadStations();
        midlet.routeData = new RouteData();
        midlet.routeData.loadRoutes();
    }

    static String[] rows(List list) {
        String[] s = new String[list.size()];
        for (int i = 0; i < s.length; i++) {
            s[i] = list.getString(i);
        }
        return s;
    }

    @Test
    public void keywordsIgnoreCaseAndStopsMatchAsSubstringsInAnyOrder() {
        RouteSearchList byNumber = new RouteSearchList(midlet);
        // Mode 1 matches route numbers, and lower-case 3b still finds 3B and only that route.
        byNumber.searchStops(0, 1, "3b", 1);
        assertEquals("城巴3B 堅尼地城 - 中環", byNumber.getString(0));
        assertEquals(1, byNumber.size());

        // the end before the start still finds route 1; "大埔" is part of "大埔中心"
        RouteSearchList reversed = new RouteSearchList(midlet);
        reversed.searchTransfer(0, 1, "北角", "港澳碼頭");
        assertEquals("新巴1 港澳碼頭 - 北角", reversed.getString(0));
        RouteSearchList partOfName = new RouteSearchList(midlet);
        partOfName.searchTransfer(0, 1, "大埔", "金鐘");
        assertEquals("九巴307 大埔中心 - 中環", partOfName.getString(0));

        // the last row of the table is searched too
        RouteSearchList lastRow = new RouteSearchList(midlet);
        lastRow.searchTransfer(0, 1, "博覽館", "藍田");
        // The expected row is the list's last one, so the search must reach the row at
        // routeCount().
        assertEquals("龍運794 亞洲國際博覽館 - 藍田（匯景／啟田）", lastRow.getString(lastRow.size() - 1));
    }

    @Test
    public void nextPageResumesAfterTheLastHit() {
        RouteSearchList page1 = new RouteSearchList(midlet);
        page1.searchStops(0, 1, "7", 1);
        assertEquals("更多", page1.getString(20));
        int hits = 0;
        String next = null;
        // The loop counts the routes whose number contains 7, in table order. The 21st, one past
        // the 20 shown on page 1, must head page 2. The loop runs i <= routeCount() because
        // routeCount() is the last index.
        for (int i = 0; i <= midlet.routeData.routeCount() && next == null; i++) {
            if (midlet.routeData.routeName(i).indexOf("7") >= 0 && ++hits == 21) {
                next = midlet.routeData.routeName(i);
            }
        }
        page1.setSelectedIndex(20, true);
        page1.commandAction(List.SELECT_COMMAND, page1);
        Phone.waitUntil("page 2", new Phone.Check() {
            public boolean ok() {
                return "搜尋結果(第2頁)".equals(Phone.current().getTitle());
            }
        }, 2000);
        List page2 = (List) Phone.current();
        // The row must begin with the operator and that number followed by a space, so a longer
        // number containing it does not match.
        assertEquals(0, page2.getString(0).indexOf("九巴" + next + " "));

        // the route list: a middle page offers the next page, the last page (rows 100..118) not
        RouteListScreen middle = new RouteListScreen(midlet, 80, 5);
        // A page holding 20 routes ends with a 下一頁 row at index 20. The last page keeps only its
        // 19 routes and drops the 下頁 command, while 首頁 stays.
        assertEquals("下一頁", middle.getString(20));
        RouteListScreen last = new RouteListScreen(midlet, 100, 6);
        assertEquals(19, last.size());
        Phone.display().setCurrent(last);
        Phone.pause(100);
        assertNotNull(Phone.command("首頁"));
        assertNull(Phone.command("下頁"));
    }

    @Test
    public void transferCandidatesAreDistinctStopsOfStartRoutesOnEndRoutes() {
        RouteSearchList list = new RouteSearchList(midlet);
        list.searchTransfer(0, 1, "香港仔", "大埔中心");
        // Selecting on the not-found list switches it to the transfer points. These are the stops
        // of the start routes that an end route also serves, each listed once and numbered from 1.
        list.commandAction(List.SELECT_COMMAND, list);
        assertEquals("[1.金鐘, 2.中環, 3.灣仔, 4.九龍塘]", java.util.Arrays.toString(rows(list)));
    }

    @Test
    public void decodeCharsReadsLittleEndianPairsAfterTheHeader() {
        byte[] file = {(byte) 0xFF, (byte) 0xFE, 0x2D, 0x4E, (byte) 0xE9, 0x00, 0x41, 0x00};
        // Offset 2 skips the two header bytes. The six bytes left form three pairs, each read low
        // byte first as one character.
        assertEquals("中éA", DetailForm.decodeChars(file, file.length, 2));
    }
}
