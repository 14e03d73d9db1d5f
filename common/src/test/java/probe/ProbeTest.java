package probe;
import harness.Phone;
import org.junit.Test;
import static org.junit.Assert.*;
import javax.microedition.lcdui.*;
public class ProbeTest {
    @Test public void boots() {
        Phone.start("probe.ProbeMidlet");
        assertTrue(Phone.current() instanceof Form);
        Phone.press("Go");
        Phone.waitFor(Canvas.class, 2000);
        assertEquals(1, ProbeMidlet.hits);
        Phone.key(-1); Phone.key(53);
        Phone.pause(200);
        assertEquals("-1,53,", ProbeMidlet.lastKey);
        
        System.out.println("dev " + org.microemu.device.DeviceFactory.getDevice().getDeviceDisplay().getFullWidth() + " " + org.microemu.device.DeviceFactory.getDevice().getDeviceDisplay().getWidth()+ " " + Phone.snapshot().getWidth()); System.out.println("size " + Phone.current().getWidth() + "x" + Phone.current().getHeight());
    }
}
