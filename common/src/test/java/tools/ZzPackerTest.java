/*
 * Packs a temporary folder of sample resource files into one byte array with ZzPacker, then reads
 * each entry back through PackedResources by the file's name without its extension. Each readEntry
 * call gets a fresh stream over the same packed bytes. Text, numeric-table, nested-array and raw
 * binary files are compared with the bytes expected after packing.
 */
package tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import unnamed.PackedResources;

/** What the packer writes, PackedResources reads back. */
public class ZzPackerTest {
    /**
     * Gives the test a fresh directory, which is deleted after it runs.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void packedFilesReadBackThroughPackedResources() throws Exception {
        File zz = folder.newFolder("zz");
        Files.write(new File(zz, "~QM#.txt").toPath(), "Quit?\nSure\n".getBytes("UTF-8"));
        Files.write(new File(zz, "_e.bytes").toPath(), "// rows, cols\n2 2\n-6, 62 127 200\n".getBytes("UTF-8"));
        Files.write(new File(zz, "_HS#.arrays").toPath(), "[[[[300,-2],[]]]]".getBytes("UTF-8"));
        // Arbitrary bytes that must come back unchanged.
        byte[] png = {-119, 80, 78, 71, 1, 2, 3};
        Files.write(new File(zz, "b.png").toPath(), png);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZzPacker.pack(zz, out);
        byte[] dat = out.toByteArray();

        PackedResources res = new PackedResources("/zz.dat", new ByteArrayInputStream(dat));
        // The trailing newline of the text file is gone after packing.
        assertEquals("Quit?\nSure", new String(res.readEntry("~QM#", new ByteArrayInputStream(dat)), "UTF-8"));
        // The comment line is skipped, commas and spaces both separate values, and 200 is stored
        // as the signed byte -56 (200 - 256).
        assertArrayEquals(new byte[]{2, 2, -6, 62, 127, -56}, res.readEntry("_e", new ByteArrayInputStream(dat)));
        // The expected bytes read as counts 1, 1, 2, then a row of 2 holding 300 as 1, 44 (1 * 256
        // + 44) and -2 as -1, -2, then 0 for the empty row.
        assertArrayEquals(new byte[]{1, 1, 2, 2, 1, 44, -1, -2, 0}, res.readEntry("_HS#", new ByteArrayInputStream(dat)));
        assertArrayEquals(png, res.readEntry("b", new ByteArrayInputStream(dat)));
        // A stream that hands over a few bytes per read, as resource streams may.
        assertArrayEquals(png, res.readEntry("b", new FilterInputStream(new ByteArrayInputStream(dat)) {
            public int read(byte[] b, int off, int len) throws IOException {
                // At most 3 bytes per read, so readEntry has to keep reading until the whole entry
                // has arrived.
                return super.read(b, off, Math.min(len, 3));
            }
        }));
        // An absent name gives null.
        assertNull(res.loadEntry("missing"));
    }
}
