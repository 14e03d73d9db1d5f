package unnamed;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

import harness.Phone;

/** Answering no to the sound prompt turns the music off and still leads to the menu. */
public class SoundOffTest {
    @Test
    public void soundPromptNo() {
        Phone.start("app.ResourceLoader");
        Drive.waitState("n", 30000);
        Phone.key(-7);
        Drive.waitState("c", 2000);
        assertFalse(new SoundPlayer().isEnabled());
        Phone.key(-5);
        Drive.waitState("a", 10000);
    }
}
