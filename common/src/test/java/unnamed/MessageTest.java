/*
 * Builds messages from raw bytes (type 2) and from packed parts, and reads them with a cursor that
 * readString, readInt and readBoolean advance and rewind resets. getName gives the first part. One
 * message can travel inside another as a packed part, written by getPayload or by toBytes, and
 * readMessage recovers its name, type and parts in order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Message encoding: raw and packed data, and messages carried inside messages. */
public class MessageTest {
    @Test
    public void rawAndPackedDataReadAlike() {
        // For raw single-part data the name is the bytes themselves.
        assertEquals("a", new Message(2, "c", "a".getBytes(), null).getName());
        Message packed = Message.create("c", new byte[][]{"a".getBytes(), "12".getBytes(), Message.encodeBoolean(true)});
        assertEquals("a", packed.getName());
        assertEquals("a", packed.readString());
        // The part "12" reads as the int 12.
        assertEquals(12, packed.readInt());
        assertTrue(packed.readBoolean());
        packed.rewind();
        assertEquals("a", packed.readString());
        // With no parts the name is empty.
        assertEquals("", Message.create("bpi", null).getName());
    }

    @Test
    public void aMultiPartMgMessageSurvivesInsideAnotherMessage() {
        // as GameScreen.buildMessage: level, stage, withoutItems, score, bonus, item count, items
        byte[][] parts = {"3".getBytes(), "1".getBytes(), Message.encodeBoolean(false), "250".getBytes(),
                Message.encodeBoolean(true), "2".getBytes(), "4".getBytes(), "-7".getBytes()};
        // Packed parts sent as the raw payload of type 2 read the same way as parts given to
        // create.
        Message mg = new Message(2, "mg", Message.pack(parts), null);
        // as GameScene.applyMusicItem: "mdl" followed by the message
        Message cup = new Message(2, "cup", Message.pack(new byte[][]{"mdl".getBytes(), mg.getPayload()}), null);
        assertEquals("mdl", cup.getName());
        // Puts the cursor back on the first part before reading it.
        cup.rewind();
        assertEquals("mdl", cup.readString());
        Message inner = cup.readMessage();
        assertEquals("mg", inner.name);
        assertEquals(2, inner.type);
        assertEquals(3, inner.readInt());
        assertEquals(1, inner.readInt());
        assertFalse(inner.readBoolean());
        assertEquals(250, inner.readInt());
        assertTrue(inner.readBoolean());
        assertEquals(2, inner.readInt());
        assertEquals(4, inner.readInt());
        assertEquals(-7, inner.readInt());
        // as IntroScreen "hl": a whole message by toBytes
        Message hl = new Message(2, "cup", Message.pack(new byte[][]{"mdl".getBytes(),
                Message.create("cup", new byte[][]{"mm".getBytes()}).toBytes()}), new String[]{"cupmm"});
        hl.readString();
        Message next = hl.readMessage();
        assertEquals("cup", next.name);
        assertEquals("mm", next.getName());
    }
}
