package unnamed;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Image;

import harness.Phone;
import org.junit.Test;

public class ScratchBattleTest {
    static Object get(Object o, String name) throws Exception {
        Class c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    static void shot(String name) throws Exception {
        Image img = Phone.snapshot();
        int[] px = new int[240 * 320];
        img.getRGB(px, 0, 240, 0, 0, 240, 320);
        BufferedImage b = new BufferedImage(240, 320, BufferedImage.TYPE_INT_RGB);
        b.setRGB(0, 0, 240, 320, px, 0, 240);
        ImageIO.write(b, "png", new File("/tmp/battle/" + name + ".png"));
    }

    static String sceneState(GameScreen2 g) throws Exception {
        BaseScene s = g.currentScene;
        return s.getClass().getSimpleName() + (s instanceof GameScreen ? ":" + get(s, "state") : "") + " p=" + s.loadProgress;
    }

    @Test
    public void play() throws Exception {
        Field f = BillingManager.class.getDeclaredField("purchased");
        f.setAccessible(true);
        f.set(null, Boolean.TRUE);
        Phone.start("app.ResourceLoader");
        final GameScreen2 g = (GameScreen2) Phone.current();
        g.setInterval(10);
        for (int i = 0; i < 200 && !sceneState(g).contains(":n"); i++) Phone.pause(50);
        System.out.println("A " + sceneState(g));
        Phone.key(-6);
        Phone.pause(300);
        System.out.println("B " + sceneState(g));
        Phone.key(-5);
        Phone.pause(1500);
        System.out.println("C " + sceneState(g));
        shot("menu");
        Phone.key(-5);
        Phone.pause(800);
        System.out.println("D " + sceneState(g));
        shot("mode");
        Phone.key(-5);
        Phone.pause(1500);
        System.out.println("E " + sceneState(g));
        shot("loading");
        Phone.key(-5);
        Phone.pause(1500);
        System.out.println("F " + sceneState(g));
        shot("battle0");
        LevelScreen ls = (LevelScreen) g.currentScene;
        Phone.key(-5);
        Phone.pause(200);
        shot("selected");
        Phone.key(49);
        for (int i = 0; i < 8; i++) Phone.key(-1);
        shot("cursor");
        Phone.key(-5);
        for (int i = 0; i < 40; i++) {
            Phone.pause(500);
            if (i % 5 == 0) shot("fight" + i);
            if (((Integer) get(ls, "result")).intValue() != 0) break;
        }
        System.out.println("G result " + get(ls, "result") + " kills " + get(ls, "kills") + " " + sceneState(g));
        Phone.pause(500);
        shot("result");
        Phone.key(-7);
        Phone.pause(1500);
        System.out.println("H " + sceneState(g) + " level " + g.level + " money " + g.maxScore + " coins " + g.coins);
        shot("after");
    }
}
