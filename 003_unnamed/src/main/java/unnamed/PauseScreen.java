package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.midlet.MIDlet;

/**
 * High-score name entry. Staged by the "nn" message, it is loaded from the host's showNotify: a
 * text box asks for the name, which is then stored in the score's table, and the table is shown.
 */
public final class PauseScreen implements CommandListener
{
	private GameScreen screen;
	private MIDlet midlet;
	private int score;
	private int table;
	private TextBox nameBox = null;

	public PauseScreen(GameScreen screen, MIDlet midlet, int score, int table)
	{
		this.screen = screen;
		this.midlet = midlet;
		this.score = score;
		this.table = table;
	}

	public final void load()
	{
		this.nameBox = new TextBox(GameScreen.hsnText, "", 10, TextField.ANY);
		this.nameBox.addCommand(new Command(GameScreen.sntText, Command.OK, 1));
		this.nameBox.setCommandListener(this);
		Display.getDisplay(this.midlet).setCurrent(this.nameBox);
	}

	public final void commandAction(Command command, Displayable displayable)
	{
		this.screen.insertHighScore(this.nameBox.getString(), this.score, this.table);
		byte[][] parts = new byte[][] {"hs".getBytes(), String.valueOf(this.table).getBytes()};
		this.screen.sendMessage(new Message(2, "cup", Message.pack(parts), null));
		Display.getDisplay(this.midlet).setCurrent(this.screen);
		this.nameBox = null;
	}
}
