package unnamed;

/**
 * A message between scenes and the host. The data is either raw bytes (a single part, e.g.
 * "mm".getBytes()) or several parts packed by pack(): a 0 byte, then per part a 2-byte length and
 * the part's bytes. Reads go part by part from the read position; a raw message is one part.
 * Numbers and flags travel as decimal text. A message with targets goes to the scene so named,
 * one without to the host's handleMessage.
 */
public final class Message {
    public int type;
    public String name;
    public byte[] data;
    public String[] targets;
    private int position;

    public Message(int type, String name, byte[] data, String[] targets) {
        this.type = type;
        this.name = name;
        this.data = (data == null) ? new byte[0] : data;
        this.targets = targets;
    }

    /** A type 2 message without targets; parts null gives empty data. */
    public static Message create(String name, byte[][] parts) {
        return new Message(2, name, (parts == null) ? null : pack(parts), null);
    }

    public static byte[] pack(byte[][] parts) {
        int size = 1;
        for (int i = 0; i < parts.length; i++) {
            size += 2 + (parts[i] == null ? 0 : parts[i].length);
        }
        byte[] out = new byte[size];
        int offset = 1;
        for (int i = 0; i < parts.length; i++) {
            int length = (parts[i] == null) ? 0 : parts[i].length;
            out[offset++] = (byte) (length >> 8);
            out[offset++] = (byte) length;
            if (length > 0) {
                System.arraycopy(parts[i], 0, out, offset, length);
            }
            offset += length;
        }
        return out;
    }

    public static byte[] encodeBoolean(boolean value) {
        return (value ? "1" : "0").getBytes();
    }

    private boolean isPacked() {
        return this.data.length > 0 && this.data[0] == 0;
    }

    /** The next part, or null when none is left. */
    private byte[] readPart() {
        if (!this.isPacked()) {
            if (this.position > 0) {
                return null;
            }
            this.position = this.data.length;
            return this.data;
        }
        if (this.position == 0) {
            this.position = 1;
        }
        if (this.position + 2 > this.data.length) {
            return null;
        }
        int length = ((this.data[this.position] & 255) << 8) | (this.data[this.position + 1] & 255);
        byte[] part = new byte[length];
        System.arraycopy(this.data, this.position + 2, part, 0, length);
        this.position += 2 + length;
        return part;
    }

    public void rewind() {
        this.position = 0;
    }

    /** The first part as text, without moving the read position. */
    public String getName() {
        int saved = this.position;
        this.position = 0;
        String first = this.readString();
        this.position = saved;
        return first;
    }

    public String readString() {
        byte[] part = this.readPart();
        return (part == null) ? null : new String(part);
    }

    public int readInt() {
        return Integer.parseInt(this.readString());
    }

    public boolean readBoolean() {
        byte[] part = this.readPart();
        return part != null && part.length > 0 && part[0] == '1';
    }

    /** Rebuilds the message that the next part holds (written by toBytes or getPayload). */
    public Message readMessage() {
        Message packed = new Message(2, null, this.readPart(), null);
        int kind = packed.readInt();
        String target = packed.readString();
        return new Message(kind, target, packed.readPart(), null);
    }

    /** Type, name and data packed into one part, for readMessage. Targets are not kept. */
    public byte[] toBytes() {
        return pack(new byte[][]{String.valueOf(this.type).getBytes(), this.name.getBytes(), this.data});
    }

    /** This message as the payload of another one: the same bytes as toBytes. */
    public byte[] getPayload() {
        return this.toBytes();
    }
}
