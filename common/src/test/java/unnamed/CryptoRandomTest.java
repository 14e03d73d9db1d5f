package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Random's own draws through CryptoRandom.next: nextLong takes two 32-bit draws. */
public class CryptoRandomTest {
    @Test
    public void thirtyTwoBitDrawsAreNotMaskedToZero() {
        CryptoRandom random = new CryptoRandom();
        assertTrue(random.nextLong() != 0L || random.nextLong() != 0L);
    }
}
