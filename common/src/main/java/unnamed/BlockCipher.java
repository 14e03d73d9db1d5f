package unnamed;

import org.bouncycastle.crypto.digests.SHA1Digest;

/**
 * The message digest CryptoRandom feeds: update and doFinal are Bouncy Castle's SHA-1.
 */
public final class BlockCipher extends SHA1Digest {

    /** Size in bytes of the block doFinal writes. */
    public int getOutputSize() {
        return getDigestSize();
    }
}
