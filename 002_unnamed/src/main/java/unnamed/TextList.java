/*
 * Shows scrollable text in one of three modes, picked by the last setter called: setText wraps one
 * text into lines (mode 0), setRows shows two-column rows (mode 1), and setItems wraps each item
 * into its own group of lines and adds a selection and optional check boxes (mode 2). paintContent
 * draws the current mode inside bounds, plus a scroll bar when not every line fits. paintPanelText
 * frames this with the border sprite and can grow the frame over several calls before drawing the
 * content. scrollBy moves the view by one step. getInstance hands out one shared object, so each
 * setter overwrites the previous use, border must be set before any panel call, and clear drops
 * the text arrays.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class TextList {
   /**
    * Mode 0 content: the wrapped lines of the text given to setText.
    */
   private String[] lines;
   /**
    * Mode 1 content: each row holds a left cell at index 0 and a right-aligned cell at index 1.
    */
   private String[][] cells;
   /**
    * Mode 2 content: wrapped[i] holds the wrapped lines of item i, so one item can span several
    * screen lines.
    */
   private String[][] wrapped;
   /**
    * Total line count: text lines in mode 0, rows in mode 1, and the sum of all items' wrapped
    * lines in mode 2.
    */
   private int itemCount;
   /**
    * Lines that fit in the area, bounds[3] / (line height + 1), capped at itemCount by each
    * setter.
    */
   private int visibleCount;
   /**
    * First row (modes 0 and 1) or first item (mode 2) drawn.
    */
   private int topIndex;
   private int[] bounds;
   /**
    * Mode 2 only: wrapped lines in items topIndex through lastRow inclusive; any excess over
    * visibleCount is hidden through partialSkip or partialEnd.
    */
   private int lineOffset;
   /**
    * Mode 2 only: lines scrolled past above the view, fed to the scroll bar as its position.
    */
   private int scrollOffset;
   /**
    * Mode 2 only: index of the last item drawn, inclusive.
    */
   private int lastRow;
   /**
    * Index of the selected item in mode 2; the highlight is drawn only when circular is false.
    */
   public int selected;
   /**
    * A value of -2 means the first drawn item loses partialSkip lines at its top. A value of -1
    * means the last drawn item loses partialEnd lines at its bottom. A single item paged through
    * loses both, whichever the value.
    */
   private int partialMode;
   private int partialSkip;
   private int partialEnd;
   /**
    * Scroll bar rectangle as {x, y, width, height}.
    */
   private int[] scrollBarBounds;
   /**
    * Both colours are read from GameCanvas.highlightColors when the object is built; later changes
    * to that array are not seen.
    */
   private final int innerColor = GameCanvas.highlightColors[0];
   private final int thumbColor = GameCanvas.highlightColors[1];
   /**
    * Highlight rectangle as {width, height}, centred vertically on each line of the selected item.
    */
   private int[] selectionSize;
   private boolean centered;
   private static TextList instance;
   private TextRenderer font;
   /**
    * Chooses the drawing and scrolling path: 0, 1 or 2, set by setText, setRows and setItems.
    */
   private byte mode;
   private int width;
   public Sprite thumbIcon;
   public Sprite border;
   /**
    * Height the animated panel has grown to so far; it also sets how many middle border tiles are
    * drawn while animating.
    */
   private int scrollPos;
   /**
    * Mode 2 flag: draws check boxes instead of the highlight, and makes scrollBy repeat a step
    * that left scrollOffset unchanged.
    */
   private boolean circular;
   public Sprite markerIcon;
   /**
    * Per-item check state, read only when circular is set; setItems keeps the old array when given
    * null.
    */
   private boolean[] marked;
   public boolean animationDone;
   /**
    * Index 1 is the vertical step used for the panel header and for the middle border tiles.
    */
   public static int[] panelSize = new int[]{180, 32};

   /**
    * The height argument is not stored; each setter derives the visible area from its bounds.
    */
   private TextList(TextRenderer font, int width, int height) {
      this.font = font;
      this.width = width;
   }

   public final int getBorderHeight() {
      return this.border.height;
   }

   /**
    * Draws nothing when every line fits. A sprite thumb is placed at area[1] + (area[3] - thumb
    * height / 2) * top / (total - visible). A plain thumb is area[3] * visible / total tall; for
    * area height 100, total 20, visible 5 it is 25 tall, at offset 0 for top 0 and 75 for top 15,
    * so its bottom meets the bar's end. The caller's colour is restored afterwards.
    */
   private void drawScrollBar(Graphics g, int[] area, int total, int visible, int top) {
      if (visible < total) {
         int oldColor = g.getColor();
         g.setColor(6964510);
         g.fillRect(area[0], area[1], area[2], area[3]);
         g.setColor(this.innerColor);
         g.fillRect(area[0] + 1, area[1] + 1, area[2] - 2, area[3] - 2);
         if (this.thumbIcon != null) {
            this.thumbIcon.setPosition((area[2] - this.thumbIcon.width) / 2 + area[0], area[1] + (area[3] - this.thumbIcon.height / 2) * top / (total - visible));
            this.thumbIcon.paint(g);
         } else {
            g.setColor(this.thumbColor);
            g.fillRect(area[0], area[1] + area[3] * (total - visible) / total * top / (total - visible), area[2], area[3] * visible / total);
         }

         g.setColor(oldColor);
      }

   }

   public final void paintItems(Graphics g, boolean drawScroll) {
      this.paintContent(g, drawScroll, true);
   }

   /**
    * With drawItems false only the scroll bar is drawn, which lets callers redraw the bar without
    * the text.
    */
   public final void paintContent(Graphics g, boolean drawScroll, boolean drawItems) {
      int end;
      // mode 0: simple text list
      if (this.mode == 0) {
         if (drawItems) {
            end = this.topIndex + this.visibleCount;
            this.font.selectFrame(0);
            if (this.lines != null) {
               for (int row = this.topIndex; row < end; row++) {
                  if (this.lines[row] != null) {
                     if (this.centered) {
                        // Row y is bounds[1] plus one line height + 1 per row below topIndex; null
                        // lines leave their slot blank.
                        this.font.drawText(g, this.lines[row], this.width / 2 - this.font.getTextWidth(this.lines[row]) / 2, this.bounds[1] + (row - this.topIndex) * (this.font.getLineHeight() + 1));
                     } else {
                        this.font.drawText(g, this.lines[row], this.bounds[0], this.bounds[1] + (row - this.topIndex) * (this.font.getLineHeight() + 1));
                     }
                  }
               }
            }
         }

         if (drawScroll) {
            this.drawScrollBar(g, this.scrollBarBounds, this.itemCount, this.visibleCount, this.topIndex);
         }
      // mode 1: two-column rows, second column right-aligned
      } else if (this.mode == 1) {
         if (drawItems) {
            end = this.topIndex + this.visibleCount;
            if (this.cells != null) {
               for (int row = this.topIndex; row < end; row++) {
                  this.font.drawText(g, this.cells[row][0], this.bounds[0], this.bounds[1] + (row - this.topIndex) * (this.font.getLineHeight() + 1));
                  // Subtracting the text width from the area's right edge right-aligns the second
                  // cell.
                  this.font.drawText(g, this.cells[row][1], this.bounds[0] + this.bounds[2] - this.font.getTextWidth(this.cells[row][1]), this.bounds[1] + (row - this.topIndex) * (this.font.getLineHeight() + 1));
               }
            }
         }

         if (drawScroll) {
            this.drawScrollBar(g, this.scrollBarBounds, this.itemCount, this.visibleCount, this.topIndex);
         }
      // mode 2: wrapped items with a selection highlight
      } else if (this.mode == 2) {
         if (drawItems) {
            // Counts lines drawn so far, so lines stack down the screen across item boundaries.
            int uiItemCount = 0;
            int oldColor = g.getColor();

            for (int row = this.topIndex; row <= this.lastRow; ++row) {
               int firstItemInLine;
               int lastItemInLine;
               // Trims the first item's top when partialMode is -2 and the last item's bottom when
               // it is -1. For a lone item of 4 lines with partialSkip 1 and partialEnd 2, only
               // line index 1 is drawn.
               if (row == this.topIndex && this.partialMode == -2) {
                  firstItemInLine = this.partialSkip;
                  lastItemInLine = this.wrapped[row].length - (row == this.lastRow ? this.partialEnd : 0);
               } else if (row == this.lastRow && this.partialMode == -1) {
                  firstItemInLine = row == this.topIndex ? this.partialSkip : 0;
                  lastItemInLine = this.wrapped[row].length - this.partialEnd;
               } else {
                  firstItemInLine = 0;
                  lastItemInLine = this.wrapped[row].length;
               }

               for (int line = firstItemInLine; line < lastItemInLine; ++line) {
                  // Each line sits 5 pixels below its slot in the area.
                  int drawY = this.bounds[1] + (uiItemCount * (this.font.getLineHeight() + 1) + 5);
                  // Every drawn line of the selected item gets its own highlight rectangle, then
                  // the text uses font frame 1.
                  if (!this.circular && row == this.selected) {
                     g.setColor(13335091);
                     if (this.centered) {
                        g.fillRect(this.width / 2 - this.selectionSize[0] / 2, drawY - (this.selectionSize[1] - this.font.getLineHeight()) / 2, this.selectionSize[0], this.selectionSize[1]);
                     } else {
                        g.fillRect(this.bounds[0] - 2, drawY - (this.selectionSize[1] - this.font.getLineHeight()) / 2, this.selectionSize[0], this.selectionSize[1]);
                     }

                     g.setColor(oldColor);
                     this.font.selectFrame(1);
                  } else {
                     this.font.selectFrame(0);
                  }

                  if (this.centered) {
                     this.font.drawText(g, this.wrapped[row][line], this.width / 2 - this.font.getTextWidth(this.wrapped[row][line]) / 2, drawY);
                  } else {
                     if (this.circular && line == 0) {
                        // checkbox in front of the first line of each item
                        g.setColor(8006400);
                        g.fillRect(this.bounds[0] - 10 - 5, drawY, 10, 10);
                        if (this.marked[row]) {
                           this.markerIcon.setPosition(this.bounds[0] - 10 - 5, drawY);
                           this.markerIcon.paint(g);
                        }
                     }

                     this.font.drawText(g, this.wrapped[row][line], this.bounds[0], drawY);
                  }

                  ++uiItemCount;
               }
            }
         }

         if (drawScroll) {
            // The scroll bar position is scrollOffset, plus partialEnd when the top item is
            // trimmed.
            this.drawScrollBar(g, this.scrollBarBounds, this.itemCount, this.visibleCount, this.scrollOffset + (this.partialMode == -2 ? this.partialEnd : 0));
         }
      }

   }

   /**
    * Draws the panel without animation or header, then the icon at its own stored position; the
    * list content is not drawn by this path.
    */
   public final void paintWithIcon(Graphics g, int top, int height, Sprite icon) {
      this.paintPanel(g, top, height, false, false, null, true, true);
      if (icon != null) {
         icon.paint(g);
      }

   }

   public final void paintPanel(Graphics g, int top, int height, boolean animate, boolean showHeader, Sprite headerIcon, boolean drawItems, boolean drawScroll) {
      this.paintPanelText(g, top, height, animate, showHeader, headerIcon, (String[])null, drawItems, drawScroll);
   }

   /**
    * The frame is centred horizontally. Frame 0 is drawn at top, frame 1 is repeated once per
    * panelSize[1] of height starting one step lower, and frame 2 closes the bottom; height 96 with
    * a step of 32 gives 3 middle tiles. Content is drawn only when animate is true and the growth
    * has finished, so callers that don't animate call paintItems themselves.
    */
   public final void paintPanelText(Graphics g, int top, int height, boolean animate, boolean showHeader, Sprite headerIcon, String[] headerLines, boolean drawItems, boolean drawScroll) {
      int[] origin = new int[]{(this.width - this.border.width) / 2, top + panelSize[1]};
      int middleCount;
      if (animate) {
         middleCount = this.scrollPos / panelSize[1];
      } else {
         middleCount = height / panelSize[1];
      }

      this.border.setFrame(1);

      int i;
      for (i = 0; i < middleCount; ++i) {
         this.border.setPosition(origin[0], origin[1] + this.border.height * i);
         this.border.paint(g);
      }

      this.border.setPosition(origin[0], top);
      this.border.setFrame(0);
      this.border.paint(g);
      this.border.setPosition(origin[0], origin[1] + this.border.height * middleCount);
      this.border.setFrame(2);
      this.border.paint(g);
      if (showHeader) {
         // A header icon wins over header lines; the lines are centred one by one, one line height
         // + 1 apart.
         if (headerIcon != null) {
            headerIcon.setPosition((this.width - this.border.width) / 2 + (this.border.width - headerIcon.width) / 2, top + this.border.height);
            headerIcon.paint(g);
         } else if (headerLines != null) {
            this.font.selectFrame(0);

            for (i = 0; i < headerLines.length; ++i) {
               this.font.drawText(g, headerLines[i], (this.width - this.font.getTextWidth(headerLines[i])) / 2, top + panelSize[1] + (this.font.getLineHeight() + 1) * i);
            }
         }
      }

      if (animate) {
         // grow the panel step by step until it reaches its full height
         if (this.scrollPos < height) {
            this.scrollPos += 20;
         } else {
            this.paintContent(g, drawScroll, drawItems);
            this.animationDone = true;
         }
      }

   }

   public final int offsetByBorder(int y) {
      return y + this.border.height;
   }

   /**
    * direction[0] is -1 for up and -2 for down; other values do nothing. Modes 0 and 1 only move
    * topIndex within 0..itemCount - visibleCount. Mode 2 moves the selection, pulls items into the
    * view and rebalances partialSkip and partialEnd so the view stays visibleCount lines.
    */
   public final void scrollBy(int[] direction) {
      if (this.mode != 0 && this.mode != 1) {
         int previousOffset;
         if (this.mode == 2) {
            if (direction[0] == -1) {
               previousOffset = this.scrollOffset;
               // A lone item taller than the view is paged up through its own lines, by at most
               // one screen: with 10 lines, visibleCount 4 and partialSkip 6, one step leaves skip
               // 2 and end 4, and scrollOffset drops by 4.
               if (this.lastRow == this.topIndex && this.partialSkip > 0) {
                  int step = Math.min(this.partialSkip, this.visibleCount);
                  this.partialSkip -= step;
                  this.partialEnd += step;
                  this.partialMode = -1;
                  this.scrollOffset -= step;
               } else if (this.selected > this.topIndex) {
                  --this.selected;
                  // Once the selection reaches the top item, that item is shown whole, so its
                  // skipped lines come off scrollOffset.
                  if (this.selected == this.topIndex) {
                     // Drops trailing items only while the remaining ones still fill the view.
                     // With visibleCount 5, lineOffset 8 and a 2-line last item, the item is
                     // dropped (6 left); a 3-line item before it would leave 3, so dropping stops
                     // with partialEnd 1.
                     while(this.lineOffset > this.visibleCount && this.lineOffset - this.wrapped[this.lastRow].length >= this.visibleCount) {
                        this.lineOffset -= this.wrapped[this.lastRow].length;
                        --this.lastRow;
                     }

                     this.partialMode = -1;
                     this.partialEnd = this.lineOffset - this.visibleCount;
                     this.scrollOffset -= this.partialSkip;
                     this.partialSkip = 0;
                  }
               } else if (this.selected == this.topIndex && this.topIndex > 0) {
                  --this.topIndex;
                  --this.selected;
                  this.lineOffset += this.wrapped[this.topIndex].length;
                  this.scrollOffset -= this.wrapped[this.topIndex].length;

                  while(this.lineOffset > this.visibleCount && this.lineOffset - this.wrapped[this.lastRow].length >= this.visibleCount) {
                     this.lineOffset -= this.wrapped[this.lastRow].length;
                     --this.lastRow;
                  }

                  this.partialMode = -1;
                  this.partialEnd = this.lineOffset - this.visibleCount;
                  this.partialSkip = 0;
               }

               // In circular mode a step that changed nothing, while lines are still above, is
               // retried, so scrolling continues instead of stopping.
               if (this.circular && this.scrollOffset != 0 && previousOffset == this.scrollOffset) {
                  this.scrollBy(new int[]{-1});
                  return;
               }
            } else if (direction[0] == -2) {
               previousOffset = this.scrollOffset;
               // Mirror of the upward paging: moves up to one screen of a lone item's hidden
               // bottom lines to its hidden top.
               if (this.lastRow == this.topIndex && this.partialEnd > 0) {
                  int step = Math.min(this.partialEnd, this.visibleCount);
                  this.partialEnd -= step;
                  this.partialSkip += step;
                  this.partialMode = -2;
                  this.scrollOffset += step;
               } else if (this.selected < this.lastRow) {
                  ++this.selected;
                  int previousTop = this.topIndex;
                  if (this.selected == this.lastRow) {
                     // Drops leading items while the rest still fill the view; each dropped item's
                     // lines go onto scrollOffset, less any part of it that was already counted as
                     // skipped.
                     while(this.lineOffset > this.visibleCount && this.lineOffset - this.wrapped[this.topIndex].length >= this.visibleCount) {
                        this.lineOffset -= this.wrapped[this.topIndex].length;
                        this.scrollOffset += this.wrapped[this.topIndex].length;
                        if (this.partialSkip > 0) {
                           this.scrollOffset -= this.partialSkip;
                           this.partialSkip = 0;
                        }

                        ++this.topIndex;
                     }

                     // If one item is left and it overflows, its bottom is cut. Otherwise the
                     // overflow is cut from the top item and added to scrollOffset, or the old
                     // partialEnd is added when no item was dropped.
                     if (this.lastRow == this.topIndex && this.lineOffset - this.visibleCount > 0) {
                        this.partialMode = -1;
                        this.partialEnd = this.lineOffset - this.visibleCount;
                        this.partialSkip = 0;
                     } else {
                        this.partialMode = -2;
                        this.partialSkip = this.lineOffset - this.visibleCount;
                        if (this.topIndex == previousTop) {
                           if (this.partialEnd != 0) {
                              this.scrollOffset += this.partialEnd;
                           }
                        } else {
                           this.scrollOffset += this.partialSkip;
                        }

                        this.partialEnd = 0;
                     }
                  }
               } else if (this.selected == this.lastRow && this.lastRow < this.wrapped.length - 1) {
                  ++this.lastRow;
                  ++this.selected;
                  this.lineOffset += this.wrapped[this.lastRow].length;
                  int previousTop = this.topIndex;

                  while(this.lineOffset > this.visibleCount && this.lineOffset - this.wrapped[this.topIndex].length >= this.visibleCount) {
                     this.lineOffset -= this.wrapped[this.topIndex].length;
                     this.scrollOffset += this.wrapped[this.topIndex].length;
                     if (this.partialSkip > 0) {
                        this.scrollOffset -= this.partialSkip;
                        this.partialSkip = 0;
                     }

                     ++this.topIndex;
                  }

                  if (this.lastRow == this.topIndex && this.lineOffset - this.visibleCount > 0) {
                     this.partialMode = -1;
                     this.partialEnd = this.lineOffset - this.visibleCount;
                     this.partialSkip = 0;
                  } else {
                     this.partialMode = -2;
                     this.partialSkip = this.lineOffset - this.visibleCount;
                     this.partialEnd = 0;
                     if (previousTop == this.topIndex) {
                        this.scrollOffset += this.wrapped[this.lastRow].length;
                     } else {
                        this.scrollOffset += this.partialSkip;
                     }
                  }
               }

               // Circular retry downward, stopping once scrollOffset reaches itemCount -
               // visibleCount.
               if (this.circular && this.scrollOffset < this.itemCount - this.visibleCount && previousOffset == this.scrollOffset) {
                  this.scrollBy(new int[]{-2});
               }
            }
         }
      } else if (direction[0] == -1) {
         if (this.topIndex > 0) {
            --this.topIndex;
         }
      } else if (direction[0] == -2 && this.topIndex < this.itemCount - this.visibleCount) {
         ++this.topIndex;
      }

   }

   /**
    * The arguments matter only on the first call; later calls return the existing object
    * unchanged.
    */
   public static final TextList getInstance(TextRenderer font, int width, int height) {
      if (instance == null) {
         instance = new TextList(font, width, height);
      }

      return instance;
   }

   /**
    * Same value used for the selection fill in paintContent.
    */
   public final int getSelectionColor() {
      return 13335091;
   }

   public final int getRowStep() {
      return 1;
   }

   /**
    * Switches to mode 2 and restarts the panel animation. Each item is wrapped to bounds[2]. Items
    * are then taken from the top until their lines reach visibleCount, and the overflow becomes
    * partialEnd. With visibleCount 5 and items of 2, 2 and 3 lines, all three are taken (7 lines),
    * partialEnd is 2 and lastRow ends at 2.
    */
   public final void setItems(String[] items, int[] bounds, int[] selectionSize, int[] scrollBarBounds, boolean centered, boolean circular, boolean[] marked) {
      this.resetPaint();
      this.bounds = bounds;
      this.selectionSize = selectionSize;
      this.centered = centered;
      this.scrollBarBounds = scrollBarBounds;
      if (centered) {
         // Writes into the caller's array, putting the bar 3 pixels right of the centred
         // highlight.
         scrollBarBounds[0] = (this.width - selectionSize[0]) / 2 + selectionSize[0] + 3;
      }

      this.itemCount = 0;
      this.lineOffset = 0;
      this.topIndex = 0;
      this.lastRow = 0;
      this.selected = 0;
      this.scrollOffset = 0;
      this.partialSkip = 0;
      this.partialEnd = 0;
      this.visibleCount = bounds[3] / (this.font.getLineHeight() + 1);
      this.wrapped = new String[items.length][];
      if (bounds != null && items != null) {
         int i;
         for(i = 0; i < items.length; ++i) {
            this.wrapped[i] = this.font.wrapText(items[i], bounds[2]);
            this.itemCount += this.wrapped[i].length;
         }

         for(i = 0; i < items.length; ++i) {
            if (this.lineOffset < this.visibleCount) {
               this.lineOffset += this.wrapped[i].length;
               ++this.lastRow;
            }

            if (this.lineOffset >= this.visibleCount) {
               this.partialMode = -1;
               this.partialEnd = this.lineOffset - this.visibleCount;
               break;
            }
         }

         // lastRow was counted one per item taken; this turns the count into the index of the last
         // one.
         --this.lastRow;
      }

      this.visibleCount = Math.min(this.visibleCount, this.itemCount);
      this.mode = 2;
      this.circular = circular;
      if (marked != null) {
         this.marked = marked;
      }

   }

   /**
    * Switches to mode 0 without restarting the panel animation; the text is wrapped to bounds[2]
    * and shown from its first line.
    */
   public final void setText(String text, int[] bounds, int[] scrollBarBounds, boolean centered) {
      this.bounds = bounds;
      this.scrollBarBounds = scrollBarBounds;
      this.centered = centered;
      this.topIndex = 0;
      if (bounds != null) {
         this.lines = this.font.wrapText(text, bounds[2]);
      }

      this.itemCount = this.lines.length;
      this.visibleCount = Math.min(bounds[3] / (this.font.getLineHeight() + 1), this.itemCount);
      this.mode = 0;
   }

   /**
    * Switches to mode 1 and restarts the animation; each row must have at least two cells.
    */
   public final void setRows(String[][] cells, int[] bounds, int[] scrollBarBounds) {
      this.resetPaint();
      this.scrollPos = 0;
      this.cells = cells;
      this.bounds = bounds;
      this.scrollBarBounds = scrollBarBounds;
      this.topIndex = 0;
      this.itemCount = cells.length;
      this.visibleCount = Math.min(bounds[3] / (this.font.getLineHeight() + 1), this.itemCount);
      this.mode = 1;
   }

   /**
    * Lets the next animated paintPanelText grow the frame from zero again.
    */
   public final void resetPaint() {
      this.scrollPos = 0;
      this.animationDone = false;
   }

   /**
    * After this, a setter must be called before painting again, because bounds and the item arrays
    * are gone.
    */
   public final void clear() {
      this.scrollPos = 0;
      int i;
      if (this.wrapped != null) {
         for(i = 0; i < this.wrapped.length; ++i) {
            this.wrapped[i] = null;
         }

         this.wrapped = null;
      }

      if (this.lines != null) {
         for(i = 0; i < this.lines.length; ++i) {
            this.lines[i] = null;
         }

         this.lines = null;
      }

      this.bounds = null;
      this.scrollBarBounds = null;
      this.selectionSize = null;
      this.marked = null;
      this.animationDone = false;
   }
}
