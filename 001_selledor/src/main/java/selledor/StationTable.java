/*
 * Holds a fixed table of named stations, built by loadStations, with a hit counter on each entry
 * that resetCounts sets back to zero. Both methods rely on stationCount matching the array's
 * length.
 */
package selledor;

class StationTable {

    /**
     * Before loadStations runs, stationCount is 0, so the loop does nothing and the still-null
     * array is never touched.
     */
    void resetCounts() {
        for (int i = 0; i < stationCount; i++) {
            stations[i].hits = 0;
        }
    }

    public void loadStations() {
        // Count and array length are set together. Adding a station means raising this number and
        // filling the next index, here 47.
        stationCount = 47;
        stations = new Label[stationCount];

        // Entry 0 is a placeholder, so real stations sit at indices 1 to 46.
        stations[0] = new Label("NotforUse");
        stations[1] = new Label("獅子山隧道");
        stations[2] = new Label("大老山隧道");
        stations[3] = new Label("城門隧道");
        stations[4] = new Label("西區海底隧道");
        stations[5] = new Label("大欖隧道");
        stations[6] = new Label("港澳碼頭");
        stations[7] = new Label("青衣機鐵站");
        stations[8] = new Label("灣仔消防局");
        stations[9] = new Label("金鐘地鐵站");
        stations[10] = new Label("中環匯豐銀行總行");
        stations[11] = new Label("北角電照街");
        stations[12] = new Label("太子地鐵站");
        stations[13] = new Label("太子始創中心");
        stations[14] = new Label("尖沙咀地鐵站");
        stations[15] = new Label("尖沙咀九龍公園");
        stations[16] = new Label("美孚地鐵站");
        stations[17] = new Label("荔枝角地鐵站");
        stations[18] = new Label("九龍塘地鐵站");
        stations[19] = new Label("映月臺(窩打老道浸會醫院對出)");
        stations[20] = new Label("亞皆老街中華電力公司");
        stations[21] = new Label("紅磡海底隧道");
        stations[22] = new Label("黃大仙地鐵站");
        stations[23] = new Label("鑽石山地鐵站");
        stations[24] = new Label("牛頭角下邨");
        stations[25] = new Label("觀塘創紀之城");
        stations[26] = new Label("東區海底隧道");
        stations[27] = new Label("馬鞍山恆安邨");
        stations[28] = new Label("馬鞍山中心");
        stations[29] = new Label("沙田第一城");
        stations[30] = new Label("沙田新城市廣場");
        stations[31] = new Label("大圍新翠邨");
        stations[32] = new Label("大埔廣福邨");
        stations[33] = new Label("大埔中心總站");
        stations[34] = new Label("大埔火車站");
        stations[35] = new Label("上水總站");
        stations[36] = new Label("西貢打鼓嶺新村");
        stations[37] = new Label("將軍澳厚德邨");
        stations[38] = new Label("將軍澳坑口邨");
        stations[39] = new Label("葵芳新都會廣場");
        stations[40] = new Label("荃灣荃景圍天橋");
        stations[41] = new Label("荃灣眾安街");
        stations[42] = new Label("屯門市中心");
        stations[43] = new Label("屯門市廣場");
        stations[44] = new Label("元朗同樂街");
        stations[45] = new Label("天水圍公園");
        stations[46] = new Label("東涌消防局");



    }
    /**
     * Set only by loadStations; resetCounts uses it as its loop bound.
     */
    int stationCount;
    Label[] stations;
}
