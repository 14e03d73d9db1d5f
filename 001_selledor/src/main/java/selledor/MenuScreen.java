/*
 * Lets the user type a keyword and choose where it is looked for, then hands both to the MIDlet.
 * The search command passes the keyword with the chosen mode, or raises an alert when the field is
 * empty. The back command returns to the main screen. The form is its own command listener, so
 * both commands end in commandAction.
 */
package selledor;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.ChoiceGroup;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Keyword search menu. The keyword is searched in the route numbers, the destinations or the stop
 * lists (searchMode 1, 2 or 3, the position of the choice plus one).
 */
class MenuScreen extends Form implements CommandListener {

	private final miniBusMIDlet midlet;
	private final Command searchCommand;
	private final Command backCommand;
	private final TextField keywordField;
	private final ChoiceGroup modeGroup;

	MenuScreen(miniBusMIDlet midlet) {
		super("關鍵字搜尋");

		this.midlet = midlet;
		keywordField = new TextField("關鍵字", "", 20, TextField.ANY);
		append(keywordField);
		modeGroup = new ChoiceGroup("搜尋", Choice.EXCLUSIVE, new String[] {"路線號碼", "目的地", "車站"}, null);
		append(modeGroup);

		searchCommand = new Command("搜尋", Command.OK, 1);
		backCommand = new Command("返回", Command.BACK, 1);
		addCommand(searchCommand);
		addCommand(backCommand);
		setCommandListener(this);
	}

	public void commandAction(Command c, Displayable d) {
		if (c == searchCommand) {
			String keyword = keywordField.getString();
			// Only a non-empty keyword reaches the search; an empty field gets the alert instead.
			if (keyword.length() == 0) {
				midlet.showAlert("請輸入關鍵字。");
			} else {
				midlet.showStopResult(keyword, modeGroup.getSelectedIndex() + 1);
			}
		}
		// This is a separate if, not an else, so a command other than these two does nothing.
		if (c == backCommand) {
			midlet.backToMain();
		}
	}
}
