package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * High-score name entry, staged by the "b" message and started by GameCanvas.showNotify: a text
 * box for the name, then the score goes into the current table and the table is shown.
 */
public final class LoadingScreen implements CommandListener {
    private BaseScreen host;
    private int screenType;
    private int value;
    private TextBox nameBox;

    public LoadingScreen(BaseScreen host, int screenType, int value) {
        this.host = host;
        this.screenType = screenType;
        this.value = value;
    }

    public final void start() {
        this.nameBox = new TextBox(((GameCanvas) this.host).loadText("HSN"), "", 8, TextField.ANY);
        this.nameBox.addCommand(new Command(GameCanvas.labelNext, Command.OK, 1));
        this.nameBox.setCommandListener(this);
        Display.getDisplay(this.host.midlet).setCurrent(this.nameBox);
    }

    public final void commandAction(Command command, Displayable displayable) {
        ((GameCanvas) this.host).addHighScore(this.nameBox.getString(), this.value);
        // The table of the current level is shown once the canvas is back.
        this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "b".getBytes(), null));
        Display.getDisplay(this.host.midlet).setCurrent(this.host);
    }
}
