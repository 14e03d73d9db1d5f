package unnamed;

import org.bouncycastle.crypto.InvalidCipherTextException;

/**
 * A cipher's final block could not be processed, e.g. "pad block corrupted".
 */
public class CipherException extends InvalidCipherTextException {

    public CipherException(String message) {
        super(message);
    }
}
