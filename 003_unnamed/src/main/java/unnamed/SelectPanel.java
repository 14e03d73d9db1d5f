/*
 * Draws one scrolling panel in one of five modes and tracks its scroll, cursor and selection
 * state. Each setter (setItems or setText, setRows, setTextLines, setGridItems, initIcons) fills
 * the fields for its mode and then sets mode. paintRows draws according to mode, and handleKey
 * moves that mode's state on a key code. A setter must run before paint or handleKey, because both
 * read the arrays it stores. reset returns to the no-mode state and releases the icon sprites.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * 选择面板（单例控件）
 *
 * 管理多种显示模式：文本、两列行、折行文本、勾选列表、图标网格
 */
public final class SelectPanel
{
  // ---- 颜色常量 ----
  private int   whiteColor     = 0xFFFFFF; // 白色
  private int   blackColor     = 0x000000; // 黑色
  private int   grayColor      = 0xAAAAAA; // 灰色

  // ---- 显示模式常量 ----
  private byte  modeNone       = (byte)( -1 ); // 无模式
  private byte  modeText       = (byte)0; // 文本行模式
  private byte  modeRows       = (byte)1; // 行模式（两列）
  private byte  modeWrapped    = (byte)2; // 折行文本模式
  private byte  modeGrid       = (byte)3; // 网格模式
  private byte  modeForm       = (byte)4; // 表单模式

  /**
   * Text-mode rows, one string each; a null entry is skipped when painting.
   */
  private String[]  items;
  /**
   * Two-column rows: index 0 is drawn left-aligned, index 1 right-aligned.
   */
  private String[][] rows;
  /**
   * Wrapped mode: for each entry, the display lines wrapText produced for it.
   */
  private String[][] lines;
  /**
   * Total rows: item or row count in text and row modes, and the sum of all wrapped lines in
   * wrapped mode.
   */
  private int   lineCount;
  /**
   * Rows that fit the bounds height at the current font height plus lineSpacing, capped at
   * lineCount.
   */
  private int   visibleCount;
  /**
   * First item shown in text and row modes; first entry (partly) shown in wrapped mode.
   */
  private int   topIndex;
  /**
   * Text area as {x, y, width, height}.
   */
  private int[] bounds;
  /**
   * Wrapped mode: wrapped lines in entries topIndex through lastLine, before any overflow is
   * trimmed.
   */
  private int   rowsInView;
  /**
   * Wrapped lines in all entries above topIndex; used as the scroll-bar position.
   */
  private int   lineBase;
  private int   lastLine;
  /**
   * Selected entry in wrapped mode; its lines get the select-colour bar.
   */
  public  int   cursor;
  /**
   * Per-entry flags for wrapped mode; an entry whose flag is false gets a line struck through it.
   * setTextLines clears it, so set it after that call.
   */
  public  boolean[] checked;
  /**
   * -1 means the overflow is cut from the end of lastLine; -2 means it is cut from the start of
   * topIndex.
   */
  private int   cursorAnchor;
  /**
   * Wrapped lines that do not fit, always set to rowsInView - visibleCount.
   */
  private int   subOffset;
  /**
   * Scroll-bar rectangle {x, y, width}; margins[2] is also taken off the wrap width.
   */
  private int[] margins;
  private int   highlightColor = whiteColor;
  private int   cursorColor    = blackColor;
  /**
   * Cursor bar {width, height}, centred on the text column and on the font height.
   */
  private int[] cursorSize;
  private int   selectColor    = grayColor;
  public  int   lineSpacing    = 2;
  private boolean centered;
  private static SelectPanel instance;
  private GameScreen theme;
  private TextRenderer    painter;
  /**
   * Starts at modeNone, so paintRows and handleKey do nothing until a setter runs.
   */
  private byte  mode           = modeNone;
  private int   width;
  private int   pageStart      = 0; // 网格分页起始索引
  public  int   selectedIndex  = 0; // 当前选中网格索引
  private int   visibleRows    = 0; // 可见网格行数
  /**
   * Grid mode: the wrapped label for each grid row.
   */
  private String[][] gridText  = null;
  /**
   * Per grid row {icon frame, value, group}. Rows of the same group are exclusive when selected.
   */
  private int[][] gridData     = null;
  /**
   * {horizontal gap between columns, vertical padding per row}.
   */
  private int[] cellPadding    = null;
  /**
   * {icon x offset, icon width, label column width, value column width}.
   */
  private int[] iconBounds     = null;
  public  int[] selectedFlags  = null; // 选中标志数组
  public  int   selectionTotal  = 0; // 选中项数值总和
  /**
   * Grid or icon area as {x, y, width, height}.
   */
  private int[] area           = null;
  /**
   * Marquee y offset. With -999 the first marquee paint resets it to bounds[3] whenever all items
   * together are under 999 px tall; for example, 10 items at 14 px give a threshold of -140.
   */
  private int   scrollOffsetPx = -999;
  /**
   * Grid row height: the larger of icon height plus padding and the tallest wrapped label.
   */
  private int   rowHeight      = 0;
  private Sprite itemIcon   = null;
  private Sprite cursorAnim  = null;
  private Sprite cellFrame    = null;
  private String[] hints       = null;  // 提示文字
  private String[] hintLines   = null;
  /**
   * Per icon: above 0 draws the icon in its frame, and exactly 1 also puts it in the automatic
   * hint cycle.
   */
  private int[] iconStates    = null;
  private int[] iconIndices   = null;
  /**
   * Counts cursor animation frames; a negative value is a hidden pause of blinkPeriod frames.
   */
  private int   blinkCounter   = 0;
  private int   blinkPeriod    = 50; // 闪烁周期帧数
  private int[] iconOffset     = null;
  private int[] cursorOffset   = null;
  /**
   * Icon cell with the cursor, in 0..9 over rows of five.
   */
  private int   gridIndex      = 0;
  /**
   * True lets keys move the cursor; false cycles the hint automatically.
   */
  private boolean highlightCell = false;
  /**
   * Indices of icons whose state is 1, ended by -1; iconCursor walks it.
   */
  private int[] iconOrder     = null;
  private int   iconCursor     = 0;

  /**
   * Stores the collaborators only; no mode is set here.
   */
  public SelectPanel( GameScreen theme, TextRenderer painter, int width )
  {
    this.theme  = theme;
    this.painter= painter;
    this.width  = width;
  }



  /** 绘制滚动条 */
  private void drawScrollBar( Graphics graphics, int[] rect, int total, int visible, int scroll, int yOffset )
  {
    // No bar is drawn when every row fits, and this also keeps total - visible from being zero
    // below.
    if( visible < total )
    {
      int oldColor = graphics.getColor();
      // The track spans the visible rows. For example, 4 rows at font height 12 with spacing 2
      // give 56 px.
      int trackLen = visible * ( theme.getFontHeight() + lineSpacing );
      graphics.setColor( highlightColor );
      graphics.fillRect( rect[ 0 ] - 1, rect[ 1 ] + yOffset - 1, rect[ 2 ] + 2, trackLen + 2 );
      graphics.setColor( cursorColor );
      // Thumb length is trackLen*visible/total, and its offset is scaled from scroll in
      // 0..total-visible. For example, total 10, visible 4, trackLen 56 and scroll 3 give length
      // 22 and offset 56*6/10=33, then 33*3/6=16.
      graphics.fillRect( rect[ 0 ], rect[ 1 ] + yOffset + trackLen * ( total - visible ) / total * scroll / ( total - visible ), rect[ 2 ], trackLen * visible / total );
      graphics.setColor( oldColor );
    }
  }

  public final void paint( Graphics graphics, boolean showScroll )
  {
    paintRows( graphics, 0, showScroll, false );
  }

  public final void paint( Graphics graphics, int yOffset, boolean showScroll )
  {
    paintRows( graphics, yOffset, showScroll, false );
  }

  /**
   * marquee true makes text mode scroll all items upward instead of showing the topIndex window.
   */
  public final void paint( Graphics graphics, boolean showScroll, boolean marquee )
  {
    paintRows( graphics, 0, showScroll, marquee );
  }

  public final void paintRows( Graphics graphics, int yOffset, boolean showScroll, boolean marquee )
  {
    if( mode == modeText )
    {
      if( !marquee )
      { // 普通文本模式
        // handleKey keeps topIndex at or below lineCount - visibleCount, so end never passes the
        // item count.
        int end = topIndex + visibleCount;
        for( int j = topIndex; j < end; j++ )
        {
          if( items[ j ] != null )
            if( centered )
              painter.drawText( graphics, items[ j ], width / 2 - painter.getTextWidth( items[ j ] ) / 2, bounds[ 1 ] + yOffset + ( j - topIndex ) * ( theme.getFontHeight() + lineSpacing ) );
            else
              painter.drawText( graphics, items[ j ], bounds[ 0 ], bounds[ 1 ] + yOffset + ( j - topIndex ) * ( theme.getFontHeight() + lineSpacing ) );
        }
      }
      else
      { // 跑马灯滚动模式
        // Only the clip height is saved; the clip is later restored from y 0 with this height.
        int clipHeight = graphics.getClipHeight();
        // Once the whole block has scrolled above the area, it restarts at the bottom edge.
        if( scrollOffsetPx < -items.length * painter.getLineHeight() )
          scrollOffsetPx = bounds[ 3 ];
        // Clips vertically to the bounds, so lines outside it are hidden.
        graphics.setClip( graphics.getClipX(), bounds[ 1 ], graphics.getClipWidth(), bounds[ 3 ] );
        for( int i = 0; i < items.length; i++ )
          painter.drawText( graphics, items[ i ], bounds[ 0 ], scrollOffsetPx + bounds[ 1 ] + yOffset + ( i - topIndex ) * ( theme.getFontHeight() + lineSpacing ) );
        graphics.setClip( graphics.getClipX(), 0, graphics.getClipWidth(), clipHeight );
        // Moves 2 px up per paint, so speed follows the paint rate.
        scrollOffsetPx -= 2;
      }
      if( showScroll )
        drawScrollBar( graphics, margins, lineCount, visibleCount, topIndex, yOffset );
    }
    else
    {
      if( mode == modeRows )
      { // 行模式（两列）
        int end = topIndex + visibleCount;
        if( rows != null )
        {
          for( int j = topIndex; j < end; j++ )
          {
            painter.drawText( graphics, rows[ j ][ 0 ], bounds[ 0 ], bounds[ 1 ] + yOffset + ( j - topIndex ) * ( theme.getFontHeight() + lineSpacing ) );
            // The right column is right-aligned against bounds[0] + bounds[2].
            painter.drawText( graphics, rows[ j ][ 1 ], bounds[ 0 ] + bounds[ 2 ] - painter.getTextWidth( rows[ j ][ 1 ] ), bounds[ 1 ] + yOffset + ( j - topIndex ) * ( theme.getFontHeight() + lineSpacing ) );
          }
        }
        if( showScroll )
          drawScrollBar( graphics, margins, lineCount, visibleCount, topIndex, yOffset );
      }
      else
      {
        if( mode == modeWrapped )
        { // 折行文本模式
          // Counts lines drawn so far; it sets each line's y whatever entry the line belongs to.
          int drawn = 0;
          int oldColor = graphics.getColor();
          for( int j = topIndex; j <= lastLine; j++ )
          {
            int start, len;
            // With anchor -2 the top entry skips its first subOffset lines.
            if( j == topIndex && cursorAnchor == -2 )
            {
              start = subOffset;
              len = lines[ j ].length;
            }
            else if( j == lastLine && cursorAnchor == -1 )
            {
              start = 0;
              len = lines[ j ].length - subOffset;
            }
            else
            {
              start = 0;
              len = lines[ j ].length;
            }
            for( int col = start; col < len; col++ )
            {
              // 绘制当前选中行的高亮框
              if( j == cursor )
              {
                graphics.setColor( selectColor );
                if( centered )
                  graphics.fillRect( bounds[ 0 ] - ( cursorSize[ 0 ] - bounds[ 2 ] ) / 2, bounds[ 1 ] + yOffset + drawn * ( theme.getFontHeight() + lineSpacing ) - ( cursorSize[ 1 ] - theme.getFontHeight() ) / 2, cursorSize[ 0 ] - 1, cursorSize[ 1 ] );
                else
                  graphics.fillRect( bounds[ 0 ] - ( cursorSize[ 0 ] - bounds[ 2 ] ) / 2, bounds[ 1 ] + yOffset + drawn * ( theme.getFontHeight() + lineSpacing ) - ( cursorSize[ 1 ] - theme.getFontHeight() ) / 2, cursorSize[ 0 ] - 1, cursorSize[ 1 ] );
                graphics.setColor( oldColor );
              }
              // {x, y, text width}; the width sets the strike line's length.
              int[] cell = new int[ ]{ 0, bounds[ 1 ] + yOffset + drawn * ( theme.getFontHeight() + lineSpacing ), painter.getTextWidth( lines[ j ][ col ] ) };
              if( centered )
                cell[ 0 ] = width / 2 - painter.getTextWidth( lines[ j ][ col ] ) / 2;
              else
                cell[ 0 ] = bounds[ 0 ];
              painter.drawText( graphics, lines[ j ][ col ], cell[ 0 ], cell[ 1 ] );
              // 未勾选项绘制删除线
              if( checked != null && !checked[ j ] )
              {
                graphics.setColor( theme.menuColors[ 1 ] );
                // The strike line sits theme.rowHeight below the line's top.
                graphics.drawLine( cell[ 0 ] - 1, cell[ 1 ] + theme.rowHeight, cell[ 0 ] + cell[ 2 ] + 2, cell[ 1 ] + theme.rowHeight );
              }
              drawn++;
            }
          }
          // 绘制滚动条
          if( showScroll )
            drawScrollBar( graphics, margins, lineCount, visibleCount, lineBase + ( cursorAnchor == -2 ? subOffset : 0 ), yOffset );
        }
        else
        {
          if( mode == modeGrid )
          { // 网格模式
            drawGrid( graphics );
          }
          else
          {
            if( mode == modeForm )
            { // 表单/图标模式
              drawIcons( graphics );
            }
          }
        }
      }
    }
  }

  /**
   * keys[0] is the key code: -1 and -2 step up and down, -3 and -4 step left and right in icon
   * mode, and -5 toggles a grid selection.
   */
  public final void handleKey( int[] keys )
  {
    if( mode == modeText || mode == modeRows )
    { // 文本/行模式滚动
      if( keys[ 0 ] == -1 )
      {
        // Scrolling stops at the first row and at the last full page.
        if( topIndex > 0 )
          topIndex--;
      }
      else if( keys[ 0 ] == -2 )
      {
        if( topIndex < lineCount - visibleCount )
          topIndex++;
      }
    }
    else if( mode == modeWrapped )
    { // 折行模式滚动
      if( keys[ 0 ] == -1 )
      {
        // The cursor moves inside the view. On reaching topIndex, entries are cut from the bottom
        // and the overflow is anchored there, so the top entry is shown whole.
        if( cursor > topIndex )
        {
          cursor--;
          if( cursor == topIndex )
          {
            // Removes whole bottom entries while the rest still fill the view. For example, with
            // visibleCount 5 and lengths [2,2,3], 7-3=4 is under 5, so it stops with subOffset 2.
            while( rowsInView > visibleCount && rowsInView - lines[ lastLine ].length >= visibleCount )
            {
              rowsInView -= lines[ lastLine ].length;
              lastLine--;
            }
            cursorAnchor = -1;
            subOffset = rowsInView - visibleCount;
          }
        }
        else if( cursor == topIndex && topIndex > 0 )
        {
          topIndex--;
          cursor--;
          rowsInView += lines[ topIndex ].length;
          lineBase   -= lines[ topIndex ].length;
          while( rowsInView > visibleCount && rowsInView - lines[ lastLine ].length >= visibleCount )
          {
            rowsInView -= lines[ lastLine ].length;
            lastLine--;
          }
          cursorAnchor = -1;
          subOffset = rowsInView - visibleCount;
        }
      }
      else if( keys[ 0 ] == -2 )
      {
        // This mirrors moving up: on reaching lastLine, entries are cut from the top and the
        // overflow is anchored there.
        if( cursor < lastLine )
        {
          cursor++;
          if( cursor == lastLine )
          {
            while( rowsInView > visibleCount && rowsInView - lines[ topIndex ].length >= visibleCount )
            {
              rowsInView -= lines[ topIndex ].length;
              lineBase   += lines[ topIndex ].length;
              topIndex++;
            }
            cursorAnchor = -2;
            subOffset = rowsInView - visibleCount;
          }
        }
        else if( cursor == lastLine && lastLine < lines.length - 1 )
        {
          lastLine++;
          cursor++;
          rowsInView += lines[ lastLine ].length;
          while( rowsInView > visibleCount && rowsInView - lines[ topIndex ].length >= visibleCount )
          {
            rowsInView -= lines[ topIndex ].length;
            lineBase   += lines[ topIndex ].length;
            topIndex++;
          }
          cursorAnchor = -2;
          subOffset = rowsInView - visibleCount;
        }
      }
    }
    else if( mode == modeGrid )
    { // 网格模式导航
      if( keys[ 0 ] == -1 )
      {
        selectedIndex--;
        if( selectedIndex < 0 )
          selectedIndex = 0;
        // Selection moving above the page scrolls the page up one row; moving past the page's last
        // row scrolls it down.
        if( selectedIndex < pageStart )
          pageStart--;
      }
      else if( keys[ 0 ] == -2 )
      {
        selectedIndex++;
        if( selectedIndex == gridText.length )
          selectedIndex = gridText.length - 1;
        // Moving past the page's last row scrolls the page down one row.
        if( selectedIndex == pageStart + visibleRows )
          pageStart++;
      }
      else if( keys[ 0 ] == -5 )
      {
        // A selected row is deselected and its value is taken from the total.
        if( selectedFlags[ selectedIndex ] == 1 )
        {
          selectionTotal -= gridData[ selectedIndex ][ 1 ];
          selectedFlags[ selectedIndex ] = 0;
        }
        else
        {
          // Selecting a row first clears any selected row in the same group. For example, if row 0
          // (group 1, value 5) is selected, choosing row 2 (group 1, value 8) gives total - 5 + 8.
          int found;
          if( ( found = findSelectedInGroup() ) != -1 )
          {
            selectionTotal -= gridData[ found ][ 1 ];
            selectedFlags[ found ] = 0;
          }
          selectedFlags[ selectedIndex ] = 1;
          selectionTotal += gridData[ selectedIndex ][ 1 ];
        }
      }
    }
    else
    {
      // Icon keys act only in manual mode; the bounds checks keep gridIndex inside the 5x2 cells.
      if( mode == modeForm && highlightCell )
      { // 表单模式导航
        switch( keys[ 0 ] )
        {
          case -4:
            if( gridIndex < 9 )
              setHint( gridIndex + 1 );
            break;
          case -3:
            if( gridIndex > 0 )
              setHint( gridIndex - 1 );
            break;
          case -2:
            if( gridIndex < 5 )
              setHint( gridIndex + 5 );
            break;
          case -1:
            if( gridIndex > 4 )
              setHint( gridIndex - 5 );
            break;
        }
      }
    }
  }

  /**
   * The arguments are used only on the first call; later calls return the first instance
   * unchanged.
   */
  public static final SelectPanel getInstance( GameScreen theme, TextRenderer painter, int width )
  {
    if( instance == null )
      instance = new SelectPanel( theme, painter, width );
    return instance;
  }

  public final boolean isCurrentChecked()
  {
    // Returns false when no flags are set or the cursor is outside them.
    if( checked != null && cursor >= 0 && cursor <= checked.length - 1 )
      return checked[ cursor ];
    return false;
  }

  /**
   * highlight fills the scroll track, cursorCol the thumb, and select the wrapped-mode cursor bar.
   */
  public final void setColors( int highlight, int cursorCol, int select )
  {
    highlightColor = highlight;
    cursorColor    = cursorCol;
    selectColor    = select;
  }

  public final void setLineSpacing( int spacing )
  {
    lineSpacing = spacing;
    // Null bounds means no text mode is set yet, so only the spacing is stored.
    if( bounds != null )
    {
      // Recomputes how many rows fit after the spacing change. Wrapped mode then takes entries from
      // below, then from above, while the view has room, re-trims entries from the bottom and
      // anchors the overflow there.
      visibleCount = Math.min( bounds[ 3 ] / ( theme.getFontHeight() + spacing ), lineCount );
      if( mode == modeWrapped )
      {
        while( rowsInView < visibleCount && lastLine < lines.length - 1 )
        {
          lastLine++;
          rowsInView += lines[ lastLine ].length;
        }
        while( rowsInView < visibleCount )
        {
          topIndex--;
          rowsInView += lines[ topIndex ].length;
          lineBase   -= lines[ topIndex ].length;
        }
        while( rowsInView > visibleCount && rowsInView - lines[ lastLine ].length >= visibleCount )
        {
          rowsInView -= lines[ lastLine ].length;
          lastLine--;
        }
        cursorAnchor = -1;
        subOffset = rowsInView - visibleCount;
      }
    }
  }

  /**
   * Wraps each text to bounds width minus margins[2], fills the view from the top and resets
   * cursor, scroll and checked.
   */
  public final void setTextLines( String[] texts, int[] bounds, int[] cursorSize, int[] margins, boolean centered )
  {
    checked = null;
    this.bounds     = bounds;
    this.margins    = margins;
    this.cursorSize = cursorSize;
    this.centered   = centered;
    lineCount  = 0;
    rowsInView = 0;
    topIndex   = 0;
    lastLine   = 0;
    cursor     = 0;
    visibleCount = bounds[ 3 ] / ( theme.getFontHeight() + lineSpacing );
    lines = null;
    // Built with texts.length before the null test below.
    lines = new String[ texts.length ][];
    if( bounds != null && texts != null )
    {
      for( int i = 0; i < texts.length; i++ )
      {
        lines[ i ] = wrapText( texts[ i ], bounds[ 2 ] - margins[ 2 ] );
        lineCount += lines[ i ].length;
      }
      // Adds whole entries until the view is full. For example, with visibleCount 5 and lengths
      // [2,2,3,1], the third entry makes 7, so anchor is -1, subOffset is 2, and lastLine ends at
      // 2.
      for( int i = 0; i < texts.length; i++ )
      {
        if( rowsInView < visibleCount )
        {
          rowsInView += lines[ i ].length;
          lastLine++;
        }
        if( rowsInView >= visibleCount )
        {
          cursorAnchor = -1;
          subOffset = rowsInView - visibleCount;
          break;
        }
      }
      // lastLine was counted one past each added entry; this turns it into an index.
      lastLine--;
    }
    visibleCount = Math.min( visibleCount, lineCount );
    mode = modeWrapped;
  }

  /**
   * Returns the first selected row in the current row's group, the current row included, or -1 if
   * there is none.
   */
  public final int findSelectedInGroup()
  {
    for( int i = 0; i < gridData.length; i++ )
      if( gridData[ i ][ 2 ] == gridData[ selectedIndex ][ 2 ] && selectedFlags[ i ] == 1 )
        return i;
    return -1;
  }

  public final void setGridItems( String[] texts, int[][] gridData, int[] area, String title )
  {
    pageStart   = 0;
    selectedIndex = 0;
    cellPadding = new int[ ]{ 3, 4 };
    // The icon width comes from theme sprite 2; the label column is 70 px and the value column 24
    // px.
    iconBounds = new int[ ]{ 0, theme.sprites[ 2 ].width, 70, 24 };
    // Flags stay across calls until reset. When first built, they come from the first nine
    // theme.itemFlags, so gridData needs at least nine rows.
    if( selectedFlags == null )
    {
      selectedFlags = new int[ gridData.length ];
      for( int i = 0; i < 9; i++ )
        if( theme.itemFlags[ i ] == 1 )
        {
          selectedFlags[ i ] = 1;
          selectionTotal += gridData[ i ][ 1 ];
        }
    }
    this.area = area;
    rowHeight = theme.sprites[ 2 ].height + cellPadding[ 1 ];
    gridText = new String[ texts.length ][];
    for( int i = 0; i < texts.length; i++ )
    {
      gridText[ i ] = wrapText( texts[ i ], iconBounds[ 2 ] );
      if( gridText[ i ].length * theme.getFontHeight() > rowHeight )
        rowHeight = gridText[ i ].length * theme.getFontHeight();
    }
    // Rows per page: the area height divided by rowHeight, capped at the row count.
    visibleRows = Math.min( texts.length, area[ 3 ] / rowHeight );
    this.gridData = gridData;
    mode = modeGrid;
  }

  private void drawGrid( Graphics graphics )
  {
    int rowY = area[ 1 ];
    int leftX = area[ 0 ] - 2;
    int rightX = area[ 0 ] + area[ 2 ] - 2;
    int arcOffset = cellPadding[ 1 ] / 2 + 2;
    // A separator is drawn before a row whose group is higher than the previous row's.
    int lastLevel = gridData[ pageStart ][ 2 ];
    graphics.setColor( 0x325D70 );
    // A filled band marks the selected row, found from its place in the current page.
    graphics.fillRect( area[ 0 ], area[ 1 ] + ( selectedIndex - pageStart ) * rowHeight - cellPadding[ 1 ] / 2, area[ 2 ], rowHeight );
    for( int t = pageStart; t < pageStart + visibleRows; t++ )
    {
      if( lastLevel < gridData[ t ][ 2 ] )
      {
        graphics.setColor( 0xC3DCEA );
        graphics.fillArc( leftX, rowY - arcOffset, 4, 4, 0, 360 );
        graphics.fillArc( rightX, rowY - arcOffset, 4, 4, 0, 360 );
        graphics.drawLine( area[ 0 ], rowY - cellPadding[ 1 ] / 2, area[ 0 ] + area[ 2 ], rowY - cellPadding[ 1 ] / 2 );
        lastLevel = gridData[ t ][ 2 ];
      }
      int cellX = area[ 0 ] + iconBounds[ 0 ];
      if( t == selectedIndex )
      {
        drawArrowButton( graphics, cellX, rowY, 0x1B323B );
        // Frames 0/1 are for unselected rows and 2/3 for the selected row; the flag adds 1 when
        // the row is chosen.
        IntroScreen.sharedCursor.setFrame( 2 + selectedFlags[ t ] );
      }
      else
      {
        drawArrowButton( graphics, cellX, rowY, 0x435F6B );
        IntroScreen.sharedCursor.setFrame( 0 + selectedFlags[ t ] );
      }
      theme.sprites[ 2 ].setFrame( gridData[ t ][ 0 ] );
      theme.sprites[ 2 ].setPosition( cellX, rowY );
      theme.sprites[ 2 ].paint( graphics );
      int textX = cellX + ( iconBounds[ 1 ] + cellPadding[ 0 ] );
      // The label block is centred vertically in the row.
      int textY = rowY + ( rowHeight - theme.getFontHeight() * gridText[ t ].length ) / 2;
      for( int k = 0; k < gridText[ t ].length; k++ )
      {
        painter.drawText( graphics, gridText[ t ][ k ], textX, textY );
        textY += theme.getFontHeight();
      }
      int valueX = textX + ( iconBounds[ 2 ] + cellPadding[ 0 ] );
      int valueY = rowY + ( rowHeight - theme.getFontHeight() ) / 2;
      painter.drawText( graphics, String.valueOf( gridData[ t ][ 1 ] ), valueX, valueY );
      int countX = valueX + ( iconBounds[ 3 ] + cellPadding[ 0 ] );
      IntroScreen.sharedCursor.setPosition( countX, rowY + 2 );
      IntroScreen.sharedCursor.paint( graphics );
      rowY += rowHeight;
    }
    graphics.setColor( 0xFFFFFF );
    // The up arrow shows when rows lie above the page.
    if( pageStart != 0 )
      TriangleShapes.drawShape( graphics, 12, 6, area[ 0 ] + ( area[ 2 ] - 12 ) / 2, area[ 1 ] - cellPadding[ 1 ] / 2 - 6 - 1, 1 );
    // The down arrow shows unless the page ends at the last row.
    if( pageStart + visibleRows != selectedFlags.length )
      TriangleShapes.drawShape( graphics, 12, 6, area[ 0 ] + ( area[ 2 ] - 12 ) / 2, rowY - cellPadding[ 1 ] / 2 + 1, 3 );
  }

  /**
   * Moves the icon cursor to index and rewraps that hint to the area width.
   */
  public final void setHint( int index )
  {
    gridIndex = index;
    hintLines = null;
    hintLines = wrapText( hints[ gridIndex ], area[ 2 ] );
  }

  /**
   * Only runs while iconStates is null, so later calls do nothing until reset. Any exception is
   * swallowed, and mode stays as it was if loading fails before the end.
   */
  public final void initIcons( GameScreen theme, int[] indices, int[] states, String[] names, int[] area, boolean highlight )
  {
    try
    {
      if( iconStates == null )
      {
        itemIcon  = theme.loadSpriteFrames( "md2", 5, 2 );
        cursorAnim = theme.loadSpriteFrames( "md3", 2, 3 );
        cellFrame    = theme.loadSpriteFrames( "md1", 4, 1 );
        iconStates   = new int[ states.length ];
        hints        = new String[ names.length ];
        iconIndices = new int[ indices.length ];
        highlightCell = highlight;
        // 额外一格用于存放 -1 结束标记
        iconOrder = new int[ iconStates.length + 1 ];
        int shown = 0;
        // Sizes come from states, so names and indices must be at least as long.
        for( int i = 0; i < iconStates.length; i++ )
        {
          hints[ i ]      = names[ i ];
          iconStates[ i ]    = states[ i ];
          iconIndices[ i ] = indices[ i ];
          if( iconStates[ i ] == 1 )
          {
            iconOrder[ shown ] = i;
            shown++;
          }
        }
        iconOrder[ shown ] = -1;
        this.area = area;
        // Shows the hint for the current gridIndex, which is 0 after reset.
        hintLines = wrapText( hints[ gridIndex ], this.area[ 2 ] );
        iconOffset   = new int[ ]{ 4, 18 };
        cursorOffset = new int[ ]{ -4, -4 };
        mode = modeForm;
      }
    }
    catch( Exception ex )
    {
    }
  }

  public final void drawIcons( Graphics graphics )
  {
    // Cells start 7 px inside the area and step by frame size plus 7.
    int x = area[ 0 ] + 7;
    int y = area[ 1 ] + 7;
    int cellW = cellFrame.width  + 7;
    int cellH = cellFrame.height + 7;
    // The highlight box sits at column gridIndex % 5 and row gridIndex / 5.
    if( highlightCell )
    {
      graphics.setColor( 0x2D454F );
      graphics.fillRect( x + cellW * ( gridIndex % 5 ) - 3, y + cellH * ( gridIndex / 5 ) - 3, cellFrame.width + 7, cellFrame.height + 7 );
    }
    else if( blinkCounter == 0 && iconOrder[ iconCursor ] != -1 )
    {
      setHint( iconOrder[ iconCursor ] );
      iconCursor++;
      if( iconOrder[ iconCursor ] == -1 )
        iconCursor = 0;
    }
    for( int idx = 0; idx < iconStates.length; idx++ )
    {
      if( iconStates[ idx ] > 0 )
      {
        cellFrame.setFrame( iconIndices[ idx ] );
        cellFrame.setPosition( x, y );
        cellFrame.paint( graphics );
        itemIcon.setFrame( idx );
        itemIcon.setPosition( x + iconOffset[ 0 ], y + iconOffset[ 1 ] );
        itemIcon.paint( graphics );
        if( gridIndex == idx )
        {
          // With 3 animation frames, the counter goes 0, 1, 2, then jumps to -50 and climbs back.
          // The cursor shows only while the counter is at 0 or above, and it advances only while
          // the cursor cell is drawn.
          if( blinkCounter == cursorAnim.frameCount() - 1 )
            blinkCounter = -blinkPeriod;
          blinkCounter++;
          if( blinkCounter > -1 )
          {
            cursorAnim.setPosition( itemIcon.x + cursorOffset[ 0 ], itemIcon.y + cursorOffset[ 1 ] );
            cursorAnim.paint( graphics );
            cursorAnim.nextFrame();
          }
        }
      }
      else
      {
        // An icon with state 0 or less shows frame 3 of the cell sprite alone.
        cellFrame.setFrame( 3 );
        cellFrame.setPosition( x, y );
        cellFrame.paint( graphics );
      }
      // The row breaks once, after index 4, giving two rows of five.
      if( idx == 4 )
      {
        x = area[ 0 ] + 7;
        y += cellH;
      }
      else
      {
        x += cellW;
      }
    }
    graphics.setColor( 0xFFFFFF );
    // The hint band takes the bottom three font heights, under a separator line.
    int hintY = area[ 1 ] + area[ 3 ] - theme.getFontHeight() * 3;
    graphics.drawLine( area[ 0 ], hintY, area[ 0 ] + area[ 2 ], hintY );
    for( int hintIdx = 0; hintIdx < hintLines.length; hintIdx++ )
      painter.drawText( graphics, hintLines[ hintIdx ], area[ 0 ] + ( area[ 2 ] - painter.getTextWidth( hintLines[ hintIdx ] ) ) / 2, hintY + theme.getFontHeight() * ( hintIdx + 1 ) - theme.rowHeight );
  }

  public static final void drawArrowButton( Graphics graphics, int x, int y, int color )
  {
    // An 18-wide, 23-high tab.
    drawTab( graphics, x, y, 23, 18, color );
  }

  /**
   * Note the order: height comes before width. The shape adds a 4 px slant on each side, so it
   * spans width + 8 px.
   */
  public static final void drawTab( Graphics graphics, int x, int y, int height, int width, int color )
  {
    graphics.setColor( color );
    graphics.fillRect( x + 4, y, width, height );
    graphics.fillTriangle( x, y + height, x + 4, y, x + 4, y + height );
    graphics.fillTriangle( x + width + 4, y + height, x + width + 4, y, x + width + 4 + 4, y );
  }

  public final void setText( String text, int[] bounds, int[] margins, boolean centered )
  {
    // The wrap width is the bounds width less margins[2].
    items = wrapText( text, bounds[ 2 ] - margins[ 2 ] );
    setItems( items, bounds, margins, centered );
  }

  public final String[] wrapText( String text, int maxWidth )
  {
    return wrapText( text, maxWidth, false );
  }

  /**
   * In the trace below each character is 6 px wide. "ab cd" at maxWidth 20 gives ["ab ", "cd"]:
   * the space is kept at the end of the first line. With keepSpaces set, the text is one word and
   * breaks only where it overflows.
   */
  public final String[] wrapText( String text, int maxWidth, boolean keepSpaces )
  {
    // Text is trimmed and wrapped at spaces (unless keepSpaces) and at '\n'. A word wider than an
    // empty line is split mid-word, and a character wider than it takes a line of its own. The
    // result always has at least one element.
    String trimmed = text.trim();
    Vector lines = new Vector();
    int lineStart = 0;
    int lineWidth = 0;
    int pos = 0;
    while( pos < trimmed.length() )
    {
      int wordWidth = 0;
      int wordLen = 0;
      for( int j = pos; j < trimmed.length(); j++ )
      {
        // Widths are measured one character at a time, so kerning between characters is not
        // counted.
        wordWidth += painter.getTextWidth( trimmed.substring( j, j + 1 ) );
        wordLen++;
        // A space ends a word, and the word with its space is added to the line width.
        if( trimmed.charAt( j ) == ' ' && !keepSpaces )
        {
          pos += wordLen;
          lineWidth += wordWidth;
          break;
        }
        // A newline ends the line before it and starts a new one after it.
        if( trimmed.charAt( j ) == '\n' )
        {
          lines.addElement( trimmed.substring( lineStart, j ) );
          lineWidth = 0;
          pos += wordLen;
          lineStart = pos;
          break;
        }
        // j > lineStart makes every line hold at least one character.
        if( lineWidth + wordWidth > maxWidth && j > lineStart )
        {
          // Nothing committed on this line means the word alone overflows, so the break comes
          // mid-word at j.
          if( lineWidth <= 0 )
          {
            lines.addElement( trimmed.substring( lineStart, j ) );
            lineStart = j;
            pos = j;
            break;
          }
          lines.addElement( trimmed.substring( lineStart, pos ) );
          lineWidth = 0;
          lineStart = pos;
          break;
        }
        // On the last character, pos moves to the end so the outer loop stops; the tail is added
        // below.
        if( j == trimmed.length() - 1 )
          pos = trimmed.length();
      }
    }
    // The tail is always added, so empty text gives one empty line.
    lines.addElement( trimmed.substring( lineStart, trimmed.length() ) );
    String[] result = new String[ lines.size() ];
    lines.copyInto( result );
    lines.removeAllElements();
    return result;
  }

  public final void setItems( String[] items, int[] bounds, int[] margins, boolean centered )
  {
    this.bounds  = bounds;
    this.margins = margins;
    this.centered = centered;
    this.items = null;
    this.items = items;
    topIndex = 0;
    // Text mode counts one row per item; unlike setTextLines, nothing is wrapped here.
    lineCount = this.items.length;
    visibleCount = Math.min( bounds[ 3 ] / ( theme.getFontHeight() + lineSpacing ), lineCount );
    mode = modeText;
  }

  /**
   * Each row must hold two strings, one per column.
   */
  public final void setRows( String[][] rows, int[] bounds, int[] margins )
  {
    this.rows    = rows;
    this.bounds  = bounds;
    this.margins = margins;
    topIndex = 0;
    lineCount = rows.length;
    visibleCount = Math.min( bounds[ 3 ] / ( theme.getFontHeight() + lineSpacing ), lineCount );
    mode = modeRows;
  }


  /**
   * Scroll and cursor positions are left to the next setter, which resets them. Clearing
   * selectedFlags makes the next setGridItems rebuild it from the theme flags.
   */
  public final void reset()
  {
    scrollOffsetPx = -999;
    mode = modeNone;
    if( lines != null )
    {
      for( int i = 0; i < lines.length; i++ )
        lines[ i ] = null;
      lines = null;
    }
    lineBase = 0;
    lastLine = 0;
    rowsInView = 0;
    subOffset = 0;
    checked = null;
    items   = null;
    rows    = null;
    bounds   = null;
    margins  = null;
    cursorSize = null;
    if( gridText != null )
    {
      for( int i = 0; i < gridText.length; i++ )
        gridText[ i ] = null;
      gridText = null;
    }
    gridData    = null;
    area        = null;
    cellPadding = null;
    iconBounds = null;
    selectedFlags = null;
    selectionTotal = 0;
    // The three icon sprites are released together when the first one is present.
    if( itemIcon != null )
    {
      itemIcon.release();
      itemIcon = null;
      cursorAnim.release();
      cursorAnim = null;
      cellFrame.release();
      cellFrame = null;
    }
    hints      = null;
    hintLines  = null;
    iconStates   = null;
    iconIndices = null;
    iconOffset   = null;
    cursorOffset = null;
    blinkCounter = 0;
    gridIndex = 0;
    highlightCell = false;
    iconOrder = null;
    iconCursor = 0;
  }
}
