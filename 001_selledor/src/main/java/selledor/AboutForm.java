/*
 * Builds the About screen as a form showing the app icon, a text block whose version comes from
 * the MIDlet-Version application property, a logo and the terms of use, with one back command that
 * returns to the main full-screen view.
 */
package selledor;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

class AboutForm extends Form implements CommandListener {

	private final miniBusMIDlet midlet;
	private final Command menuCommand;
	private Image image;
	private String aboutText = "";

	AboutForm(miniBusMIDlet midlet) {

		super("關於");

		this.midlet = midlet;

		// The version is followed directly by SE with no space, so a property value of 1.2 is
		// shown as version: 1.2SE.
		aboutText = "\n" +
				"minibus\n" +
				"巴士路線搜尋器(增強版)\n" +
				"version: " + midlet.getAppProperty("MIDlet-Version") + "SE\n" +
				"Sample Apps Co.\n" +
				"www.sampleapps.example\n";

		try {
			image = Image.createImage("/minibus/icon/minibus.png");
		} catch (Exception e) {
		}
		append(image);
		append(aboutText);

		try {
			image = Image.createImage("/logo.png");
		} catch (Exception e) {
		}
		append(image);

		append("使用條款及細則:\n" +
				"(1)此軟件所載的資料祗供參考之用。本公司已盡力確保資料準確，但本公司不會明示或隱含保證或擔保該等資料均準確無誤。本公司不會對任何錯誤或遺漏承擔法律責任。\n" +
				"(2)本公司不會對使用或無法使用此軟件內所載資料或就使用本軟件或其中任何資料所採取的任何行動或作出的決定引起合約上、侵權法或其他方面損害承擔賠償。 \n" +
				"(3)此軟件之程式的全部或任何部份，均不得被修改、複製、印刷、發放、傳送、另作儲存、用作創造其他作品，或以任何其他方式用作私人以外或商業用途。本公司將保留追究權利。\n" +
				"(4)此軟件只授權於此型號手機上安裝及使用。\n" +
				"(5)本公司可以在任何時候修改本聲明而不作通知。\n");

		menuCommand = new Command("目錄", Command.BACK, 1);
		addCommand(menuCommand);
		setCommandListener(this);
	}

	/**
	 * Only the back command is registered, so any command that arrives here leads to the main
	 * full-screen view.
	 */
	public void commandAction(Command c, Displayable s) {
		midlet.showMainFullscreen();
	}
}
