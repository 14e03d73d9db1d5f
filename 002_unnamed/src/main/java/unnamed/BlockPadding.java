package unnamed;

/**
 * Pads a block with a count byte and strips it again; each padding byte holds the number of
 * padding bytes.
 */
public final class BlockPadding
{
  
  /**
   * Fills from offset to the end, e.g. length 16, offset 13 gives three bytes of 3.
   */
  public final int pad(byte[] data, int offset)
  {
    byte padValue = (byte)(data.length - offset);
    
    for (; offset < data.length;  offset++)
    {
      data[offset] = padValue;
    }
    
    return padValue;
  }
  
  
  public final int unpad(byte[] data) throws PadException
  {
    int count = data[data.length - 1] & 0xFF;
    
    if (count > data.length)
    {
      throw new PadException("pad block corrupted");
    }
    
    for (int i = 1; i <= count; i++)
    {
      if (data[data.length - i] != count)
      {
        
        throw new PadException("pad block corrupted");
      }
    }
    
    return count;
  }
  
  
  public BlockPadding() {}
}
