package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import harness.Phone;

/** Answering off to the sound prompt stores it and still leads to the title. */
public class SoundOffTest {
    @Test
    public void soundPromptOff() {
        Phone.start("app.MainMidlet");
        Menu.load("snf");
        Phone.key(-7);
        Menu.waitMode("sp", 2000);
        assertEquals(0, SettingsStore.open((byte) 0).getInt(GameScreen.soundKey));
        assertFalse(new SoundPlayer().isEnabled());
    }
}
