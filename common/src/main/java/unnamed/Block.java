package unnamed;

/**
 * Parameters handed to a cipher: key bytes (ByteArrayData) or a chained block (Chunk).
 */
public interface Block {
}
