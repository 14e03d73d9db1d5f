package unnamed;

/**
 * A block cipher taking input of any length: processBytes encrypts or decrypts the whole blocks,
 * doFinal the rest.
 */
public interface BufferedCipher {

    BlockCipherEngine getCipher();

    void init(boolean forEncryption, Block key);

    /** Room needed for the output of processBytes and doFinal on this many more bytes. */
    int getOutputSize(int length);

    int processBytes(byte[] in, int inOff, int length, byte[] out, int outOff);

    int doFinal(byte[] out, int outOff) throws CipherException;
}
