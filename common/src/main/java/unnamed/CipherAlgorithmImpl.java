package unnamed;

import org.bouncycastle.crypto.engines.DESedeEngine;

/**
 * Triple DES with a 16-byte (two-key) key and 8-byte blocks: Bouncy Castle's DESede engine.
 */
public class CipherAlgorithmImpl extends DESedeEngine implements CipherAlgorithm {
}
