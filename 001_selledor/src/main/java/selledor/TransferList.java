package selledor;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

/**
 * Two-leg route list. It shows the routes covering the start and transfer stop, then a separator
 * row, then the routes covering the transfer stop and the end.
 */
class TransferList extends List implements CommandListener {

	private final miniBusMIDlet midlet;
	private final Command backCommand;
	private final Command confirmCommand;
	private int[] routeIndexes;
	private int count;
	int directCount;

	TransferList(miniBusMIDlet midlet, String startName, String endName, String transferName) {
		super("轉車路線資料", Choice.IMPLICIT);

		// One entry per list row, so the selected row indexes it directly. Both legs plus the
		// separator share these 100 slots.
		routeIndexes = new int[100];
		count = 0;

		directCount = 0;
		this.midlet = midlet;
		confirmCommand = new Command("確定", Command.ITEM, 1);
		backCommand = new Command("返回", Command.BACK, 1);

		for (int i = 0; i <= midlet.routeData.routeCount(); i++) {
			// Substring match on the stop list. Stop order is not checked.
			if (midlet.routeData.stopList(i).indexOf(startName) >= 0 &&
					midlet.routeData.stopList(i).indexOf(transferName) >= 0) {
				// stop list contains both start and transfer station
				String companyName;
				if (midlet.routeData.companyCode(i).equals("KMB")) {
					companyName = "九巴";
				} else if (midlet.routeData.companyCode(i).equals("CB")) {
					companyName = "城巴";
				} else if (midlet.routeData.companyCode(i).equals("NWFB")) {
					companyName = "新巴";
				} else {
					companyName = "龍運";
				}
				append("先乘坐[" + companyName + "]"
						+ midlet.routeData.routeName(i),
						null);
				routeIndexes[count] = i;
				count++;// add route information/detail of 1st route
				directCount++;
			} // found stop list start and transfer points
		} // found routes related to the 1st search(start/transfer)

		System.out.println(directCount);
		System.out.println("hi");
		// The second leg is listed only when some first leg exists. Otherwise the list shows no
		// rows, only its commands.
		if (directCount > 0) {
			append("然後於" + transferName, null);// add transfer station
			// -1 marks the transfer-station row.
			routeIndexes[count] = -1;
			count++;
			for (int i = 0; i <= midlet.routeData.routeCount(); i++) {
				if (midlet.routeData.stopList(i).indexOf(endName) >= 0 &&
						midlet.routeData.stopList(i).indexOf(transferName) >= 0) {
					// stop list contains both end and transfer station
					String companyName;
					if (midlet.routeData.companyCode(i).equals("KMB")) {
						companyName = "九巴";
					} else if (midlet.routeData.companyCode(i).equals("CB")) {
						companyName = "城巴";
					} else if (midlet.routeData.companyCode(i).equals("NWFB")) {
						companyName = "新巴";
					} else {
						companyName = "龍運";
					}
					append("轉乘[" + companyName + "]"
							+ midlet.routeData.routeName(i),
							null);
					routeIndexes[count] = i;
					count++;// add route information/detail of 2nd route
				} // found stop list end and transfer points
			} // found routes related to the 2nd search(end/transfer)
		} // end found at least one route for 1st search
		addCommand(confirmCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void openRoute(int i) {
		midlet.showInfoPage(i);
	}

	public void goBack() {
		midlet.showResultScreen();
	}

	public void commandAction(Command command, Displayable d) {
		if (command == List.SELECT_COMMAND || command == confirmCommand) {
			int selected = getSelectedIndex();
			if (selected != -1) {
				// Selecting the separator row does nothing.
				if (routeIndexes[selected] >= 0) {
					openRoute(routeIndexes[selected]);
				}
			}
		}
		if (command == backCommand)
			goBack();
	}
}
