package selledor;

/**
 * The route table read by the lists, searches and detail forms. Row i is the same route as
 * RouteRecord row i: its stops come from RouteTable, its operator and number from the
 * lists below. routeCount() is the last index, so loops run i <= routeCount().
 */
class RouteData {

    private StopInfo[] routes;
    private String[] stops;

    public void loadRoutes() {
        RouteRecord[] records = new RouteRecord[817];
        RouteTable.loadHongKongIslandRoutes(records);
        RouteTable.loadKowloonRoutes(records);
        RouteTable.loadNewTerritoriesRoutes(records);
        RouteTable.loadRoutes700To794(records);

        routes = new StopInfo[companyCodes.length];
        stops = new String[companyCodes.length];
        for (int i = 0; i < companyCodes.length; i++) {
            // One stop a line, up to the first empty entry of the record.
            StringBuffer sb = new StringBuffer();
            String last = "";
            for (int p = 0; p <= 54 && !records[i].values[p].equals(""); p++) {
                if (p > 0) {
                    sb.append("\n");
                }
                last = records[i].values[p];
                sb.append(last);
            }
            stops[i] = sb.toString();
            // No station indexes: entry 0 of StationTable is the unused placeholder.
            routes[i] = new StopInfo(routeNumbers[i], records[i].values[0], companyCodes[i], last,
                    0, 0, 0, 0, 0, 0, 0, 0);
        }
    }

    /**
     * The last row index.
     */
    public int routeCount() {
        return routes.length - 1;
    }

    public String companyCode(int i) {
        return routes[i].companyCode;
    }

    /**
     * The route number.
     */
    public String routeName(int i) {
        return routes[i].routeName;
    }

    /**
     * First and last stop.
     */
    public String destination(int i) {
        return routes[i].startName + " - " + routes[i].endName;
    }

    public String stopList(int i) {
        return stops[i];
    }

    private static final String[] companyCodes = {
        "NWFB", "CB", "NWFB", "CB", "NWFB", "CB", "CB", "NWFB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "LWB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB",
        "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "KMB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB",
        "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB",
        "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB", "LWB",
        "LWB", "LWB"
    };

    private static final String[] routeNumbers = {
        "1", "3B", "15", "4X", "6A", "8P", "90", "10", "1A", "2F", "5C", "11K", "13D", "14", "27",
        "A21", "307", "73K", "40X", "43M", "58M", "63X", "86K", "91M", "700", "701", "702", "703",
        "704", "705", "706", "707", "708", "709", "710", "711", "712", "713", "714", "715", "716",
        "717", "718", "719", "720", "721", "722", "723", "724", "725", "726", "727", "728", "729",
        "730", "731", "732", "733", "734", "735", "736", "737", "738", "739", "740", "741", "742",
        "743", "744", "745", "746", "747", "748", "749", "750", "751", "752", "753", "754", "755",
        "756", "757", "758", "759", "760", "761", "762", "763", "764", "765", "766", "767", "768",
        "769", "770", "771", "772", "773", "774", "775", "776", "777", "778", "779", "780", "781",
        "782", "783", "784", "785", "786", "787", "788", "789", "790", "791", "792", "793", "794"
    };
}
