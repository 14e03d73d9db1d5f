package unnamed;

import org.junit.Test;
import harness.Phone;

public class ScratchMenusTest {
    static void shot(String n) { try {
        javax.microedition.lcdui.Image img = Phone.snapshot(); int[] px = new int[240 * 320];
        img.getRGB(px, 0, 240, 0, 0, 240, 320);
        java.awt.image.BufferedImage b = new java.awt.image.BufferedImage(240, 320, java.awt.image.BufferedImage.TYPE_INT_RGB);
        b.setRGB(0, 0, 240, 320, px, 0, 240);
        javax.imageio.ImageIO.write(b, "png", new java.io.File("/tmp/shots/m_" + n + ".png")); } catch (Exception e) { throw new RuntimeException(e); } }
    @Test public void explore() {
        GameScreen2 h = Play.bootToMenu();
        shot("menu");
        Drive.choose(1);
        Play.waitList("p");
        shot("modes");
        Phone.key(-5);
        Play.waitScene(InitScreen.class);
        Phone.pause(800);
        shot("trial");
        System.out.println("TRIAL text=" + Play.listText() + " title=" + Drive.scene().title + " caption=" + Drive.scene().caption + " count=" + h.loadPicCount());
        Phone.key(-6);
        Phone.waitUntil("battle", () -> Drive.scene() instanceof LevelScreen, 5000);
        System.out.println("after try count=" + h.loadPicCount() + " level=" + h.level);
        Phone.pause(1500);
        shot("battle");
        Play.toMenu();
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
        Phone.pause(800);
        System.out.println("TRIAL2 text=" + Play.listText());
        Phone.key(-7);
        Drive.waitState("a", 5000);
        System.out.println("after buy licensed=" + h.licensed + " " + InitScreen.isLicensed());
        h.savePicCount(0);
        Drive.choose(8);
        Play.waitScene(InitScreen.class);
        Phone.pause(800);
        shot("trial0");
        System.out.println("TRIAL0 text=" + Play.listText() + " title=" + Drive.scene().title);
        Phone.key(-6);
        Phone.pause(500);
        System.out.println("after exit current=" + Phone.current() + " midlet=" + Phone.midlet());
    }
}
