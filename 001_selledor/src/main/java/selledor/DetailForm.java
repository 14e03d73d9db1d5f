package selledor;

import java.io.DataInputStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

/**
 * Text screen for one route's detail file, or for a named data file opened from the directory.
 */
class DetailForm extends Form implements CommandListener {

	private final miniBusMIDlet midlet;
	private Command backCommand;
	private Command directoryCommand;
	/**
	 * Created at declaration so commandAction can compare against it in both forms. Only the route
	 * form adds it, and only when unlicensed.
	 */
	Command buyCommand = new Command("購買", Command.SCREEN, 1);
	public int routeIndex;

	DetailForm(miniBusMIDlet midlet, int routeIndex) {

		super("詳細資料");

		this.midlet = midlet;
		this.routeIndex = routeIndex;

		// Detail file name is company code, "_", route number and ".cls" under /minibus/data/.
		String content = readResource("/minibus/data/" +
			midlet.routeData.companyCode(routeIndex) + "_" +
			midlet.routeData.routeName(routeIndex) + ".cls");

		// Unlicensed users get the notice whatever the file held.
		if (!midlet.licensed) {
			content = new String("由於產品尚未啟動, 程式會以試用形式運作並關閉\"觀看詳細資料\"功能, 如欲開放所有功能, 請按購買鍵選購本軟件。");
		} else {
			// "NULL" is readResource's failure marker, so an unreadable file falls back to text
			// built from the route table.
			if (content.equals("NULL")) {
				content = new String(midlet.routeData.companyCode(routeIndex) +
						"巴士號碼 " + midlet.routeData.routeName(routeIndex) + "\n" +
						midlet.routeData.destination(routeIndex) + "\n" +
						"==============\n" + "路線\n" +
						midlet.routeData.stopList(routeIndex) + "\n" + "==============\n"
						 );
			} // end current detail data not found
		} // end licensed
		append(content);

		backCommand = new Command("返回", Command.BACK, 1);
		addCommand(backCommand);
		if (!midlet.licensed)
			addCommand(buyCommand);
		setCommandListener(this);
	} // end constructor

	/**
	 * Form for the file named by adFile. It has only the directory command.
	 */
	DetailForm(miniBusMIDlet midlet, String title, String adFile) {
		super(title);
		this.midlet = midlet;

		String content = readResource("/minibus/data/" + adFile);

		if (content.equals("NULL")) {
			content = new String("File not Found!");
		}
		append(content);

		directoryCommand = new Command("目錄", Command.BACK, 1);
		addCommand(directoryCommand);
		setCommandListener(this);
	}

	/**
	 * Each form adds only one of back or directory. The other field stays null and never matches a
	 * real command.
	 */
	public void commandAction(Command c, Displayable s) {
		if (c == backCommand)
			midlet.restorePreviousScreen();

		if (c == directoryCommand)
			midlet.returnToMainCanvas();

		if (c == buyCommand) {
			midlet.purchase();
		}

	} // end commandaction

	// Reads a resource file of two-byte characters and returns its text,
	// or "NULL" if it cannot be read
	String readResource(String filename) {
		// Stays "NULL" if opening or reading throws. The exception is only printed.
		String content = new String("NULL");

		DataInputStream dis;
		try {
			// Read raw bytes from the file into a byte array
			dis = new DataInputStream(this.getClass().getResourceAsStream(filename));
			byte[] b = new byte[dis.available()];
			dis.readFully(b);
			dis.close();

			// Skip the two-byte header at the start of the file
			content = new String(decodeChars(b, b.length, 2));
		} // end of try

		catch (Exception ex) {
			System.out.println(ex.toString());
		}

		return content;
	}

	// Builds characters from little-endian byte pairs, starting at init
	public static String decodeChars(byte[] bs, int len, int init) {
		// Each pair is low byte then high byte, so 0x2D,0x4E gives 0x4E2D. An init of 2 skips the
		// header.
		StringBuffer sb = new StringBuffer("");
		for (int i = init; i < len - 1; i += 2) {
			int low = bs[i];
			int high = bs[i + 1];
			// Java bytes are signed, so -1 becomes 255 before the pair is combined.
			if (low < 0)
				low += 256;
			if (high < 0)
				high += 256;
			char c = (char) (low + 256 * high);
			sb.append(c);
		}
		return sb.toString();
	}
}
