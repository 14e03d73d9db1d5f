package unnamed;

/**
 * A block cipher algorithm, run by a BlockCipherEngine in its chaining mode.
 */
public interface CipherAlgorithm extends org.bouncycastle.crypto.BlockCipher {
}
