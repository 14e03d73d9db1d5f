/*
 * Encrypts or decrypts with padding by wrapping Bouncy Castle's PaddedBufferedBlockCipher around
 * the chaining mode of a BlockCipherEngine. Every method hands its work to that wrapper, and
 * doFinal turns its failure into a CipherException.
 */
package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * BufferedCipher that pads the last block with BlockPadding (PKCS#7) on encryption and strips it
 * on decryption; the buffering is Bouncy Castle's PaddedBufferedBlockCipher.
 */
public class PaddedBufferedCipher implements BufferedCipher {
    private final BlockCipherEngine cipher;
    private final PaddedBufferedBlockCipher buffered;

    public PaddedBufferedCipher(BlockCipherEngine cipher) {
        this.cipher = cipher;
        // The wrapper drives the engine's own mode object, so resetting it through
        // getCipher().init() also clears the chaining state this object uses.
        buffered = new PaddedBufferedBlockCipher(cipher.mode, new BlockPadding());
    }

    public BlockCipherEngine getCipher() {
        return cipher;
    }

    public void init(boolean forEncryption, Block key) {
        // The key must be a ByteArrayData, and any other Block fails the cast with a
        // ClassCastException.
        buffered.init(forEncryption, new KeyParameter(((ByteArrayData) key).data));
    }

    public int getOutputSize(int length) {
        return buffered.getOutputSize(length);
    }

    public int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff) {
        return buffered.processBytes(in, inOff, length, out, outOff);
    }

    public int doFinal(byte[] out, int outOff) throws CipherException {
        try {
            return buffered.doFinal(out, outOff);
        } catch (InvalidCipherTextException e) {
            // Only the message is carried over, and the cause's stack trace is dropped.
            throw new CipherException(e.getMessage());
        }
    }
}
