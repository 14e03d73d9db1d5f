/*
 * Lists bus routes that match a search and lets the user open one, page through results twenty at
 * a time, or, when no route links two stops directly, find stops where a transfer is possible. The
 * midlet calls searchStops or searchTransfer once on a new list. Each call fills rows from
 * midlet.routeData starting at startIndex and records the route index of each row in hitIndexes. A
 * null keyword marks the stop-to-stop flow, and back and paging use it to choose where to go.
 */
package selledor;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

class RouteSearchList extends List implements CommandListener {

	private final miniBusMIDlet midlet;
	private final Command backCommand;
	private final Command confirmCommand;
	private final Command moreCommand;
	private final Command transferSearchCommand;
	private final Command selectTransferCommand;
	/**
	 * Route index for each result row, in row order; its 20 slots match the page limit the search
	 * loops enforce.
	 */
	private int[] hitIndexes;
	private int resultCount;
	private int offset = 0;
	private int pageNo;
	private int startIndex;
	/**
	 * Set once the transfer-stop search has replaced the rows, so a row selection then reads
	 * transferStops instead of hitIndexes.
	 */
	private boolean transferMode = false;
	private String keyword;
	private int searchMode;
	int[] startRoutes;
	int[] endRoutes;
	int startCount;
	int endCount;
	int transferCount;
	int matchCount;
	String currentStop;
	private RouteRecord[] records;
	/**
	 * Distinct transfer stop names in the order they are found; row i of the transfer list shows
	 * entry i, with room for 400 names.
	 */
	public String[] transferStops = new String[400];
	private String startName;
	private String endName;

	RouteSearchList(miniBusMIDlet midlet) {

		super("路線資料(第 頁)", Choice.IMPLICIT);

		this.midlet = midlet;
		resultCount = 0;
		hitIndexes = new int[20];
		confirmCommand = new Command("確定", Command.ITEM, 1);
		backCommand = new Command("返回", Command.BACK, 1);
		addCommand(backCommand);

		moreCommand = new Command("更多搜尋結果", Command.SCREEN, 1);
		transferSearchCommand = new Command("確定", Command.SCREEN, 1);
		selectTransferCommand = new Command("確定", Command.SCREEN, 1);

		setCommandListener(this);
	}

	/**
	 * The keyword is stored uppercased and each search uppercases the field it checks, so matching
	 * ignores case; for example e23 finds route E23. A searchMode other than 1, 2 or 3 finds
	 * nothing and shows the not-found row.
	 */
	public void searchStops(int startIndex, int pageNo, String keyword, int searchMode) {
		this.startIndex = startIndex;
		this.pageNo = pageNo;
		this.keyword = keyword.toUpperCase(); // uppercase for search
		this.searchMode = searchMode;
		dispatchSearch();
		if (resultCount == 0) {
			setTitle("注意");
			append("找不到相關內容，請重新搜尋", null);
		} else {
			setTitle("搜尋結果" + "(第" + pageNo + "頁)");
			addCommand(confirmCommand);
		}
	}

	/**
	 * Leaves keyword null, unlike searchStops. When no route holds both names it shows one prompt
	 * row; selecting that row or the transfer command starts searchTransfers.
	 */
	public void searchTransfer(int startIndex, int pageNo, String startName, String endName) {
		this.startIndex = startIndex;
		this.pageNo = pageNo;
		this.startName = startName;
		this.endName = endName;
		searchBetweenStops();
		if (resultCount == 0) {
			setTitle("找不到相關路線");
			append("開始轉車站搜尋。", null);
			addCommand(transferSearchCommand);
		} else {
			setTitle("搜尋結果" + "(第" + pageNo + "頁)");
			addCommand(confirmCommand);
		}
	} // end result of search between stops

	private void dispatchSearch() {
		switch (searchMode) {
		case 1:
			searchByRouteNumber();
			break;
		case 2:
			searchByDescription();
			break;
		case 3:
			searchByStops();
			break;
		default:
			break;
		}
	}

	private void searchBetweenStops() {
		System.out.println("p2p start");
		// Route indexes run from startIndex through routeCount() inclusive. Both names are plain,
		// case-sensitive substring tests on the stop list.
		for (int i = startIndex; i <= midlet.routeData.routeCount(); i++) {
			boolean hasStart = false;

			if (midlet.routeData.stopList(i).indexOf(startName) >= 0) {
				hasStart = true;
			}
			if (hasStart == true) {
				hasStart = false;
				if (midlet.routeData.stopList(i).indexOf(endName) >= 0) {
					append(companyName(i) + midlet.routeData.routeName(i) + " "
							+ midlet.routeData.destination(i),
							null);
					hitIndexes[resultCount] = i;
					resultCount++;
					// At the twentieth hit the loop ends by pushing i past routeCount(). The more
					// row is added only when routes remain after i, and it lands at row 20, which
					// commandAction treats as paging.
					if (resultCount >= 20) {
						if (i < midlet.routeData.routeCount()) {
							append("更多", null);
							addCommand(moreCommand);
						}
						i = midlet.routeData.routeCount() + 1;
					}

				}
			}
		}
	}

	/**
	 * Same paging as searchBetweenStops, matching the keyword against the route name.
	 */
	private void searchByRouteNumber() {
		for (int i = startIndex; i <= midlet.routeData.routeCount(); i++) {
			if (midlet.routeData.routeName(i).toUpperCase().indexOf(keyword) >= 0) {
				append(companyName(i) + midlet.routeData.routeName(i) + " "
						+ midlet.routeData.destination(i),
						null);
				hitIndexes[resultCount] = i;
				resultCount++;
				if (resultCount >= 20) {
					if (i < midlet.routeData.routeCount()) {
						append("更多", null);
						addCommand(moreCommand);
					}
					i = midlet.routeData.routeCount() + 1;
				}
			}
		}
	}

	/**
	 * Same paging, matching the keyword against the destination text.
	 */
	private void searchByDescription() {
		for (int i = startIndex; i <= midlet.routeData.routeCount(); i++) {
			if (midlet.routeData.destination(i).toUpperCase().indexOf(keyword) >= 0) {
				append(companyName(i) + midlet.routeData.routeName(i) + " "
						+ midlet.routeData.destination(i),
						null);
				hitIndexes[resultCount] = i;
				resultCount++;
				if (resultCount >= 20) {
					if (i < midlet.routeData.routeCount()) {
						append("更多", null);
						addCommand(moreCommand);
					}
					i = midlet.routeData.routeCount() + 1;
				}
			}
		}
	}

	/**
	 * Same paging, matching the keyword against the whole stop list.
	 */
	private void searchByStops() {
		for (int i = startIndex; i <= midlet.routeData.routeCount(); i++) {
			if (midlet.routeData.stopList(i).toUpperCase().indexOf(keyword) >= 0) {
				append(companyName(i) + midlet.routeData.routeName(i) + " "
						+ midlet.routeData.destination(i),
						null);
				hitIndexes[resultCount] = i;
				resultCount++;
				if (resultCount >= 20) {
					if (i < midlet.routeData.routeCount()) {
						append("更多", null);
						addCommand(moreCommand);
					}
					i = midlet.routeData.routeCount() + 1;
				}
			}
		}
	}

	private void openRoute(int i) {
		midlet.showResultMessage(i);
	}

	public void goBack() {
		transferMode = false;
		if (keyword == null) {
			midlet.resumeSelection();
		} else {
			midlet.showStartMenu();
		}
	}

	/**
	 * Resets the station table's counts and starts fresh counters. The 817-slot arrays cap how
	 * many routes the loaders and the start and end scans can hold.
	 */
	private void searchTransfers() {
		transferMode = true;
		midlet.stationTable.resetCounts();

		// RouteRecord entries are indexed by the same route index as midlet.routeData, so the four
		// RouteTable loaders must run in that order.
		endRoutes = new int[817];
		startRoutes = new int[817];
		records = new RouteRecord[817];
		startCount = 0;
		endCount = 0;
		transferCount = 0;
		resultCount = 0;

		RouteTable.loadHongKongIslandRoutes(records);
		RouteTable.loadKowloonRoutes(records);
		RouteTable.loadNewTerritoriesRoutes(records);
		RouteTable.loadRoutes700To794(records);

		// find the routes passing the start and the end points
		for (int i = 0; i <= midlet.routeData.routeCount(); i++) {
			if (midlet.routeData.stopList(i).indexOf(startName) >= 0) {
				startRoutes[startCount] = i;
				startCount++;
			}
			if (midlet.routeData.stopList(i).indexOf(endName) >= 0) {
				endRoutes[endCount] = i;
				endCount++;
			}
		}

		// For each pair of a start route and an end route, walks the start route's stop slots
		// until the first empty one and keeps each stop whose name also appears in the end route's
		// stop list. Example: a start route with stops A, B, C and an end route listing C give
		// transfer C, and a later pair that also yields C adds nothing.
		for (int m = 0; m <= startCount - 1; m++) {
			for (int n = 0; n <= endCount - 1; n++) {
				for (int p = 0; p <= 54; p++) {
					matchCount = 0;
					currentStop = records[startRoutes[m]].values[p];
					if (currentStop.equals("")) {
						break;
					}
					if (midlet.routeData.stopList(endRoutes[n]).indexOf(currentStop) >= 0) {
						// Checks slots up to and including transferCount. That last slot is still
						// unset, so the equals test against it is false.
						for (int k = 0; k <= transferCount; k++) {
							if (currentStop.equals(transferStops[k])) {
								matchCount++;
								break;
							}
						} // end look for the same entry in the stored array
						// Stores a name the scan did not find in transferStops, so the rows stay
						// distinct.
						if (matchCount == 0) {
							transferStops[transferCount] = currentStop;
							transferCount++;
							resultCount++;
						} // not found the same entry, add it to the array
					} // end entry also on the end route
				} // loop over the entries of the start route
			} // loop over the end routes
		} // loop over the start routes

		// Replaces the transfer prompt row, so rows now line up with transferStops.
		deleteAll();
		removeCommand(transferSearchCommand);
		for (int i = 0; i <= resultCount - 1; i++) {
			append(String.valueOf(i + 1) + "." + transferStops[i], null);
		}

		if (resultCount == 0) {
			setTitle("注意");
			append("找不到轉車路線，", null);
			append("請重新搜尋。", null);
			setTitle("注意");
		} else {
			setTitle("請選擇轉車位置");
			addCommand(selectTransferCommand);
		}
		System.gc();
	} // end transfer search

	/**
	 * The selected row is used directly as the transferStops index. This holds because deleteAll
	 * removed the prompt row before the stops were appended.
	 */
	private void openTransferRoute() {
		midlet.showInfo(startName, endName, transferStops[getSelectedIndex()]);
	} // end open transfer route

	private void showMore() {
		// The next page starts just after the route of the last row: a 20th hit at route 150 on
		// page 1 gives startIndex 151 and page 2. A null keyword sends the request back through
		// the stop-to-stop search.
		startIndex = hitIndexes[resultCount - 1] + 1;
		pageNo = pageNo + 1;
		if (keyword == null) {
			midlet.showResultByName(startIndex, pageNo, startName, endName);
		} else {
			midlet.showResultByIndex(startIndex, pageNo, keyword, searchMode);
		}
	}

	/**
	 * Any company code other than the first three gets the fourth display name.
	 */
	public String companyName(int i) {
		String name;
		if (midlet.routeData.companyCode(i).equals("KMB")) {
			name = "九巴";
		} else if (midlet.routeData.companyCode(i).equals("CB")) {
			name = "城巴";
		} else if (midlet.routeData.companyCode(i).equals("NWFB")) {
			name = "新巴";
		} else {
			name = "龍運";
		}
		return name;
	}

	/**
	 * Branches are tested in order, so a selection in transfer mode never reaches the
	 * normal-search branch. With no results in the stop-to-stop flow, selecting the prompt row
	 * runs the transfer search. With results, row 20 pages on and any other row opens the route in
	 * hitIndexes for that row. Back and more are checked after the chain, each on its own.
	 */
	public void commandAction(Command command, Displayable d) {
		if (command == List.SELECT_COMMAND && resultCount != 0 && transferMode == true ||
				command == selectTransferCommand) {// have transfer results and pressed
			openTransferRoute();
		} // open route information from transfer
		else if (command == List.SELECT_COMMAND && resultCount == 0 && transferMode == true) {// no transfer results
			goBack();
		} // go back
		else if (command == List.SELECT_COMMAND && resultCount == 0 && transferMode == false &&
				keyword == null ||
				command == transferSearchCommand) {// no results and press, keyword is null
			searchTransfers();
		} // search transfer
		else if (command == List.SELECT_COMMAND && resultCount != 0 && transferMode == false ||
				command == confirmCommand) {
			int selected = getSelectedIndex();
			// getSelectedIndex returns -1 when the list has no selected row.
			if (selected != -1) {
				switch (selected) {
				case 20:
					showMore();
					break;
				default:
					openRoute(hitIndexes[selected]);
					break;
				}
			}
		} // open route information from normal search
		if (command == backCommand)
			goBack();
		if (command == moreCommand)
			showMore();
	} // end command action
} // end class search
