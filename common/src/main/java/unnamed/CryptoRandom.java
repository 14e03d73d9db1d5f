/*
 * A Random whose output comes from the BlockCipher object rather than the superclass generator.
 * Seeds and added bytes go in through update, and fillBytes takes output blocks with doFinal.
 * After each block a counter and that block are fed back through update, so the next block
 * differs. nextInt and next build their values big-endian from these bytes, and Random's other
 * methods draw on next.
 */
package unnamed;

import java.util.Random;

public final class CryptoRandom extends Random {
   /**
    * Used as a running counter fed into the cipher, not as the seed value.
    */
   private long seed = 1L;
   private BlockCipher cipher = new BlockCipher();
   private byte[] block = new byte[this.cipher.getOutputSize()];
   private byte[] intBuf = new byte[4];
   private byte[] longBuf = new byte[8];

   static {
      new CryptoRandom();
   }

   public CryptoRandom() {
      // A zero seed is ignored by setSeed below, so the only seed mixed in is the current time.
      super(0L);
      this.setSeed(System.currentTimeMillis());
   }

   public final void addEntropy(byte[] data) {
      this.cipher.update(data, 0, data.length);
   }

   /**
    * Copies bytes from successive output blocks. With a 16-byte block and a 20-byte request, the
    * first block supplies 16 bytes and a second block, made after feeding in the counter and the
    * first block, supplies 4. The final feed-back leaves the state advanced for the next call.
    */
   public final void fillBytes(byte[] out) {
      int pos = 0;
      this.cipher.doFinal(this.block, 0);
      int index = 0;

      while(true) {
         if (index == out.length) {
            byte[] counterBytes = this.longToBytes(this.seed++);
            this.cipher.update(counterBytes, 0, counterBytes.length);
            this.cipher.update(this.block, 0, this.block.length);
            return;
         }

         if (pos == this.block.length) {
            byte[] counterBytes = this.longToBytes(this.seed++);
            this.cipher.update(counterBytes, 0, counterBytes.length);
            this.cipher.update(this.block, 0, this.block.length);
            this.cipher.doFinal(this.block, 0);
            pos = 0;
         }

         out[index] = this.block[pos++];
         ++index;
      }
   }

   public final void setSeed(long value) {
      if (value != 0L) {
         this.addEntropy(this.longToBytes(value));
      }

   }

   public final int nextInt() {
      this.fillBytes(this.intBuf);
      int result = 0;

      for(int i = 0; i < 4; ++i) {
         result = (result << 8) + (this.intBuf[i] & 255);
      }

      return result;
   }

   /**
    * Reads (bits + 7) / 8 bytes and masks to the low bits: for 10 bits, 2 bytes give a value in
    * 0..1023. For 32 bits the mask keeps every bit.
    */
   public final int next(int bits) {
      int byteCount = (bits + 7) / 8;
      byte[] bytes = new byte[byteCount];
      this.fillBytes(bytes);
      int result = 0;

      for(int i = 0; i < byteCount; ++i) {
         result = (result << 8) + (bytes[i] & 255);
      }

      result &= (int)((1L << bits) - 1L);
      return result;
   }

   /**
    * Little-endian bytes in one reused buffer, overwritten by the next call, so callers pass the
    * result to the cipher at once.
    */
   private byte[] longToBytes(long value) {
      for(int i = 0; i != 8; value >>>= 8) {
         this.longBuf[i] = (byte)((int)value);
         ++i;
      }

      return this.longBuf;
   }

}
