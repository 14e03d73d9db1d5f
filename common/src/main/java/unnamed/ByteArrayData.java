/*
 * Holds its own copy of a byte range, taken at construction, so later changes to the source array
 * don't reach data.
 */
package unnamed;

public final class ByteArrayData implements Block {
    public byte[] data;

    public ByteArrayData(byte[] value) {
        this(value, 0, value.length);
    }

    public ByteArrayData(byte[] value, int start, int length) {
        data = new byte[length];
        System.arraycopy(value, start, data, 0, length);
    }
}
