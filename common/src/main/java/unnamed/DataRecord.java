package unnamed;

/**
 * 数据记录封装类
 *
 * 封装一条记录（整数键 + 名称 + 字节数据）
 */
public final class DataRecord
{
  public int    id  = Integer.MIN_VALUE; // 记录键值
  public String name = null;           // 记录名称
  private byte[] data = null;           // 记录数据

  public DataRecord( int key, String label, byte[] data )
  {
    id  = key;     // 设置键值
    name = label;  // 设置名称
    this.data = data; // 设置数据
  }

  /** 获取数据，为空时返回空字节数组 */
  public final byte[] getData()
  {
    // Never returns null: a new empty array is returned when no data is set.
    if( data == null )
      return new byte[ 0 ];
    return data;
  }

  /** 获取数据长度 */
  public final int size()
  {
    // Returns 0 after clear or when constructed without data.
    return getData().length; // 返回数据长度
  }

  /** 清空记录名称与数据 */
  public final void clear()
  {
    name  = null;
    data = null;
  }
}
