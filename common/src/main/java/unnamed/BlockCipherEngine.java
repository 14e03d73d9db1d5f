package unnamed;

import org.bouncycastle.crypto.modes.CBCBlockCipher;

/**
 * Runs a CipherAlgorithm in CBC mode (Bouncy Castle's CBC; a key alone gives a zero IV).
 */
public class BlockCipherEngine {
    final org.bouncycastle.crypto.BlockCipher mode;

    public BlockCipherEngine(CipherAlgorithm algorithm) {
        mode = CBCBlockCipher.newInstance(algorithm);
    }

    /** Clears the chaining state. */
    public void init() {
        mode.reset();
    }
}
