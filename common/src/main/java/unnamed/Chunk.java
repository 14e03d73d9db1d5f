/*
 * A Block node that carries a byte array and a link to the next Block.
 */
package unnamed;

public final class Chunk implements Block {
   public byte[] data;
   public Block next;
}
