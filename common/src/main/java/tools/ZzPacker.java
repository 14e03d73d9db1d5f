package tools;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Build tool (Java SE, not app code): packs a folder of plain files into one /zz.dat in
 * unnamed.PackedResources' format, every entry raw (type 3), pageSize 0 (data in the same file).
 * The entry name is the file name without its extension:
 * .txt UTF-8 text (one trailing newline dropped); .bytes numbers, one byte each ("//" lines
 * skipped); .arrays nested [..] lists, each list its count byte, numbers 16-bit big-endian;
 * anything else (.png ...) as it is.
 * Usage: ZzPacker sourceFolder outputFile
 */
public final class ZzPacker {
    private ZzPacker() {
    }

    public static void main(String[] args) throws IOException {
        File out = new File(args[1]);
        out.getParentFile().mkdirs();
        OutputStream stream = new FileOutputStream(out);
        try {
            pack(new File(args[0]), stream);
        } finally {
            stream.close();
        }
    }

    public static void pack(File folder, OutputStream out) throws IOException {
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("no folder " + folder);
        }
        Arrays.sort(files);
        byte[][] data = new byte[files.length][];
        DataOutputStream header = new DataOutputStream(out);
        header.writeInt(0);
        header.writeInt(files.length);
        for (int i = 0; i < files.length; i++) {
            data[i] = entry(files[i]);
            header.writeInt(data[i].length);
            header.writeUTF(entryName(files[i].getName()));
            header.writeInt(3);
        }
        for (int i = 0; i < files.length; i++) {
            header.write(data[i]);
        }
        header.flush();
    }

    static String entryName(String fileName) {
        int dot = fileName.lastIndexOf('.');
        return dot > 0 ? fileName.substring(0, dot) : fileName;
    }

    static byte[] entry(File file) throws IOException {
        byte[] raw = Files.readAllBytes(file.toPath());
        String name = file.getName();
        if (name.endsWith(".txt")) {
            String text = new String(raw, "UTF-8");
            if (text.endsWith("\r\n")) {
                text = text.substring(0, text.length() - 2);
            } else if (text.endsWith("\n")) {
                text = text.substring(0, text.length() - 1);
            }
            return text.getBytes("UTF-8");
        }
        if (name.endsWith(".bytes")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            for (String line : new String(raw, "UTF-8").split("\n")) {
                if (line.trim().startsWith("//")) {
                    continue;
                }
                for (String token : line.trim().split("[\\s,]+")) {
                    if (token.length() > 0) {
                        bytes.write(Integer.parseInt(token));
                    }
                }
            }
            return bytes.toByteArray();
        }
        if (name.endsWith(".arrays")) {
            String text = new String(raw, "UTF-8").replaceAll("//[^\n]*", "");
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            int[] at = {text.indexOf('[')};
            writeList(text, at, new DataOutputStream(bytes));
            return bytes.toByteArray();
        }
        return raw;
    }

    /** Writes the list opening at at[0] and leaves at[0] after its closing bracket. */
    private static void writeList(String text, int[] at, DataOutputStream out) throws IOException {
        ByteArrayOutputStream items = new ByteArrayOutputStream();
        DataOutputStream itemOut = new DataOutputStream(items);
        int count = 0;
        int i = at[0] + 1;
        while (true) {
            char c = text.charAt(i);
            if (c == ']') {
                i++;
                break;
            } else if (c == '[') {
                at[0] = i;
                writeList(text, at, itemOut);
                i = at[0];
                count++;
            } else if (c == '-' || Character.isDigit(c)) {
                int end = i + 1;
                while (Character.isDigit(text.charAt(end))) {
                    end++;
                }
                itemOut.writeShort(Integer.parseInt(text.substring(i, end)));
                i = end;
                count++;
            } else {
                i++;
            }
        }
        out.writeByte(count);
        out.write(items.toByteArray());
        at[0] = i;
    }
}
