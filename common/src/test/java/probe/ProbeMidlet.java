package probe;
import javax.microedition.lcdui.*;
import javax.microedition.midlet.MIDlet;
public class ProbeMidlet extends MIDlet implements CommandListener {
    public static int hits;
    public static String lastKey = "";
    Form f = new Form("probe");
    Canvas c = new Canvas() { protected void paint(Graphics g) { g.drawString("w" + getWidth() + "h" + getHeight(), 0, 0, 0);} protected void keyPressed(int k){ lastKey += k + ","; } };
    protected void startApp() { f.addCommand(new Command("Go", Command.OK, 1)); f.setCommandListener(this); Display.getDisplay(this).setCurrent(f); }
    protected void pauseApp() {}
    protected void destroyApp(boolean u) {}
    public void commandAction(Command cmd, Displayable d) { hits++; Display.getDisplay(this).setCurrent(c); }
}
