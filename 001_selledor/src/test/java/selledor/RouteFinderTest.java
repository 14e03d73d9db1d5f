/*
 * Walks the route finder's user jobs through the phone harness, each test starting at the main
 * canvas of the one trial start the class shares. Tests run in name order. The @Before hook calls
 * backToMain when an earlier test left another screen showing, so one failed job does not strand
 * the next. The helpers turn menu cells into screen taps, collect a form's text, and pick places
 * or list rows with the same keys a user presses. Expected titles and rows come from the shipped
 * route and station tables.
 */
package selledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import harness.Phone;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.StringItem;
import javax.microedition.lcdui.TextField;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * Jobs 4 to 9 of the route finder, from the main canvas after a trial start: one test a job.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RouteFinderTest {
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    static miniBusMIDlet midlet;

    @BeforeClass
    public static void startTrial() {
        midlet = (miniBusMIDlet) Phone.start("selledor.miniBusMIDlet");
        Phone.press("試用");
        // The long wait covers the splash screens that come before the main canvas.
        Phone.waitFor(MainCanvas.class, 15000);
    }

    @Before
    public void atMainCanvas() {
        // The test leaves the current screen only when it is not already the main canvas, so the
        // first test starts from the canvas reached in startTrial.
        if (!(Phone.current() instanceof MainCanvas)) {
            midlet.backToMain();
            Phone.waitFor(MainCanvas.class, 2000);
        }
    }

    /** Taps the centre of menu cell (row, column) of the 2 x 3 menu. */
    static void tapCell(int row, int col) {
        // Cells are 60 pixels wide from x 60 and 100 high from y 110, so cell (1, 2) is tapped at
        // (180, 210).
        Phone.tap(60 + 60 * col, 110 + 100 * row);
    }

    static String text(Form f) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < f.size(); i++) {
            // Only StringItems count, so the result is the form's shown text in item order, with
            // text fields and other items left out.
            if (f.get(i) instanceof StringItem) {
                sb.append(((StringItem) f.get(i)).getText());
            }
        }
        return sb.toString();
    }

    /** Picks a place in a LocationPickerForm by keys, each popup opened once, as a user does. */
    static void pick(int district, int location) {
        // FIRE opens the district popup, DOWN pressed district times reaches that entry, and FIRE
        // picks it. One DOWN then moves to the location popup, which is set the same way before 確定
        // confirms. For example, pick(4, 2) chooses the fifth district and its third place.
        Phone.key(FIRE);
        Phone.keys(DOWN, district);
        Phone.key(FIRE);
        Phone.key(DOWN);
        Phone.key(FIRE);
        Phone.keys(DOWN, location);
        Phone.key(FIRE);
        Phone.press("確定");
    }

    static void select(int row) {
        List list = (List) Phone.current();
        // The row is selected directly and then fired, so the list's own select handling runs just
        // as it does for a user's choice.
        list.setSelectedIndex(row, true);
        Phone.key(FIRE);
    }

    @Test
    public void job4_mainCanvasByKeysAndPointer() {
        Class[] screens = {LocationPickerForm.class, MenuScreen.class, RouteListScreen.class, DetailForm.class,
                AboutForm.class};
        String[] back = {"返回", "返回", "返回", "目錄", "目錄"};
        for (int item = 0; item < 5; item++) {
            // item / 3 and item % 3 give the row and column, so item 4 is row 1, column 1. The
            // last two screens are left through 目錄 instead of 返回.
            tapCell(item / 3, item % 3);
            assertTrue("pointer item " + item, screens[item].isInstance(Phone.current()));
            Phone.press(back[item]);
            assertTrue(Phone.current() instanceof MainCanvas);
            // keys from the top-left cell: the moves clamp at the edges
            Phone.keys(UP, 2);
            Phone.keys(LEFT, 3);
            // From the clamped corner, item / 3 DOWN presses and item % 3 RIGHT presses reach the
            // same cell the pointer tapped.
            Phone.keys(DOWN, item / 3);
            Phone.keys(RIGHT, item % 3);
            Phone.key(FIRE);
            assertTrue("key item " + item, screens[item].isInstance(Phone.current()));
            Phone.press(back[item]);
        }
    }

    @Test
    public void job5_pointToPointSearchOpensDetail() {
        tapCell(0, 0);
        pick(0, 0); // 港澳碼頭
        pick(4, 2); // 北角
        List result = (List) Phone.current();
        assertEquals("搜尋結果(第1頁)", result.getTitle());
        assertEquals(1, result.size());
        assertEquals("新巴1 港澳碼頭 - 北角", result.getString(0));
        select(0);
        assertTrue(Phone.current() instanceof DetailForm);
        Phone.press("返回");
        // 返回 from the detail must bring back the very same result list object, not a rebuilt one.
        assertTrue(Phone.current() == result);
    }

    @Test
    public void job6_transferSearchListsPointsAndLegs() {
        tapCell(0, 0);
        pick(6, 3); // 赤柱
        pick(32, 8); // 大埔中心
        List list = (List) Phone.current();
        // With no direct route, the same List first shows the not-found title, and 確定 turns it
        // into the choice of transfer points.
        assertEquals("找不到相關路線", list.getTitle());
        Phone.press("確定");
        assertEquals("請選擇轉車位置", list.getTitle());
        assertEquals(2, list.size());
        assertEquals("1.金鐘", list.getString(0));
        assertEquals("2.中環", list.getString(1));
        select(0);
        // Transfer point 1 gives three rows: the first leg, the change point and the second leg.
        // Row 2 opens the second route's detail.
        List legs = (List) Phone.current();
        assertEquals(3, legs.size());
        assertEquals("先乘坐[新巴]6A", legs.getString(0));
        assertEquals("然後於金鐘", legs.getString(1));
        assertEquals("轉乘[九巴]307", legs.getString(2));
        select(2);
        assertTrue(Phone.current() instanceof DetailForm);
    }

    @Test
    public void job7_keywordSearchByEachModePagesAndAlerts() {
        tapCell(0, 1);
        Phone.press("搜尋");
        // An empty keyword must raise the alert before any search; OK returns to the menu.
        assertTrue("empty keyword", Phone.current() instanceof Alert);
        Phone.press("OK");
        String[] keywords = {"7", "灣", "中環"};
        // Mode indexes 0 to 2 use the keywords 7, 灣 and 中環 in turn. Each is expected to fill page
        // 1 with 20 routes plus 更多 at row 20.
        for (int mode = 0; mode < 3; mode++) {
            MenuScreen menu = (MenuScreen) Phone.current();
            ((TextField) menu.get(0)).setString(keywords[mode]);
            ((ChoiceGroup) menu.get(1)).setSelectedIndex(mode, true);
            Phone.press("搜尋");
            List page1 = (List) Phone.current();
            assertEquals("搜尋結果(第1頁)", page1.getTitle());
            assertEquals(21, page1.size());
            assertEquals("更多", page1.getString(20));
            select(20);
            List page2 = (List) Phone.current();
            assertEquals("搜尋結果(第2頁)", page2.getTitle());
            // Page 2 must start after page 1's last route, not repeat it.
            assertFalse(page1.getString(19).equals(page2.getString(0)));
            // After the last mode the test stays on page 2 to check the way back: detail, page 2,
            // menu, then main canvas.
            if (mode < 2) {
                Phone.press("返回");
            }
        }
        select(0);
        assertTrue(Phone.current() instanceof DetailForm);
        Phone.press("返回");
        assertEquals("搜尋結果(第2頁)", Phone.current().getTitle());
        Phone.press("返回");
        assertTrue(Phone.current() instanceof MenuScreen);
        Phone.press("返回");
        assertTrue(Phone.current() instanceof MainCanvas);
    }

    @Test
    public void job8_routeListPagesAndDetailNeedsLicence() {
        tapCell(0, 2);
        List list = (List) Phone.current();
        assertEquals("路線資料(第1頁)", list.getTitle());
        assertEquals("新巴1 港澳碼頭 - 北角", list.getString(0));
        // 下頁 and 上頁 move one page at a time, the title counts pages from 1, and the second page
        // starts at a different route.
        Phone.press("下頁");
        assertEquals("路線資料(第2頁)", Phone.current().getTitle());
        assertEquals("九巴58M 屯門碼頭 - 天水圍", ((List) Phone.current()).getString(0));
        Phone.press("上頁");
        assertEquals("路線資料(第1頁)", Phone.current().getTitle());
        select(0);
        DetailForm detail = (DetailForm) Phone.current();
        // Without a licence the detail shows the not-activated notice and offers 購買.
        assertTrue(text(detail).startsWith("由於產品尚未啟動"));
        assertNotNull(Phone.command("購買"));
        Phone.press("返回");

        midlet.licensed = true; // this test's own stand-in for a paid licence
        // The finally clears the flag so that later tests start unlicensed even if an assertion
        // fails.
        try {
            select(0);
            detail = (DetailForm) Phone.current();
            // Once licensed, the form lists the company and number, then the two ends, then each
            // stop on its own line between ruled lines, and 購買 is gone.
            assertEquals("NWFB巴士號碼 1\n港澳碼頭 - 北角\n==============\n路線\n港澳碼頭\n上環\n中環\n金鐘\n灣仔\n"
                    + "銅鑼灣\n天后\n炮台山\n北角\n==============\n", text(detail));
            assertNull(Phone.command("購買"));
        } finally {
            midlet.licensed = false;
        }
    }

    @Test
    public void job9_helpAboutExit() {
        tapCell(1, 0);
        Form help = (Form) Phone.current();
        assertEquals("使用說明", help.getTitle());
        assertTrue(text(help).startsWith("使用說明\n"));
        Phone.press("目錄");
        assertTrue(Phone.current() instanceof MainCanvas);
        tapCell(1, 1);
        // The about screen must carry the version string.
        assertTrue(text((Form) Phone.current()).indexOf("version: 1.0.0SE") >= 0);
        Phone.press("目錄");
        assertTrue(Phone.current() instanceof MainCanvas);
        tapCell(1, 2);
        // The last cell exits the MIDlet; the wait ends when the harness reports a MIDlet other
        // than this one.
        Phone.waitUntil("exit", new Phone.Check() {
            public boolean ok() {
                return Phone.midlet() != midlet;
            }
        }, 3000);
    }
}
