/*
 * Loads named entries out of a packed resource. The constructor reads the index: page size, entry
 * count, then each entry's length, UTF name and type. It maps each name to {length, offset, type,
 * fileIndex}. With page size 0, entry data follows the index in the same resource. Otherwise
 * entries are packed into numbered resources of at most that size. readEntry opens the right
 * resource, skips to the entry's offset and surrounds the body with the byte pair stored for its
 * type.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

public final class PackedResources {
   private final String resourcePath;
   private int pageSize;
   private int[] entryLengths;
   private String[] entryNames;
   private int[] entryTypes;
   /**
    * Byte length of the index: 4 + 4, plus per entry 4 + name bytes + 2 + 4. It is where unpaged
    * entry data begins.
    */
   private int dataOffset;
   // header/trailer pairs added around stored entry data, indexed by entry type
   public static final byte[][] headers = {{-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0},
         {0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126},
         {-119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0},
         {0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126, 0}, {-1, -40, -1, -32, 0, 16, 74, 70, 73, 70, 0, 1},
         {-1, -39}, new byte[0], new byte[0]};
   /**
    * Maps each entry name to int[]{length, offset, type, fileIndex}, where fileIndex is -1 when
    * the data is unpaged.
    */
   public Hashtable entryIndex;

   public PackedResources(String path) {
      this(path, null);
   }

   /**
    * A given stream is closed at the end. A read error is printed and leaves only the entries
    * parsed so far in entryIndex.
    */
   public PackedResources(String path, InputStream stream) {
      int fileIndex = -1;
      int pageBytes = 0;
      this.pageSize = 0;
      this.entryLengths = new int[0];
      this.entryNames = new String[0];
      this.entryTypes = new int[0];
      this.dataOffset = 0;

      this.entryIndex = new Hashtable();
      this.resourcePath = path;
      InputStream resourceStream = stream;
      DataInputStream dis = null;

      try {
         if (resourceStream == null) {
            resourceStream = this.getClass().getResourceAsStream(path);
         }

         dis = new DataInputStream(resourceStream);

         this.pageSize = dis.readInt();
         this.dataOffset += 4;
         int entryCount = dis.readInt();
         this.dataOffset += 4;
         this.entryLengths = new int[entryCount];
         this.entryNames = new String[entryCount];
         this.entryTypes = new int[entryCount];

         int offset = 0;
         if (this.pageSize > 0) {
            fileIndex = 0;
         }

         for(int i = 0; i < entryCount; ++i) {
            this.entryLengths[i] = dis.readInt();
            this.dataOffset += 4;
            this.entryNames[i] = dis.readUTF();
            this.dataOffset += this.entryNames[i].getBytes("UTF-8").length + 2;
            this.entryTypes[i] = dis.readInt();
            this.dataOffset += 4;
            // entries are split over numbered files of at most pageSize bytes
            if (this.pageSize > 0) {
               pageBytes += this.entryLengths[i];
               if (pageBytes > this.pageSize) {
                  pageBytes = this.entryLengths[i];
                  ++fileIndex;
                  offset = 0;
               }
            }

            this.entryIndex.put(this.entryNames[i], new int[]{this.entryLengths[i], offset, this.entryTypes[i], fileIndex});
            offset += this.entryLengths[i];
         }
      } catch (Exception e) {
         e.printStackTrace();
      } finally {
         if (dis != null) {
            try {
               dis.close();
            } catch (IOException e) {
            }
         }

         if (stream != null) {
            try {
               stream.close();
            } catch (IOException e) {
            }
         }

      }

   }

   /**
    * Returns null when the name is unknown or the read fails.
    */
   public final byte[] loadEntry(String name) {
      byte[] data = null;

      try {
         data = this.readEntry(name, null);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return data;
   }

   /**
    * An unknown name throws an IOException carrying that name; failures while reading are printed
    * and give null. A passed stream is closed afterwards.
    */
   public final byte[] readEntry(String name, InputStream stream) throws IOException {
      Object entry;
      if ((entry = this.entryIndex.get(name)) == null) {
         throw new IOException(name);
      } else {
         int length = ((int[])entry)[0];
         int offset = ((int[])entry)[1];
         int type = ((int[])entry)[2];
         int fileIndex = ((int[])entry)[3];
         byte[] result = null;
         InputStream input = stream;
         ByteArrayOutputStream out = new ByteArrayOutputStream();

         try {
            if (input == null) {
               // Paged entries come from the path with the file number appended, so path "data"
               // and file 2 read "data2".
               input = this.getClass().getResourceAsStream(this.resourcePath + (fileIndex >= 0 ? fileIndex + "" : ""));
            }

            // unpaged entries live in the index file itself, after the header
            if (fileIndex < 0) {
               offset += this.dataOffset;
            }

            DataInputStream data = new DataInputStream(input);
            byte[] skipBuffer = new byte[10000];

            // Skips by reading whole 10000-byte chunks, then the remainder; offset 25000 reads two
            // chunks and 5000 more bytes.
            for(int skipped = 0; skipped <= offset - 10000; skipped += 10000) {
               data.readFully(skipBuffer);
            }

            int rest = offset - offset / 10000 * 10000;
            byte[] restBuffer = new byte[rest];
            data.readFully(restBuffer);
            byte[] body = new byte[length];
            data.readFully(body);
            // The result is headers[2 * type], then the body, then headers[2 * type + 1]; type 3
            // returns the body alone.
            if (type != 3) {
               out.write(headers[type * 2]);
               out.write(body);
               out.write(headers[type * 2 + 1]);
               result = out.toByteArray();
            } else {
               result = body;
            }
         } catch (Exception e) {
            e.printStackTrace();
         } finally {
            try {
               out.close();
            } catch (IOException e) {
            }

            if (input != null) {
               try {
                  input.close();
               } catch (IOException e) {
               }
            }

         }

         return result;
      }
   }
}
