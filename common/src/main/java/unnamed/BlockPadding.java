/*
 * Provides PKCS#7-style block padding: pad fills from offset to the end of the block with the
 * number of bytes filled, and unpad reads the last byte as that count and requires every padded
 * byte to equal it. addPadding and padCount delegate to these.
 */
package unnamed;

import org.bouncycastle.crypto.paddings.PKCS7Padding;

public final class BlockPadding extends PKCS7Padding
{
  
  public final int pad(byte[] data, int offset)
  {
    // A 16-byte block with offset 13 gets three bytes, each of value 3.
    byte padValue = (byte)(data.length - offset);
    
    for (; offset < data.length;  offset++)
    {
      data[offset] = padValue;
    }
    
    return padValue;
  }
  
  
  public final int unpad(byte[] data) throws CipherException
  {
    int count = data[data.length - 1] & 0xFF;
    
    if (count > data.length)
    {
      throw new CipherException("pad block corrupted");
    }
    
    for (int i = 1; i <= count; i++)
    {
      if (data[data.length - i] != count)
      {
        
        throw new CipherException("pad block corrupted");
      }
    }
    
    return count;
  }
  
  
  public BlockPadding() {}
  
  
  /** The padding hooks of PaddedBufferedCipher's buffered cipher. */
  public final int addPadding(byte[] data, int offset)
  {
    return pad(data, offset);
  }
  
  
  public final int padCount(byte[] data) throws CipherException
  {
    return unpad(data);
  }
}
