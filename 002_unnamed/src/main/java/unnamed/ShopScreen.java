/*
 * Runs a shop scene with a main menu and three list modes for buying, upgrading and selling cards,
 * all kept in the host GameCanvas's shared piece list. load pulls texts, sprites, the level, the
 * budget (host maxScore) and the spare entry's level (host streak) from the host, and counts the
 * existing cards by kind. onKeys switches from the menu into a mode and moves a cursor in it.
 * onCommand checks each soft-key action, then shows a yes/no prompt or a message, and on Yes edits
 * the deck and budget and writes them back to the host. paint draws either the menu or a detail
 * panel through drawSlotPanel, which uses the private glyph and icon helpers, and release drops
 * what load built.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ShopScreen extends BaseScene {
	public TextRenderer font;
	public TextList menu;

	/**
	 * Current mode: 0 main menu, 1 buy, 2 upgrade, 3 sell; onKeys, onCommand and paint all branch
	 * on it.
	 */
	private byte state;
	private String[] headers;
	private String title;
	private String[] hintLabels;
	private String[] tipLabels;
	private String[] messageTexts;
	private String[] promptTexts;
	private int[] layoutSizes; // [0]=menu panel height,[1]=detail panel height
	private int[] panelRect; // [0]=x,[1]=y,[2]=w,[3]=h (center panel)
	private int[] dividerSize; // [0]=width,[1]=y
	private int[] iconOffset; // [0]=x,[1]=y
	private int[] arrowGeometry; // [0]=x,[1]=size,[2]=y
	private int[] scoreOffset; // [0]=x,[1]=y
	private int panelY; // =80
	private int titleY; // =108
	private int[][] counterPositions; // [0]&[1]=(x,y)
	/**
	 * Replaced in load by the host's pieceList, so changes here change the host's list directly;
	 * each element is read as a byte array whose [0] is a card code (4, 6, 5 or 15 for the buyable
	 * kinds) and [1] its upgrade level.
	 */
	private Vector deck;
	private int level;
	private Sprite header;
	private Sprite[] icons;
	private Sprite dotSprite;
	private Sprite scoreSprite;
	private Sprite countSprite;
	/**
	 * Card codes on sale, the first min(level, 4) of {4, 6, 5, 15}; in buy mode the cursor indexes
	 * this, costPerSlot and slotCounts.
	 */
	private int[] slots;
	/**
	 * Number of deck cards of each buyable kind, indexed like slots.
	 */
	private int[] slotCounts;
	private int cursor;
	/**
	 * Starts at deck size plus one for the spare entry and is compared with slotCapacities[level]
	 * when buying.
	 */
	private int placedCount;
	/**
	 * Upgrade level of the extra entry shown last in upgrade mode; read from and written back to
	 * the host's streak.
	 */
	private byte spareCard;
	/**
	 * Rows listed in upgrade and sell modes; rows taken from the deck are the deck's own arrays,
	 * not copies, so changing a row changes the card.
	 */
	private byte[][] placedCards;
	/**
	 * Money available; each change is copied to the host's maxScore.
	 */
	private int budget;
	private int[] costPerSlot; // {100 100 100 300}
	/**
	 * Indexed by 4 * upgrade level + icon index; a level-2 card of code 4 (icon 0) uses entry 8,
	 * which is 200.
	 */
	private int[] sellValues; // {80 80 80 230 150 150 150 300 200 200 200 350 250 250 250 400}
	/**
	 * Indexed by icon index, so entry 4 (300) prices the spare entry, whose code 0 maps to icon 4.
	 */
	private int[] upgradeCosts; // {200 200 200 250 300}
	/**
	 * Indexed by level.
	 */
	private int[] slotCapacities; // {3 3 5 7 8 9 9 9 9 9}
	/**
	 * Frame set on each icons entry before it is drawn.
	 */
	private int[] iconIndices; // {8 12 10 9 10}
	/**
	 * True while a yes/no prompt is on screen.
	 */
	private boolean showingMessage;
	/**
	 * True while an error or empty-list message is on screen; cleared by Next or Back.
	 */
	private boolean messagePending;
	/**
	 * Set by a confirmed buy or upgrade, or by choosing exit with a budget under 100; once set,
	 * exit from the menu skips its prompt.
	 */
	private boolean confirmed;
	/**
	 * With animDelta and animStep, drives the budget change shown floating above the budget for
	 * animStep 0 to 15.
	 */
	private boolean animating;
	private int animDelta;
	private int animStep;
	/**
	 * Row of iconRects that drawSlotPanel draws for the selected entry; paint sets it just before
	 * the call.
	 */
	private int currentIcon;
	private Sprite spriteSheet;
	private Sprite glyphSprite;
	/**
	 * Each row is {x, y, width} of a region of spriteSheet; all are drawn rowHeight tall.
	 */
	private int[][] iconRects;
	/**
	 * Each row is {x, y, width} of a region of glyphSprite; drawText and measureText pick rows
	 * from characters.
	 */
	private int[][] glyphRects;
	private int rowHeight;

	/**
	 * Only sets fixed layout numbers and price tables; texts, sprites, deck and budget are filled
	 * in by load, which paint and the mode handlers rely on.
	 */
	public ShopScreen(BaseScreen host) {
		super("h", null, null, host);
		headers = new String[5];
		hintLabels = new String[5];
		tipLabels = new String[3];
		messageTexts = new String[5];
		promptTexts = new String[4];
		layoutSizes = new int[]{128, 186};
		panelRect = new int[]{38, 131, 162, 100};
		dividerSize = new int[]{150, 208};
		iconOffset = new int[]{105, 103};
		arrowGeometry = new int[]{64, 10, 130};
		scoreOffset = new int[]{56, 163};
		panelY = 80;
		titleY = 108;
		counterPositions = new int[][]{{47, 223}, {138, 227}};
		deck = new Vector();
		costPerSlot = new int[]{100, 100, 100, 300};
		sellValues = new int[]{80, 80, 80, 230, 150, 150, 150, 300, 200, 200, 200, 350, 250, 250, 250, 400};
		upgradeCosts = new int[]{200, 200, 200, 250, 300};
		slotCapacities = new int[]{3, 3, 5, 7, 8, 9, 9, 9, 9, 9};
		iconIndices = new int[]{8, 12, 10, 9, 10};
		iconRects = new int[][]{{83, 55, 22}, {128, 55, 34}, {105, 55, 23}, {0, 77, 23}, {23, 44, 65}, {23, 77, 34}, {57, 77, 45}, {102, 77, 23}};
		glyphRects = new int[][]{{0, 11, 5}, {5, 11, 8}, {13, 11, 6}, {19, 11, 7}, {26, 11, 7}, {33, 11, 8}, {41, 11, 8}, {49, 11, 8}, {57, 11, 7}, {64, 11, 8}, {72, 11, 8}, {80, 11, 3}, {83, 11, 7}, {90, 11, 7}, {97, 11, 3}, {100, 11, 4}};
		rowHeight = 11;
		// The host must be a GameCanvas. The font and menu are the host's own and are shared with
		// it.
		font = ((GameCanvas)super.host).font;
		menu = ((GameCanvas)super.host).stage;
	}

	/**
	 * Fills every text and sprite from the host and copies its level, budget, spare level and
	 * piece list, raising loadProgress in steps up to 100.
	 */
	public final void load() {
         this.spriteSheet = ((GameCanvas)this.host).loadSpriteSheet("me");
         this.glyphSprite = ((GameCanvas)this.host).loadSpriteSheet("a");
         this.level = ((GameCanvas)this.host).level;
	   for(int i = 0; i < this.headers.length; ++i) {
               this.headers[i] = ((GameCanvas)this.host).loadText("A" + i);
	   }

         this.title = ((GameCanvas)this.host).loadText("A18");
         // hintLabels is read by icon index, so hintLabels[4], for the spare entry, comes from
         // text H0.
         int[] hintIds = new int[]{4, 6, 5, 11, 0};

	    for(int i = 0; i < hintIds.length; ++i) {
               this.hintLabels[i] = ((GameCanvas)this.host).loadText("H" + hintIds[i]);
	    }

         this.loadProgress = 20;

	    for(int i = 0; i < this.tipLabels.length; ++i) {
               this.tipLabels[i] = ((GameCanvas)this.host).loadText("A" + (5 + i));
	    }

         this.loadProgress = 25;

	    for(int i = 0; i < this.messageTexts.length; ++i) {
               this.messageTexts[i] = ((GameCanvas)this.host).loadText("A" + (9 + i));
	    }

	    for(int i = 0; i < this.promptTexts.length; ++i) {
               this.promptTexts[i] = ((GameCanvas)this.host).loadText("A" + (14 + i));
	    }

         this.loadProgress = 35;
         // The detail area passed to the menu starts at the panel's right edge: x 38 + 162 = 200,
         // y 131, height 100.
         this.menu.setItems(this.headers, this.panelRect, GameCanvas.scoreBox, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, true, false, null);
         // From here on deck is the host's own list, not a copy.
         this.deck = ((GameCanvas)this.host).pieceList;
         this.loadProgress = 40;
         this.header = ((GameCanvas)this.host).loadSprite("h0", 1, 3);
         this.header.setPosition((this.host.getWidth() - this.header.width) / 2, 68);
         this.countSprite = ((GameCanvas)this.host).loadSprite("16", 3, 1);
         this.countSprite.setFrame(1);
         this.countSprite.setPosition(this.counterPositions[1][0], this.counterPositions[1][1]);
         this.dotSprite = ((GameCanvas)this.host).loadSpriteSheet("10");
         this.loadProgress = 60;
         this.icons = new Sprite[5];
         // Icons 0 to 2 are the host's sprites, which is why release only nulls them.
         this.icons[0] = ((GameCanvas)this.host).sprites[1];
         this.icons[1] = ((GameCanvas)this.host).sprites[3];
         this.icons[2] = ((GameCanvas)this.host).sprites[2];
         this.icons[3] = ((GameCanvas)this.host).loadSprite("w", 5, 4);
         this.icons[4] = ((GameCanvas)this.host).loadSprite("q", 5, 4);

	    for(int i = 0; i < this.icons.length; ++i) {
               this.icons[i].setFrame(this.iconIndices[i]);
	    }

         this.loadProgress = 70;
         this.scoreSprite = ((GameCanvas)this.host).loadSprite("9", 6, 3);
         this.scoreSprite.setFrame(10);
         this.scoreSprite.setPosition(this.counterPositions[0][0], this.counterPositions[0][1]);
         this.loadProgress = 80;
         // A level below 4 offers fewer kinds; level 0 offers none.
         this.slots = new int[Math.min(this.level, 4)];
         int[] slotCodes = new int[]{4, 6, 5, 15};

	    for(int i = 0; i < this.slots.length; ++i) {
               this.slots[i] = slotCodes[i];
	    }

         this.slotCounts = new int[this.slots.length];

	    // Counts each existing card into its kind's slot; codes other than the four buyable ones
	    // are not counted.
	    for(int i = 0; i < this.deck.size(); ++i) {
	        byte code;
	        if ((code = ((byte[])this.deck.elementAt(i))[0]) == 4) {
                  ++this.slotCounts[0];
               } else if (code == 6) {
                  ++this.slotCounts[1];
               } else if (code == 5) {
                  ++this.slotCounts[2];
               } else if (code == 15) {
                  ++this.slotCounts[3];
               }
	    }

         // The extra 1 is the spare entry, so an empty deck gives placedCount 1.
         this.placedCount = this.deck.size() + 1;
         this.spareCard = ((GameCanvas)this.host).streak;
         this.budget = ((GameCanvas)this.host).maxScore;
         this.loadProgress = 100;
	}

	/**
	 * Advances the budget-change animation one step per call; once animStep is 15 the next call
	 * ends it.
	 */
	public final void update() {
		if (this.animating) {
			if (this.animStep < 15) {
				++this.animStep;
			} else {
				this.animating = false;
			}

		}
	}

	/**
	 * Ignored, like onPressed and onKeyHeld; this scene reacts through onKeys and onCommand.
	 */
	public final void onMessage(Message event) {
	}

	public final void onPressed(int[] keyState) {
	}

	public final void onKeyHeld(int[] keyState) {
	}

	/**
	 * In the main menu, key -5 opens the selected item and other keys scroll the menu; in the
	 * three modes, -3 and -4 step the cursor down or up within the current list.
	 */
	public final void onKeys(int[] keyState) {
	    // Menu input waits for the menu's open animation to finish.
	    if (this.state == 0 && this.menu.animationDone) {
               if (keyState[0] == -5) {
                  switch(this.menu.selected) {
                  case 0:
                     this.menu.resetPaint();
                     this.cursor = 0;
                     this.state = 1;
                     this.setTitles(GameCanvas.labelBuy, GameCanvas.labelBack);
                     return;
                  case 1:
                     this.menu.resetPaint();
                     // The upgrade list is the deck plus one trailing row {0, spareCard} for the
                     // spare entry.
                     this.placedCards = new byte[this.deck.size() + 1][2];

                     for(int i = 0; i < this.placedCards.length - 1; ++i) {
                        this.placedCards[i] = (byte[])this.deck.elementAt(i);
                     }

                     this.placedCards[this.placedCards.length - 1][1] = this.spareCard;
                     this.placedCards[this.placedCards.length - 1][0] = 0;
                     this.cursor = 0;
                     this.state = 2;
                     this.setTitles(GameCanvas.labelUpgrade, GameCanvas.labelBack);
                     return;
                  case 2:
                     this.menu.resetPaint();
                     this.placedCards = new byte[this.deck.size()][2];

                     for(int i = 0; i < this.deck.size(); ++i) {
                        this.placedCards[i] = (byte[])this.deck.elementAt(i);
                     }

                     this.cursor = 0;
                     this.state = 3;
                     this.setTitles(GameCanvas.labelSell, GameCanvas.labelBack);
                     // With nothing to sell, the mode opens straight into the empty-list message
                     // with only Back offered.
                     if (this.deck.size() == 0) {
                        this.messagePending = true;
                        this.menu.setText(this.messageTexts[4], this.panelRect, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, false);
                        this.setTitles(null, GameCanvas.labelBack);
                        return;
                     }
                     break;
                  case 3:
                     // No slot costs under 100, so a budget below that cannot buy anything and
                     // exit goes straight to saving and leaving the scene.
                     if (!this.confirmed && this.budget < 100) {
                        this.confirmed = true;
                     }

                     if (!this.confirmed) {
                        this.showingMessage = true;
                        this.menu.setText(this.promptTexts[3], this.panelRect, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, false);
                        this.setTitles(GameCanvas.labelYes, GameCanvas.labelNo);
                        return;
                     }

                     ((GameCanvas)this.host).saveState();
                     this.host.showScene(this.name);
                     return;
                  case 4:
                     this.menu.resetPaint();
                     // Item 4 sends the host a screen message carrying the bytes of "a", then
                     // leaves without saving.
                     this.host.sendMessage(Message.create(GameCanvas.screenMsgType, new byte[][]{"a".getBytes()}));
                     this.host.showScene(this.name);
                     break;
                  default:
                     return;
                  }
               } else {
                  this.menu.scrollBy(keyState);
               }

            } else if (this.state == 1 || this.state == 3 || this.state == 2) {
               int limit;
               if (keyState[0] == -3) {
                  // Pre-decrement then clamp keeps the cursor at 0 or above.
                  this.cursor = Math.max(0, --this.cursor);
               } else if (keyState[0] == -4) {
                  // Upper bound is the last index of the current list; in upgrade mode it is
                  // deck.size() because of the spare row, so a deck of 3 gives cursor 0 to 3.
                  if (this.state == 1) {
                     limit = this.slots.length - 1;
                  } else if (this.state == 3) {
                     limit = this.deck.size() - 1;
                  } else {
                     limit = this.deck.size();
                  }

                  this.cursor = Math.min(limit, ++this.cursor);
               }

            }
	}

	public final void onCommand(int code, String label) {
        if (GameCanvas.labelBack.equals(label)) {
           // Back acts only inside a mode: it rebuilds the main menu, clears its titles and resets
           // the cursor.
           if (this.state == 1 || this.state == 3 || this.state == 2) {
              this.messagePending = false;
              this.menu.resetPaint();
              this.state = 0;
              this.menu.setItems(this.headers, this.panelRect, GameCanvas.scoreBox, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, true, false, null);
              this.setTitles(null, null);
              this.cursor = 0;
              return;
           }
        } else {
           if (GameCanvas.labelBuy.equals(label) || GameCanvas.labelSell.equals(label) || GameCanvas.labelUpgrade.equals(label)) {
              this.messagePending = false;
              String message = "";
               // Buy checks money first, then capacity; if both fail the capacity text wins
               // because it overwrites message.
               if (this.state == 1) {
                  if (this.budget - this.costPerSlot[this.cursor] < 0) {
                     this.messagePending = true;
                     message = this.messageTexts[1];
                  }

                  if (this.placedCount == this.slotCapacities[this.level]) {
                     this.messagePending = true;
                     message = this.messageTexts[2];
                  }
               } else if (this.state == 3 && this.deck.size() == 0) {
                  this.messagePending = true;
                  message = this.messageTexts[4];
               } else if (this.state == 2) {
                  if (this.budget - this.upgradeCosts[this.toIconIndex(this.placedCards[this.cursor][0])] < 0) {
                     this.messagePending = true;
                     message = this.messageTexts[0];
                  }

                  if (this.placedCards[this.cursor][1] == 3) {
                     this.messagePending = true;
                     message = this.messageTexts[3];
                  }
               }

               // No blocking message: switch to a yes/no prompt for the action.
               if (!this.messagePending) {
                  this.setTitles(GameCanvas.labelYes, GameCanvas.labelNo);
                  this.showingMessage = true;
                  // Prompt text is promptTexts[state-1]: buy uses 0, upgrade 1, sell 2. Index 3
                  // is the exit prompt.
                  this.menu.setText(this.promptTexts[this.state - 1], this.panelRect, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, false);
               } else {
                  // A blocking message replaces the prompt; the action is not performed.
                  this.menu.setText(message, this.panelRect, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, false);
                   // On an empty sell list only back is offered. The other states get labelNext,
                   // which dismisses the message and restores the action key.
                   if (this.state == 3) {
                     this.setTitles(null, GameCanvas.labelBack);
                     return;
                  }

                  this.setTitles(null, GameCanvas.labelNext);
               }

               return;
            } else if (GameCanvas.labelYes.equals(label)) {
               // Yes either performs the pending buy, sell or upgrade, or confirms the exit
               // prompt.
               this.showingMessage = false;
               if (this.state == 1) {
                  this.confirmed = true;
                  // Re-checks capacity; at capacity the prompt just closes.
                  if (this.placedCount >= this.slotCapacities[this.level]) {
                     return;
                  }

                  // Budget and the host's maxScore are lowered together.
                  int newBudget = this.budget - this.costPerSlot[this.cursor];
                  this.budget = newBudget;
                  ((GameCanvas)this.host).maxScore = newBudget;
                  ++this.placedCount;
                  ++this.slotCounts[this.cursor];
                  int lastMatch = -1;
                  int i = 0;

                  // insert the new card right after the last card of the same kind
                  while(i < this.deck.size()) {
                     if (((byte[])this.deck.elementAt(i))[0] == this.toCardCode(this.cursor)) {
                        lastMatch = i;
                     }

                     if (lastMatch != -1 && i > lastMatch) {
                        this.deck.insertElementAt(new byte[]{this.toCardCode(this.cursor), 0}, i);
                        break;
                     }
                     // Example: buying code 4 into [4, 4, 6] matches at 0 and 1, then at i = 2
                     // inserts before the 6, giving [4, 4, 4, 6]; when the last card matches, or
                     // no card matches, the new card is appended instead.
                     if (lastMatch == this.deck.size() - 1 || lastMatch == -1 && i == this.deck.size() - 1) {
                        this.deck.addElement(new byte[]{this.toCardCode(this.cursor), 0});
                        break;
                     }

                     ++i;
                  }

                  // The loop does not run on an empty deck, so the first card is added here.
                  if (this.deck.size() == 0) {
                     this.deck.addElement(new byte[]{this.toCardCode(this.cursor), 0});
                  }

                  this.setTitles(GameCanvas.labelBuy, GameCanvas.labelBack);
                  this.animating = true;
                  // The shown delta is the cost, negative.
                  this.animDelta = -this.costPerSlot[this.cursor];
                  this.animStep = 0;
                  return;
               }

               if (this.state == 3) {
                  if (this.deck.size() <= 0) {
                     return;
                  }

                  // Example refund: a level-1 card of code 15 (icon 3) gives sellValues[4 + 3] =
                  // 300.
                  int iconIndex = this.toIconIndex(this.placedCards[this.cursor][0]);
                  int refund = this.sellValues[4 * this.placedCards[this.cursor][1] + iconIndex];
                  this.budget += refund;
                  ((GameCanvas)this.host).maxScore = this.budget;
                  // Guarded so a count never drops below 0.
                  if (this.slotCounts[iconIndex] > 0) {
                     --this.slotCounts[iconIndex];
                  }

                  --this.placedCount;
                  // Removing shifts later cards left; the cursor then steps back one, clamped at
                  // 0, so it stays inside the shorter list.
                  this.deck.removeElementAt(this.cursor);
                  this.cursor = Math.max(0, --this.cursor);
                  this.setTitles(GameCanvas.labelSell, GameCanvas.labelBack);
                  if (this.deck.size() > 0) {
                     // placedCards is rebuilt so its length matches the deck again for paint and
                     // the cursor bound.
                     this.placedCards = new byte[this.deck.size()][2];

                     for(int i = 0; i < this.deck.size(); ++i) {
                        this.placedCards[i] = (byte[])this.deck.elementAt(i);
                     }

                     this.animating = true;
                     this.animDelta = refund;
                     this.animStep = 0;
                  } else {
                     // The last card is gone, so the empty-list message replaces the panel and
                     // only Back remains.
                     this.messagePending = true;
                     this.menu.setText(this.messageTexts[4], this.panelRect, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, false);
                     this.setTitles(null, GameCanvas.labelBack);
                  }

                  return;
               }

               // State 0 only gets here from the exit prompt (promptTexts[3]). Confirming it
               // saves and leaves.
               if (this.state != 2) {
                  ((GameCanvas)this.host).saveState();
                  this.host.showScene(this.name);
                  return;
               }

               this.confirmed = true;
               if (this.placedCount <= 0) {
                  return;
               }

               this.animating = true;
               this.animDelta = -this.upgradeCosts[this.toIconIndex(this.placedCards[this.cursor][0])];
               this.animStep = 0;
               // Same lookup as the animated delta, so the shown change matches the deduction.
               this.budget -= this.upgradeCosts[this.toIconIndex(this.placedCards[this.cursor][0])];
               ((GameCanvas)this.host).maxScore = this.budget;
               // A deck row is upgraded in place and, being the same array, placedCards already
               // sees it; the spare row instead raises spareCard and its own row and passes the
               // new level to the host.
               if (this.cursor < this.deck.size()) {
                  byte[] card = (byte[])this.deck.elementAt(this.cursor);
                  ++card[1];

                  for(int i = 0; i < this.deck.size(); ++i) {
                     this.placedCards[i] = (byte[])this.deck.elementAt(i);
                  }
               } else {
                  ++this.spareCard;
                  ++this.placedCards[this.placedCards.length - 1][1];
                  ((GameCanvas)this.host).setStreak(this.spareCard);
               }

               this.setTitles(GameCanvas.labelUpgrade, GameCanvas.labelBack);
               return;
            } else if (GameCanvas.labelNo.equals(label)) {
               // No closes the prompt and restores the mode's action key.
               this.showingMessage = false;
               if (this.state == 1) {
                  this.setTitles(GameCanvas.labelBuy, GameCanvas.labelBack);
                  return;
               } else if (this.state == 3) {
                  this.setTitles(GameCanvas.labelSell, GameCanvas.labelBack);
                  return;
               } else if (this.state == 2) {
                  this.setTitles(GameCanvas.labelUpgrade, GameCanvas.labelBack);
                  return;
               }

               // In state 0 this declines the exit prompt and brings back the main menu.
               this.state = 0;
               this.menu.setItems(this.headers, this.panelRect, GameCanvas.scoreBox, new int[]{this.panelRect[0] + this.panelRect[2], this.panelRect[1], GameCanvas.layoutY[2], this.panelRect[3]}, true, false, null);
               this.setTitles(null, null);
               this.cursor = 0;
            } else if (GameCanvas.labelNext.equals(label)) {
               // Next dismisses a message and restores the mode's action key.
               this.messagePending = false;
               if (this.state == 1) {
                  this.setTitles(GameCanvas.labelBuy, GameCanvas.labelBack);
                  return;
               }

               if (this.state == 3) {
                  this.setTitles(GameCanvas.labelSell, GameCanvas.labelBack);
                  return;
               }

               if (this.state == 2) {
                  this.setTitles(GameCanvas.labelUpgrade, GameCanvas.labelBack);
               }
            }
        }
	}

	/**
	 * Draws the background, then the menu or the current mode's detail panel, then any prompt or
	 * message box on top, then the soft keys.
	 */
	public final void paint(Graphics graphics) {
        ((GameCanvas)this.host).drawBackground(graphics);
        if (this.state == 0) {
           // While the exit prompt is up the menu panel is skipped; the prompt box below is drawn
           // in its place.
           if (!this.showingMessage) {
              this.menu.paintPanel(graphics, this.panelY, this.layoutSizes[0], true, false, null, true, true);
              if (this.menu.animationDone) {
                 this.font.selectFrame(0);
                 // Level is shown 1-based: level 2 prints as the title followed by 3.
                 String levelTitle = this.title + " " + (this.level + 1);
                 this.font.drawText(graphics, levelTitle, (this.host.getWidth() - this.font.getTextWidth(levelTitle)) / 2, this.titleY);
              }
           }
        } else {
           int count;
           byte[] card;
           String hint;
           int value;
           int iconIndex;
           if (this.state == 1) {
              // Slots map to icons in order (codes 4, 6, 5, 15 give icons 0 to 3), so iconIndex
              // can be the cursor itself.
              if (this.slots[this.cursor] != 15) {
                 hint = this.hintLabels[this.toIconIndex(this.slots[this.cursor])];
                 this.currentIcon = this.toIconIndex(this.slots[this.cursor]);
              } else {
                 hint = this.hintLabels[3];
                 this.currentIcon = 3;
              }

              // count is the list length; drawSlotPanel uses it for the arrows and to decide
              // whether to draw the budget.
              count = this.slots.length;
              value = this.costPerSlot[this.cursor];
              iconIndex = this.cursor;
              this.icons[iconIndex].setFrame(this.iconIndices[iconIndex]);
              this.drawSlotPanel(graphics, this.state, this.layoutSizes[1], this.header, this.headers[0], this.icons[iconIndex], hint, value, count);
           } else if (this.state == 3) {
              count = this.deck.size();
              // An empty sell list draws no detail panel; only the message box below shows.
              if (count > 0) {
                 card = this.placedCards[this.cursor];
                 hint = this.hintLabels[this.toIconIndex(card[0])];
                 this.currentIcon = this.toIconIndex(card[0]);
                 value = this.sellValues[4 * card[1] + this.toIconIndex(card[0])];
                 iconIndex = this.toIconIndex(card[0]);
                 this.icons[iconIndex].setFrame(this.iconIndices[iconIndex]);
                 this.drawSlotPanel(graphics, this.state, this.layoutSizes[1], this.header, this.headers[2], this.icons[iconIndex], hint, value, count);
              }
           } else if (this.state == 2) {
              count = 1 + this.deck.size();
              byte cardCode = 0;
              // The last upgrade row is the spare entry and keeps code 0, so it uses icon 4 and
              // upgradeCosts[4].
              if (this.cursor < count - 1) {
                 cardCode = this.placedCards[this.cursor][0];
              }

              hint = this.hintLabels[this.toIconIndex(cardCode)];
              this.currentIcon = this.toIconIndex(cardCode);
              value = this.upgradeCosts[this.toIconIndex(cardCode)];
              iconIndex = this.toIconIndex(cardCode);
              this.icons[iconIndex].setFrame(this.iconIndices[iconIndex]);
              this.drawSlotPanel(graphics, this.state, this.layoutSizes[1], this.header, this.headers[1], this.icons[iconIndex], hint, value, count);
           }
        }

        if (this.showingMessage || this.messagePending) {
           // The box is centred vertically with the menu height: top = (screen height - 128 - 2 *
           // border) / 2.
           this.menu.paintWithIcon(graphics, (this.host.getHeight() - this.layoutSizes[0] - this.menu.getBorderHeight() * 2) / 2, this.layoutSizes[0], null);
           this.menu.paintItems(graphics, true);
        }

        ((GameCanvas)this.host).drawSoftKeys(graphics, super.title, super.caption);
	}

	/**
	 * Draws the detail panel for the selected entry: icon, header, name icon with position, price
	 * row, level dots for upgrade and sell, cursor arrows, divider, then budget, counter and the
	 * floating budget change.
	 */
	public final void drawSlotPanel(Graphics context, byte mode, int height, Sprite headerSprite, String headerText, Sprite iconSprite, String hintText, int costValue, int stateSize) {
        // Centres the panel: with height 186, top = (screen height - 186 - 2 * border) / 2.
        int panelTop = (this.host.getHeight() - height - this.menu.getBorderHeight() * 2) / 2;
        this.menu.paintPanel(context, panelTop, height, true, false, null, false, false);
        if (this.menu.animationDone) {
           iconSprite.setPosition(this.iconOffset[0], this.iconOffset[1]);
           iconSprite.paint(context);
           // Header frame follows mode: 0 buy, 1 upgrade, 2 sell; headerText is drawn only when no
           // sprite is given.
           if (headerSprite != null) {
              if (mode == 1) {
                 headerSprite.setFrame(0);
              } else if (mode == 2 || mode == 3) {
                 if (mode == 3) {
                    headerSprite.setFrame(2);
                 } else {
                    headerSprite.setFrame(1);
                 }
              }

              headerSprite.paint(context);
           } else {
              this.font.drawText(context, headerText, (this.host.getWidth() - this.font.getTextWidth(headerText)) / 2, (this.host.getHeight() - this.layoutSizes[1]) / 2);
           }

            int position;
           String text;
           // Buy centres the icon alone; list modes put the 1-based position first, e.g. cursor 0
           // gives "1. ", and centre text and icon together.
           if (mode != 3 && mode != 2) {
              position = (this.host.getWidth() - this.iconRects[this.currentIcon][2]) / 2;
              this.drawIcon(context, position, 142, this.currentIcon);
           } else {
              text = this.cursor + 1 + ". ";
              position = (this.host.getWidth() - this.measureText(text) - this.iconRects[this.currentIcon][2]) / 2;
              this.drawText(context, text, position, 142);
              this.drawIcon(context, position + this.measureText(text), 142, this.currentIcon);
           }

           // Icon 7 labels the value row; the number starts after its 23-pixel width plus a space.
           this.drawIcon(context, this.scoreOffset[0], this.scoreOffset[1], 7);
           text = ": " + costValue;
           this.drawText(context, text, this.scoreOffset[0] + this.iconRects[7][2] + this.measureText(" "), this.scoreOffset[1]);
           if (mode == 2 || mode == 3) {
              // Second row sits rowHeight plus 3 pixels lower: 163 + 3 + 11 = 177.
              position = this.scoreOffset[1] + 3 + this.rowHeight;
              this.drawIcon(context, this.scoreOffset[0], position, 6);
              this.drawText(context, ": ", this.scoreOffset[0] + this.iconRects[6][2], position);
              int dotsX = this.iconRects[6][2] + this.measureText(" ");
              int lineHeight = this.rowHeight;

              // one dot per upgrade level of the selected card
              for(int i = 0; i < this.placedCards[this.cursor][1]; ++i) {
                 // One dot per upgrade level, each centred vertically in the text row.
                 this.dotSprite.setPosition(this.scoreOffset[0] + dotsX + this.dotSprite.width * i, position + (lineHeight - this.dotSprite.height) / 2);
                 this.dotSprite.paint(context);
              }
           }

           context.setColor(14856300);
           // Arrows show where the cursor can go: at 0 only a right arrow, and only if the list
           // has more than one entry; past 0 a left arrow, plus a right one unless on the last
           // entry.
           if (this.cursor == 0 && stateSize > 1) {
              // Right arrow: vertical edge at x = width - 64 - 10 from y 130 to 140, tip 10 pixels
              // right at y 135.
              position = this.host.getWidth() - this.arrowGeometry[0] - this.arrowGeometry[1];
              context.fillTriangle(position, this.arrowGeometry[2], position, this.arrowGeometry[2] + this.arrowGeometry[1], position + this.arrowGeometry[1], this.arrowGeometry[2] + this.arrowGeometry[1] / 2);
           } else if (this.cursor > 0) {
              // Left arrow: tip at x 64, y 135, vertical edge at x 74 from y 130 to 140.
              context.fillTriangle(this.arrowGeometry[0], this.arrowGeometry[2] + this.arrowGeometry[1] / 2, this.arrowGeometry[0] + this.arrowGeometry[1], this.arrowGeometry[2], this.arrowGeometry[0] + this.arrowGeometry[1], this.arrowGeometry[2] + this.arrowGeometry[1]);
              if (this.cursor < stateSize - 1) {
                 position = this.host.getWidth() - this.arrowGeometry[0] - this.arrowGeometry[1];
                 context.fillTriangle(position, this.arrowGeometry[2], position, this.arrowGeometry[2] + this.arrowGeometry[1], position + this.arrowGeometry[1], this.arrowGeometry[2] + this.arrowGeometry[1] / 2);
              }
           }

           context.setColor(15576673);
           // A 2-pixel divider, 150 wide, centred at y 208.
           context.fillRect((this.host.getWidth() - this.dividerSize[0]) / 2, this.dividerSize[1], this.dividerSize[0], 2);
           // Counter reads placed/capacity, e.g. 4 placed at level 3 shows "4/7".
           if (stateSize > 0) {
              position = this.scoreSprite.x + this.scoreSprite.width + 5;
              this.scoreSprite.paint(context);
              this.drawText(context, "" + this.budget, position, 227);
              this.countSprite.paint(context);
              this.drawText(context, this.placedCount + "/" + this.slotCapacities[this.level], this.countSprite.x + this.countSprite.width + 5, 227);
              if (this.animating) {
                 // Rises one pixel per animation step above the budget; negative deltas already
                 // carry their minus sign.
                 this.drawText(context, (this.animDelta > 0 ? "+" : "") + this.animDelta, position, 227 - this.animStep - this.font.getLineHeight());
              }
           }

        }
	}

	/**
	 * Maps a card code to the shared icon, hint and cost index: 4 to 0, 6 to 1, 5 to 2, 15 to 3, 0
	 * to 4; any other code gives 0.
	 */
	private int toIconIndex(int groupId) {
        int iconIndex = 0;
        switch(groupId) {
        case 0:
           iconIndex = 4;
           break;
        case 4:
           iconIndex = 0;
           break;
        case 5:
           iconIndex = 2;
           break;
        case 6:
           iconIndex = 1;
           break;
        case 15:
           iconIndex = 3;
        }

        return iconIndex;
	}

	/**
	 * Inverse of toIconIndex for slot indices 0 to 4; any other index gives code 0.
	 */
	private byte toCardCode(int slotIndex) {
        byte cardCode = 0;
        switch(slotIndex) {
        case 0:
           cardCode = 4;
           break;
        case 1:
           cardCode = 6;
           break;
        case 2:
           cardCode = 5;
           break;
        case 3:
           cardCode = 15;
           break;
        case 4:
           cardCode = 0;
        }

        return cardCode;
	}

	/**
	 * Positions the sprite sheet at (x, y) and draws the iconRects region for iconIndex, rowHeight
	 * tall.
	 */
	private void drawIcon(Graphics context, int x, int y, int iconIndex) {
        this.spriteSheet.setPosition(x, y);
        this.spriteSheet.drawRegion(context, this.iconRects[iconIndex][0], this.iconRects[iconIndex][1], this.iconRects[iconIndex][2], this.rowHeight);
	}

	// Characters from '/' on map to glyphs (clamped at 12); '+', '.' and '-' have glyphs of their own.
	private void drawText(Graphics g, String text, int x, int y) {
		// Glyph row is char - 47: digits '0' to '9' are rows 1 to 10 and ':' is 11; codes -4, -1
		// and -2 ('+', '.', '-') become 13, 14 and 15.
		int codeCache = 0;
		int index = 0;
		int offset = 0;
		while(index < text.length()) {
			char currentChar = text.charAt(index);
			if(index > 0) {
				char previousChar = text.charAt(index - 1);
				// codeCache holds the previous character's code so its width is added to offset
				// before this character is drawn.
				codeCache = previousChar - 47;
			}
			int charCode = currentChar - 47;
			if(charCode > 12) {
				charCode = 12;
			} else if(charCode == -4) {
				charCode = 13;
			} else if(charCode == -1) {
				charCode = 14;
			} else if(charCode == -2) {
				charCode = 15;
			} else if(charCode < 0) {
				x += this.font.getTextWidth(" ");
				offset += this.font.getTextWidth(" ");
			}
			if(index > 0) {
				if(codeCache > 12) {
					offset += this.glyphRects[12][2];
				} else if(codeCache == -4) {
					offset += this.glyphRects[13][2];
				} else if(codeCache == -1) {
					offset += this.glyphRects[14][2];
				} else if(codeCache == -2) {
					offset += this.glyphRects[15][2];
				} else if(codeCache < 0) {
					offset += this.font.getTextWidth(" ");
				} else {
					offset += this.glyphRects[codeCache][2];
				}
			}
			// Only mapped characters draw, at x + offset on the given row.
			if(charCode >= 0) {
				this.glyphSprite.setPosition(offset + x, y);
				this.glyphSprite.drawRegion(g, this.glyphRects[charCode][0], this.glyphRects[charCode][1], this.glyphRects[charCode][2], this.rowHeight);
			}
			++index;
		}
	}

	/**
	 * Sums glyph widths with the same mapping as drawText; e.g. "1. " measures 6 + 3 plus the
	 * font's space width.
	 */
	private int measureText(String text) {
		int width = 0;
		for(int index = 0; index < text.length(); ++index) {
			int glyph = text.charAt(index) - 47;
			if(glyph > 12) {
				glyph = 12;
			} else if(glyph == -4) {
				glyph = 13;
			} else if(glyph == -1) {
				glyph = 14;
			} else if(glyph == -2) {
				glyph = 15;
			} else if(glyph < 0) {
				width += this.font.getTextWidth(" ");
			}

			if(glyph >= 0) {
				width += this.glyphRects[glyph][2];
			}
		}

		return width;
	}

	/**
	 * Frees what load built; deck and icons 0 to 2 belong to the host and are only set to null,
	 * and font and menu are left alone.
	 */
	public final void release() {
		releaseArrays(this.headers);
		this.headers = null;
		this.title = null;
		releaseArrays(this.hintLabels);
		this.hintLabels = null;
		releaseArrays(this.tipLabels);
		this.tipLabels = null;
		releaseArrays(this.messageTexts);
		this.messageTexts = null;
		releaseArrays(this.promptTexts);
		this.promptTexts = null;
		this.layoutSizes = null;
		this.panelRect = null;
		this.dividerSize = null;
		this.iconOffset = null;
		this.arrowGeometry = null;
		this.scoreOffset = null;
		releaseArrays(this.counterPositions);
		this.counterPositions = null;
		this.deck = null;
		this.slots = null;
		this.slotCounts = null;
		releaseArrays(this.placedCards);
		this.placedCards = null;
		this.costPerSlot = null;
		this.sellValues = null;
		this.upgradeCosts = null;
		this.slotCapacities = null;
		this.iconIndices = null;
		this.header.release();
		this.header = null;
		this.countSprite.release();
		this.countSprite = null;
		this.dotSprite.release();
		this.dotSprite = null;
		this.icons[0] = null;
		this.icons[1] = null;
		this.icons[2] = null;
		this.icons[3].release();
		this.icons[3] = null;
		this.icons[4].release();
		this.icons[4] = null;
		this.icons = null;
		this.scoreSprite.release();
		this.scoreSprite = null;
		this.spriteSheet.release();
		this.spriteSheet = null;
		this.glyphSprite.release();
		this.glyphSprite = null;
		this.iconRects = null;
		this.glyphRects = null;
		// Asks for garbage collection once the references are dropped.
		System.gc();
	}
}
