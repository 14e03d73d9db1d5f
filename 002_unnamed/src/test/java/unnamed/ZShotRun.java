package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;
import harness.Phone;
import org.junit.Test;

public class ZShotRun {
    static void save(String name) {
        try {
            Phone.pause(600);
            Image img = Phone.snapshot();
            int[] px = new int[240 * 320];
            img.getRGB(px, 0, 240, 0, 0, 240, 320);
            BufferedImage b = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
            b.setRGB(0, 0, 240, 320, px, 0, 240);
            new File("/tmp/shots").mkdirs();
            ImageIO.write(b, "png", new File("/tmp/shots/" + name + ".png"));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    @Test public void run() {
        Phone.start("app.ResourceLoader");
        Drive.waitState("n", 30000);
        Phone.key(-6);
        Drive.waitState("c", 2000);
        Phone.key(-5);
        Drive.waitState("a", 10000);
        save("m0");
        Drive.choose(4); Drive.waitState("e", 2000); save("m1");
        Phone.key(-5); Drive.waitState("f", 2000); save("m2");
        Phone.key(-6); Drive.waitState("a", 2000);
        Drive.choose(5); Drive.waitState("d", 2000); save("m3");
        Phone.key(-6); Drive.waitState("a", 2000);
        Drive.choose(3); Drive.waitState("i", 2000); Phone.key(-5); save("m4");
        Phone.key(-6); Drive.waitState("a", 2000);
        Drive.choose(2); Drive.waitState("b", 2000); save("m5"); Phone.key(-5); save("m6");
    }
}
