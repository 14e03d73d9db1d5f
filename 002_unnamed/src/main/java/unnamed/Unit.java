/*
 * Models one unit standing on a grid of 32-pixel cells: its health, target, movement, attack
 * timing and drawing. Each tick, update() acts on the current state code. It slides the unit
 * toward the reserved cell targetPosition, applies damage once per attack cycle, counts ticks in a
 * waiting state, or counts down to removal after death. Moves begin with moveTo(), which asks the
 * shared LevelScreen occupancy grid for the next cell and, when refused, picks a waiting or attack
 * state from the current one. paint() chooses the frame table that update() then advances, so
 * setFrameTables must come before the first paint. release() nulls the arrays that update and
 * paint read, so it must follow the last of those calls.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Unit
{
  private LevelScreen level;
  /**
   * Cell coordinates x, y; the drawn pixel position is position * 32 plus offset.
   */
  public byte[] position = new byte[] { 0, 0 };
  
  /**
   * Codes 1, 2, 4, 5, 9 and 13 walk; 7, 8, 10 and 14 wait; 3 and 15 attack; 11 is dying; 0 and 12
   * draw standing frames.
   */
  public int state;
  
  /**
   * Cell reserved for the step in progress, or -1, -1 when none is reserved; moveTo ignores a
   * request for the cell already held here.
   */
  public byte[] targetPosition = { -1, -1 };
  /**
   * Pixel slide from position toward targetPosition; both stay zero while the unit sits squarely
   * on its cell.
   */
  public int[] offset = { 0, 0 };
  public int baseDamage;
  public int rank;
  public Unit targetUnit;
  /**
   * Units whose targetUnit is this one, kept in step by setTarget and detachFromTarget.
   */
  public Vector attackers;
  public int health;
  public int maxHealth;
  public int team;
  
  /**
   * Path steps; update drops the front element each time a step completes.
   */
  public Vector pathQueue;
  
  private Vector pathHistory;
  
  public Vector commandQueue;
  
  /**
   * Reference cell for moveTo's give-up test against sourceDistance; written by setSourcePosition
   * and savePosition.
   */
  public byte[] lastPosition = { 0, 0 };
  public byte[] nextPosition = { 0, 0 };
  
  public int previousState;
  public int facing;
  public int behavior;
  public byte[] sourcePosition;
  /**
   * Attack cycle progress as a percentage, cycleCount * 100 / cycleLength, handed to paintArc.
   */
  private int pathProgress;
  private boolean moving;
  private int cycleCount;
  /**
   * Target cell seen by the last arc computation, letting updateAttackGeometry(true) skip work
   * when the target has not moved.
   */
  private int[] lastTargetPosition = { 0, 0 };
  private int[] downWalkFrames;
  private int[] downAttackFrames;
  private int[] downFallFrames;
  private int[] downStandFrames;
  private int[] sideWalkFrames;
  private int[] sideAttackFrames;
  private int[] sideFallFrames;
  private int[] sideStandFrames;
  private int[] upWalkFrames;
  private int[] upAttackFrames;
  private int[] upFallFrames;
  private int[] upStandFrames;
  /**
   * Frame table picked in paint and stepped through in update; starts as a one-entry table so
   * update has something to index before the first paint.
   */
  private int[] frames;
  private int cycleLength;
  private int frameIndex;
  public int damage;
  public int pendingMoveKind;
  public int type;
  /**
   * Sprite ids per facing: [0] for up, [1] for the side view, [2] for down.
   */
  private int[] frameIndices;
  /**
   * Health bar x, y, width and height relative to the cell's top-left corner.
   */
  private int[] healthBarRect;
  public int healthColor;
  public boolean hidden;
  public boolean canHeal;
  public boolean removed;
  private boolean attacking;
  public boolean flagD;
  /**
   * Cleared by a successful moveTo and set again on arrival, so isAtRest is false for a step that
   * has just begun even while offset is still zero.
   */
  private boolean atRestFlag;
  /**
   * Ticks spent in a waiting state; isReady turns true at 30.
   */
  private int readyTicks;
  /**
   * Type codes passed to rollDamage as strong and weak flags; -1 means no bonus either way.
   */
  private int strongAgainstType;
  private int weakAgainstType;
  private int frameTick;
  private boolean fastRegen;
  private int regenTicks;
  private int healAmount;
  private int sourceDistance;
  private int defaultState;
  private int[] arcOrigin;
  private int arcRadius;
  private int arcDirection;
  public int hoverOffset;
  public boolean hovering;
  public boolean pathBlocked;
  public boolean flagG;
  public int[] hitOffset;
  public boolean hitShaking;
  public int hitTicks;
  private int idleCounter;
  public boolean flagI;
  public boolean timed;
  private boolean pendingAttack;
  /**
   * moveDuration, moveElapsed, flashTicks and moveOffset drive the timed charge: once elapsed
   * reaches duration, the next strike becomes an area attack with moveOffset added to damage.
   */
  private int moveDuration;
  private int moveElapsed;
  private int flashTicks;
  private int moveOffset;
  /**
   * setState switches speed between defaultSpeed and baseSpeed; setBaseSpeed changes only the
   * latter.
   */
  private int defaultSpeed;
  private int speed;
  
  private int baseSpeed;
  
  // 0 = up, 1 = down, 2 = left, 3 = right
  private int moveDirection;
  
  /**
   * Takes ownership of the position array passed in rather than copying it.
   */
  public Unit(LevelScreen level, int team, int rank, int baseHealth, int baseDamage, int type, int facing, byte[] position, int speed, int cycleLength, int behavior, int initialState, int defaultState, int reserved, int healthColor)
  {
    atRestFlag = true;
    frames = new int[] { 0 };
    frameIndex = 0;
    frameIndices = new int[] { 0, 0, 0 };
    // An 18-by-2 bar starting 6 px in from the cell's left edge, which centres it in a 32-px cell.
    healthBarRect = new int[] { 6, 0, 18, 2 };
    hitOffset = new int[2];
    
    this.level = level;
    this.team = team;
    this.rank = rank;
    this.baseDamage = baseDamage;
    // Health, damage base and heal amount are percentages of base values looked up by rank,
    // e.g. baseHealth 200 at 150 gives 300.
    health = (baseHealth * GameCanvas.rankPercents[rank] / 100);
    maxHealth = health;
    damage = (baseDamage * GameCanvas.rankPercents[rank] / 100);
    healAmount = (20 * GameCanvas.rankPercents[rank] / 100);
    this.type = type;
    this.facing = facing;
    this.position = position;
    this.speed = speed;
    baseSpeed = speed;
    defaultSpeed = speed;
    this.cycleLength = cycleLength;
    
    this.healthColor = healthColor;
    
    // Types up to 3 regenerate one health point every six ticks in update.
    if (type <= 3) {
      fastRegen = true;
    }
    // Type 0 cannot heal; its dying countdown in update never advances, so update never removes
    // it.
    canHeal = (type != 0);
    

    // The six types 4, 5, 6, 8, 9 and 10 each get one type they are strong against and one they
    // are weak against.
    if (type == 10)
    {
      strongAgainstType = 4;
      weakAgainstType = 5;

    }
    else if (type == 6)
    {
      strongAgainstType = 8;
      weakAgainstType = 9;

    }
    else if (type == 8)
    {
      strongAgainstType = 5;
      weakAgainstType = 6;

    }
    else if (type == 4)
    {
      strongAgainstType = 9;
      weakAgainstType = 10;

    }
    else if (type == 9)
    {
      strongAgainstType = 6;
      weakAgainstType = 4;

    }
    else if (type == 5)
    {
      strongAgainstType = 10;
      weakAgainstType = 8;

    }
    else
    {
      strongAgainstType = -1;
      weakAgainstType = -1;
    }
    
    pathQueue = new Vector();
    attackers = new Vector();
    pathHistory = new Vector();
    
    commandQueue = new Vector();
    
    this.behavior = behavior;
    // Runs after the vectors exist and uses level, because entering state 3 or 15 clears
    // neighbouring cells.
    setState(initialState);
    
    this.defaultState = defaultState;
    
    arcOrigin = new int[2];
  }
  
  /**
   * Sprite ids for up, side and down facings, read by paint in that order of indices.
   */
  public final void setFrameIndices(int first, int second, int third)
  {
    frameIndices[0] = first;
    frameIndices[1] = second;
    frameIndices[2] = third;
  }
  
  public final void setPosition(byte x, byte y)
  {
    position[0] = x;
    position[1] = y;
  }
  
  /**
   * Arms or disarms the charge timer and restarts it from zero.
   */
  public final void setTimed(boolean timed, int duration, int bonus)
  {
    moveDuration = duration;
    moveOffset = bonus;
    
    moveElapsed = 0;
    this.timed = timed;
  }
  
  public final void setFrameTables(int[] downWalk, int[] downAttack, int[] downFall, int[] downStand, int[] sideWalk, int[] sideAttack, int[] sideFall, int[] sideStand, int[] upWalk, int[] upAttack, int[] upFall, int[] upStand)
  {
    downWalkFrames = downWalk;
    downAttackFrames = downAttack;
    downFallFrames = downFall;
    downStandFrames = downStand;
    sideWalkFrames = sideWalk;
    sideAttackFrames = sideAttack;
    sideFallFrames = sideFall;
    sideStandFrames = sideStand;
    upWalkFrames = upWalk;
    upAttackFrames = upAttack;
    upFallFrames = upFall;
    upStandFrames = upStand;
  }
  
  /**
   * Re-setting the current state keeps offset and animation as they are; only a real change zeroes
   * them.
   */
  public final void setState(int newState)
  {
    if (state != newState)
    {
      
      offset[0] = (offset[1] = 0);
      atRestFlag = true;
      
      frameIndex = 0;
    }
    
    state = newState;
    // Behavior 2 in state 2 moves at baseSpeed; every other combination uses defaultSpeed.
    if ((behavior == 2) && (newState == 2))
    {
      speed = baseSpeed;
    }
    else
    {
      speed = defaultSpeed;
    }
    // Entering an attack state abandons any step under way: the reservation is cleared and a
    // neighbouring cell still held by this unit is freed. Only the first match among the four
    // neighbours is released.
    if ((newState == 3) || (newState == 15))
    {
      

      targetPosition[0] = -1;
      targetPosition[1] = -1;
      
      cycleCount = 0;
      

      if (level.actorAt(position[0] + 1, position[1]) == this)
      {
        level.removeActorAt(position[0] + 1, position[1]);
      }
      else if (level.actorAt(position[0] - 1, position[1]) == this)
      {
        level.removeActorAt(position[0] - 1, position[1]);
      }
      else if (level.actorAt(position[0], position[1] + 1) == this)
      {
        level.removeActorAt(position[0], position[1] + 1);
      }
      else if (level.actorAt(position[0], position[1] - 1) == this)
      {
        level.removeActorAt(position[0], position[1] - 1);
      }
      
      if ((type == 10) || (type == 6))
      {

        if (targetUnit != null)
        {
          updateAttackGeometry(false); }
      }
    }
  }
  
  /**
   * Computes where paintArc draws the strike between this unit and targetUnit, which must be
   * non-null. For a shared column or row, gap is half the empty space between the cells. Example:
   * same column, rows 5 and 2: |160 - 64| - 32 = 64, gap 32, radius 64, origin y 160 - 32 = 128,
   * direction 0.
   */
  public final void updateAttackGeometry(boolean onlyIfMoved)
  {
    if ((onlyIfMoved) && (lastTargetPosition[0] == targetUnit.position[0]) && (lastTargetPosition[1] == targetUnit.position[1]))
      return;
    lastTargetPosition[0] = targetUnit.position[0];
    lastTargetPosition[1] = targetUnit.position[1];
    
    if (position[0] == targetUnit.position[0])
    {
      int gap = (Math.abs(position[1] * 32 - targetUnit.position[1] * 32) - 32) / 2;
      arcRadius = (32 + gap);
      arcOrigin[0] = (position[0] * 32 - gap);
      if (position[1] > targetUnit.position[1])
      {
        // Direction codes run 0 for a target above, 2 to the right, 4 below and 6 to the left,
        // with odd codes for the four diagonals.
        arcDirection = 0;
        arcOrigin[1] = (position[1] * 32 - gap);
        return;
      }
      arcDirection = 4;
      arcOrigin[1] = (position[1] * 32 + 32 + gap);
      return;
    }
    

    if (position[1] == targetUnit.position[1])
    {
      int gap = (Math.abs(position[0] * 32 - targetUnit.position[0] * 32) - 32) / 2;
      arcRadius = (32 + gap);
      arcOrigin[1] = (position[1] * 32);
      
      if (position[0] > targetUnit.position[0])
      {
        arcDirection = 6;
        arcOrigin[0] = (position[0] * 32 - gap);
        return;
      }
      arcDirection = 2;
      arcOrigin[0] = (position[0] * 32 + 32 + gap);
      return;
    }
    

    // Diagonal targets use a fixed radius of 42 anchored at this unit's own cell corner.
    arcRadius = 42;
    arcOrigin[0] = (position[0] * 32);
    arcOrigin[1] = (position[1] * 32);
    
    if ((position[0] > targetUnit.position[0]) && (position[1] > targetUnit.position[1]))
    {
      arcDirection = 7;
      return;
    }
    if ((position[0] < targetUnit.position[0]) && (position[1] > targetUnit.position[1]))
    {
      arcDirection = 1;
      return;
    }
    if ((position[0] > targetUnit.position[0]) && (position[1] < targetUnit.position[1]))
    {
      arcDirection = 5;
      return;
    }
    if ((position[0] < targetUnit.position[0]) && (position[1] < targetUnit.position[1]))
    {
      arcDirection = 3;
      return;
    }
  }
  
  /**
   * Drops the reserved step and returns to the state given at construction.
   */
  public final void reset()
  {
    targetPosition[0] = -1;targetPosition[1] = -1;
    setState(defaultState);
  }
  
  /**
   * Records a plain move request as pendingMoveKind 1; hidden or removed units ignore it.
   */
  public final void setPendingMove(byte[] destination, int distance)
  {
    if ((hidden) || (removed)) { return;
    }
    sourceDistance = distance;
    pendingMoveKind = 1;
    
    nextPosition[0] = destination[0];
    nextPosition[1] = destination[1];
  }
  
  /**
   * Keeps the caller's array as sourcePosition but copies its values into lastPosition, so later
   * writes to lastPosition leave the source untouched.
   */
  public final void setSourcePosition(byte[] source)
  {
    sourcePosition = source;
    lastPosition[0] = source[0];
    lastPosition[1] = source[1];
  }
  
  public final void setTarget(Unit target)
  {
    if ((hidden) || (removed)) { return;
    }
    // Re-targeting the unit it already attacks is a no-op, so the attack cycle is not restarted.
    if ((state == 3) && (target == targetUnit))
    {
      return;
    }
    // Leaves the old target's attackers list before joining the new one, so a unit sits in at most
    // one list through this path.
    detachFromTarget();
    
    targetUnit = target;
    target.addAttacker(this);
    
    nextPosition[0] = target.position[0];
    nextPosition[1] = target.position[1];
    pendingMoveKind = 2;
  }
  
  public final void detachFromTarget()
  {
    if (targetUnit != null)
    {
      targetUnit.removeAttacker(this);
      clearTargetRef();
    }
  }
  
  /**
   * Returns true when the unit is dead afterwards, including when it was already at zero health.
   * Health clamps at zero rather than going negative.
   */
  public final boolean takeDamage(int amount)
  {
    if (health == 0)
    {
      return true;
    }
    

    health = (health - amount < 0 ? 0 : health - amount);
    
    if (health == 0)
    {
      // Dying sets state 11 and hides the unit; setHidden also restarts the counter that drives
      // blinking and removal.
      setState(11);
      setHidden(true);
      
      // A hovering unit also holds the cell above it, so both cells are freed and three effects
      // spawn along the row, 32 px apart.
      if (hovering)
      {

        level.removeActorAt(position[0], position[1]);
        level.removeActorAt(position[0], position[1] - 1);
        level.spawnEffect(position[0] * 32, position[1] * 32 + hoverOffset, true, 0);
        level.spawnEffect(position[0] * 32 + 32, position[1] * 32 + hoverOffset, true, 0);
        level.spawnEffect(position[0] * 32 + 64, position[1] * 32 + hoverOffset, true, 0);
      }
      
      return true;
    }
    
    return false;
  }
  
  public final void heal(int amount)
  {
    if (health >= maxHealth) { return;
    }
    // Clamps at maxHealth, e.g. 290 of 300 healed by 20 gives 300.
    health = (health + amount > maxHealth ? maxHealth : health + amount);
  }
  
  /**
   * Tries to reserve cell (x, y) for the next step. On success a waiting state returns to
   * previousState and the step begins; on refusal the unit stops and the current state chooses
   * what happens next.
   */
  public final void moveTo(byte x, byte y)
  {
    if ((targetPosition[0] == x) && (targetPosition[1] == y))
      return;
    if (level.placeActor(x, y, this))
    {
      if ((state == 8) || (state == 7) || (state == 10) || (state == 12) || (state == 14))
      {
        setState(previousState);
      }
      
      // x is compared first, so a diagonal request counts as horizontal: from (3,3) to (4,2) gives
      // 3, right. The codes are 0 up, 1 down, 2 left and 3 right, and facing uses the same codes.
      if (x > position[0])
      {
        moveDirection = 3;
      }
      else if (x < position[0])
      {
        moveDirection = 2;
      }
      else if (y > position[1])
      {
        moveDirection = 1;
      }
      else
      {
        moveDirection = 0;
      }
      targetPosition[0] = x;targetPosition[1] = y;
      

      offset[0] = (offset[1] = 0);
      atRestFlag = false;
      
      setFacing(moveDirection);
      return;
    }
    
    offset[0] = (offset[1] = 0);
    
    if ((state == 4) || (state == 5))
    {
      previousState = state;
      // If the blocker is the unit being chased, its cell becomes the only path entry and the unit
      // turns to attack it; otherwise it waits in state 8.
      if (level.actorAt(x, y) == targetUnit)
      {
        pathQueue.removeAllElements();
        pathQueue.addElement(new byte[] { x, y });
        
        if (x > position[0])
        {
          moveDirection = 3;
        }
        else if (x < position[0])
        {
          moveDirection = 2;
        }
        else if (y > position[1])
        {
          moveDirection = 1;
        }
        else
        {
          moveDirection = 0;
        }
        setFacing(moveDirection);
        setState(3);
      }
      else
      {
        setState(8);
        readyTicks = 0;
      }
    }
    else if (state == 13)
    {
      previousState = state;
      setState(14);
      readyTicks = 0;

    }
    else if ((state == 1) || (state == 2))
    {

      previousState = state;
      // Zeroing readyTicks makes isReady count a fresh 30 ticks of waiting.
      readyTicks = 0;
      if (behavior == 2)
      {

        setState(7);

      }
      else if (Math.abs(position[0] - lastPosition[0]) + Math.abs(position[1] - lastPosition[1]) <= sourceDistance)
      {

        reset();

      }
      else
      {
        setState(7);
      }
      
    }
    else if (state == 9)
    {
      pathQueue.removeAllElements();
      
      previousState = state;
      

      pathBlocked = false;
      setState(10);
    }
  }
  
  public final void addAttacker(Unit attacker)
  {
    attackers.addElement(attacker);
  }
  
  public final void removeAttacker(Unit attacker)
  {
    if (attackers != null)
    {
      attackers.removeElement(attacker);
    }
  }
  
  public final void clearTargetRef() {
    targetUnit = null;
  }
  
  /**
   * One game tick, in order: charge timer, hit shake, regeneration, the per-state action, arc
   * progress, then animation frame. Does nothing once removed.
   */
  public final void update()
  {
    if (removed) return;
    if (timed)
    {
      // Once charged, flashTicks cycles 0 to 99 to blink the charge bar until the area attack
      // fires.
      if (moveElapsed >= moveDuration)
      {
        pendingAttack = true;
        flashTicks += 1;
        if (flashTicks == 100)
        {
          flashTicks = 0;
        }
      }
      else {
        moveElapsed += 1;
      }
    }
    if (hitShaking)
    {
      hitTicks += 1;
      // The shake ends after 17 ticks.
      if (hitTicks > 16)
      {
        hitShaking = false;
        hitTicks = 0;
      }
    }
    if ((fastRegen) && (!hidden))
    {
      // Heals one point every sixth call: regenTicks climbs 0 to 5 over five calls and the sixth
      // heals and resets it.
      if (regenTicks >= 5)
      {
        if (health < maxHealth) health++;
        regenTicks = 0;
      }
      else
      {
        regenTicks += 1;
      }
    }
    
    switch (state)
    {
    case 3: 
    case 15: 
      // For types 10 and 6 the arc is shown from cycleCount 1 until the cycle length is reached.
      if ((type == 10) || (type == 6))
      {
        pathProgress = (cycleCount * 100 / cycleLength);
        if ((moving) && (cycleCount == cycleLength))
        {
          moving = false;
        }
        else if (cycleCount == 1)
        {
          moving = true;
        }
      }
      // Other types strike once per cycle on animation frame 1, with attacking blocking repeats
      // until the cycle restarts; types 6 and 10 strike when cycleCount reaches cycleLength.
      if (((type != 6) && (type != 10) && (frameIndex == 1) && (!attacking)) || (((type == 6) || (type == 10)) && (cycleCount >= cycleLength)))
      {

        attacking = true;
        
        // Type 15 restores healAmount to its target instead of dealing damage.
        if (type == 15) {
          targetUnit.heal(healAmount);
        } else {
          if (pendingAttack)
          {
            // area attack: hits every cell listed for the current facing
            int[][] cellOffsets = LevelScreen.actionOffsets[facing];
            pendingAttack = false;
            level.spawnEffect(position[0] * 32, position[1] * 32, false, 1);
            level.playSoundByIndex(4);
            
            // Firing the area attack restarts the charge timer and its blinking.
            moveElapsed = (flashTicks = 0);
            for (int index = 0; index < cellOffsets.length; index++)
            {
              Unit victim;
              if ((victim = level.actorAt(position[0] + cellOffsets[index][0], position[1] + cellOffsets[index][1])) != null)
              {
                if ((victim.team != team) && (!victim.hidden))
                {
                  // Only visible enemies take damage; rollDamage is told whether the victim's type
                  // is this unit's strong or weak type.
                  boolean killed = victim.takeDamage(level.rollDamage(damage + moveOffset, victim.type == strongAgainstType, victim.type == weakAgainstType));
                  if ((type == 0) && (killed))
                  {
                    level.addDefeated(victim.type);
                    level.removeDefeated(victim.type);
                  }
                  else if ((team == 0) && (killed))
                  {
                    level.removeDefeated(victim.type);
                  }
                  
                  level.spawnEffect((position[0] + cellOffsets[index][0]) * 32, (position[1] + cellOffsets[index][1]) * 32, true, 0);
                } }
            } } else if ((targetUnit != null) && (targetUnit.team != team) && (!targetUnit.hidden))
          {
            boolean killed = targetUnit.takeDamage(level.rollDamage(damage, targetUnit.type == strongAgainstType, targetUnit.type == weakAgainstType));
            if ((type == 0) && (killed))
            {
              level.addDefeated(targetUnit.type);
              level.removeDefeated(targetUnit.type);


            }
            else if ((team == 0) && (killed))
            {
              level.removeDefeated(targetUnit.type);
            }
          }
        } }
      break;
    

    case 1: 
    case 2: 
    case 4: 
    case 5: 
    case 9: 
    case 13: 
      // Keeps stepping while the moving axis stays below 32 - speed; the next tick snaps onto the
      // cell instead of overshooting. With speed 5 the offset goes 0, 5 … 30, then the unit
      // arrives rather than reaching 35.
      if ((((moveDirection != 0) && (moveDirection != 1)) || (Math.abs(offset[1]) < 32 - speed))
          && (((moveDirection != 2) && (moveDirection != 3)) || (Math.abs(offset[0]) < 32 - speed)))
      {
        if (moveDirection == 0)
        {
          offset[1] -= speed;
        }
        else if (moveDirection == 1)
        {
          offset[1] += speed;
        }
        else if (moveDirection == 2)
        {
          offset[0] -= speed;
        }
        else if (moveDirection == 3)
        {
          offset[0] += speed;
        }
      }
      else
      {
        // reached the next cell
        level.removeActorAt(position[0], position[1]);
        
        offset[0] = (offset[1] = 0);
        atRestFlag = true;
        position[0] = targetPosition[0];
        position[1] = targetPosition[1];
        
        // Behavior 2 walking in state 1 or 2 consumes a queued command instead of a path step.
        if ((behavior == 2) && ((state == 2) || (state == 1)))
        {
          if (commandQueue.size() > 0)
          {
            commandQueue.removeElementAt(0);

          }
        }
        else if (pathQueue.size() > 0)
        {
          pathQueue.removeElementAt(0);


        }
      }
      break;
    case 7: 
    case 8: 
    case 10: 
    case 14: 
      // Counted until isReady reports 30 ticks of waiting.
      readyTicks += 1;
      break;
    case 11: 
      // Fifteen ticks after dying, the unit frees its reserved and current cells and is marked
      // removed; paint blinks it meanwhile.
      if (idleCounter >= 15)
      {
        if ((targetPosition != null) && (level.actorAt(targetPosition[0], targetPosition[1]) == this))
        {
          level.removeActorAt(targetPosition[0], targetPosition[1]);
        }
        removed = true;
        
        level.removeActorAt(position[0], position[1]);
      }
      else if (!canHeal)
      {
        idleCounter = 0;
      }
      else
      {
        idleCounter += 1;
      }
      
      break;
    }
    
    // Lets an arc already in flight for types 10 and 6 finish after the unit leaves the attack
    // state.
    if (((type == 10) || (type == 6)) && (moving) && (state != 3) && (state != 15))
    {



      cycleCount += 1;
      pathProgress = (cycleCount * 100 / cycleLength);
      if ((moving) && (cycleCount >= cycleLength))
      {
        moving = false;
      }
    }
    // In attack states the last frame is held while cycleCount counts up to cycleLength, giving a
    // pause between strikes before the animation restarts.
    if ((frameIndex >= frames.length - 1) && ((state == 3) || (state == 15)))
    {
      if (cycleCount >= cycleLength)
      {
        cycleCount = 0;
        frameIndex = 0;
        attacking = false;
        return;
      }
      cycleCount += 1;
      
      return;
    }
    
    // Frames advance every second tick; a dying unit stops on its last fall frame instead of
    // looping.
    if (frameTick >= 1)
    {
      if (frameIndex < frames.length - 1)
      {
        frameIndex += 1;
      }
      else if (state != 11)
      {
        frameIndex = 0;
      }
      
      frameTick = 0;
    }
    else {
      frameTick += 1;
    }
  }
  
  /**
   * Draws the unit at its cell plus slide offset, shifted by the camera, and skips units fully off
   * screen unless hovering.
   */
  public final void paint(Graphics graphics) {
    if (removed) return;
    int xShift = 0;
    



    int screenX = position[0] * 32 + offset[0] + level.cameraOffset[0];
    int screenY = position[1] * 32 + offset[1] + level.cameraOffset[1];
    



    if ((!hovering) && ((screenX + 32 < 0) || (screenX > level.host.getWidth()) || (screenY + 32 < 0) || (screenY > level.host.getHeight())))
    {
      return;
    }
    
    Sprite sprite;
    if (facing == 0)
    {
      sprite = level.getSprite((byte)frameIndices[0]);
    }
    else
    {
      if (facing == 1)
      {
        sprite = level.getSprite((byte)frameIndices[2]);
      }
      else
      {
        sprite = level.getSprite((byte)frameIndices[1]);
        
      }
      
    }
    
    // Facing 2, left, reuses the side sprite mirrored.
    if (facing == 2)
    {
      sprite.setFlipped(true);
    }
    else
    {
      sprite.setFlipped(false);
    }
    frames = null;
    
    switch (state)
    {
    case 1: 
    case 2: 
    case 4: 
    case 5: 
    case 9: 
    case 13: 
      if (facing == 0)
      {
        frames = upWalkFrames;

      }
      else if (facing == 1)
      {
        frames = downWalkFrames;

      }
      else
      {
        frames = sideWalkFrames;
      }
      break;
    case 0: 
    case 7: 
    case 8: 
    case 10: 
    case 12: 
    case 14: 
      if (facing == 0)
      {
        frames = upStandFrames;

      }
      else if (facing == 1)
      {
        frames = downStandFrames;

      }
      else
      {
        frames = sideStandFrames;
      }
      
      break;
    case 11: 
      if (facing == 0)
      {
        frames = upFallFrames;

      }
      else if (facing == 1)
      {
        frames = downFallFrames;

      }
      else
      {
        frames = sideFallFrames;
      }
      
      break;
    default: 
      if (facing == 0)
      {
        frames = upAttackFrames;

      }
      else if (facing == 1)
      {
        frames = downAttackFrames;

      }
      else
      {
        frames = sideAttackFrames;
      }
      
      break;
    }
    
    if (type != 7)
    {
      level.paintSprite(graphics, type, screenX, screenY, facing);
    }
    // The newly chosen table may be shorter than the previous one, so an out-of-range index
    // restarts at frame 0.
    if (frameIndex >= frames.length) frameIndex = 0;
    sprite.setFrame(frames[frameIndex]);
    


    if (facing == 2)
    {
      // Mirrored side frames are nudged 9 px left.
      xShift = -9;
    }
    else
    {
      xShift = 0;
    }
    // Centres the sprite in its cell, e.g. a 24-px-wide sprite starts 4 px in, then lifts or
    // lowers it by hoverOffset.
    sprite.setPosition(screenX + (32 - sprite.width) / 2 + xShift, screenY + (32 - sprite.height) / 2 + hoverOffset + 0);
    




    // a dying unit blinks
    if (hidden)
    {
      // A dying unit shows for two ticks and hides for two; units whose counter stays at zero
      // remain visible throughout.
      if (idleCounter / 2 % 2 == 0)
      {
        sprite.paint(graphics);
      }
      
    } else {
      sprite.paint(graphics);
    }
  }
  
  /**
   * Draws a 1-px black outline, a team-coloured background and a healthColor fill proportional to
   * health; health 150 of 300 fills 9 of 18 px.
   */
  public final void paintHealthBar(Graphics graphics) {
    int screenX = position[0] * 32 + offset[0] + level.cameraOffset[0];
    int screenY = position[1] * 32 + offset[1] + level.cameraOffset[1];
    
    if (!hidden)
    {
      graphics.setColor(0);
      
      graphics.fillRect(screenX + healthBarRect[0] - 1, screenY + healthBarRect[1] - 1, healthBarRect[2] + 2, healthBarRect[3] + 2);
      
      if (team == 1) {
        graphics.setColor(9437184);
      } else {
        graphics.setColor(24832);
      }
      graphics.fillRect(screenX + healthBarRect[0], screenY + healthBarRect[1], healthBarRect[2], healthBarRect[3]);
      
      graphics.setColor(healthColor);
      graphics.fillRect(screenX + healthBarRect[0], screenY + healthBarRect[1], healthBarRect[2] * health / maxHealth, healthBarRect[3]);
      

      // The charge bar sits just under the health bar, and its colour alternates every three
      // flashTicks.
      if (timed)
      {
        if (flashTicks / 3 % 2 == 0)
        {
          graphics.setColor(3289855);
        }
        else
        {
          graphics.setColor(200);
        }
        graphics.fillRect(screenX + healthBarRect[0], screenY + healthBarRect[1] + 2, healthBarRect[2] * moveElapsed / moveDuration, 2);
      }
    }
    

    // The rank tile and any arc are drawn even for hidden units.
    level.paintRepeatedTile(graphics, screenX + healthBarRect[0], screenY + healthBarRect[1], rank);
    
    if (((type == 10) || (type == 6)) && (moving))
    {


      level.paintArc(graphics, arcOrigin, arcRadius, arcDirection, pathProgress);
    }
  }
  
  /**
   * Makes the last requested destination the reference cell for moveTo's give-up distance test.
   */
  public final void savePosition() {
    lastPosition[0] = nextPosition[0];
    lastPosition[1] = nextPosition[1];
  }
  
  public final void queueCommand(byte[] command)
  {
    if (commandQueue != null)
    {
      commandQueue.addElement(command);
    }
  }
  
  /**
   * Turning restarts the animation at frame 0; keeping the same facing leaves it running.
   */
  public final void setFacing(int newFacing) {
    if (facing != newFacing)
    {
      frameIndex = 0;
    }
    facing = newFacing;
  }
  
  /**
   * Hiding also zeroes health; either way the blink and removal counter starts over.
   */
  public final void setHidden(boolean hide) {
    if (hide)
    {
      health = 0;
    }
    idleCounter = 0;
    hidden = hide;
  }
  
  /**
   * Hovering units skip off-screen culling and, in takeDamage, also clear the cell above them.
   */
  public final void setHover(int yOffset) {
    hoverOffset = yOffset;
    hovering = true;
  }
  
  public final boolean isReady() {
    if (readyTicks >= 30)
    {
      return true;
    }
    return false;
  }
  
  public final void resetIdle() {
    readyTicks = 0;
  }
  
  public final boolean isAtRest() {
    if ((offset[0] == 0) && (offset[1] == 0) && (atRestFlag))
    {
      return true;
    }
    return false;
  }
  
  public final boolean isAligned() {
    if ((offset[0] == 0) && (offset[1] == 0)) return true;
    return false;
  }
  
  public final boolean isCycleStart()
  {
    if (cycleCount == 1)
    {
      return true;
    }
    return false;
  }
  
  /**
   * Sets both the current and the stored base speed; setState later uses baseSpeed only for
   * behavior 2 in state 2.
   */
  public final void setBaseSpeed(int value) {
    speed = (baseSpeed = value);
  }
  
  /**
   * Stores a shake displacement and starts the 17-tick shake counted down in update.
   */
  public final void setHitOffset(int dx, int dy) {
    hitOffset[0] = dx;
    hitOffset[1] = dy;
    hitShaking = true;
  }
  
  public final void release() {
    level = null;
    position = null;
    targetPosition = null;
    offset = null;
    targetUnit = null;
    
    if (attackers != null)
    {
      attackers.removeAllElements();
      attackers = null;
    }
    
    if (pathQueue != null)
    {
      pathQueue.removeAllElements();
      pathQueue = null;
    }
    
    if (pathHistory != null)
    {
      pathHistory.removeAllElements();
      pathHistory = null;
    }
    
    if (commandQueue != null)
    {
      commandQueue.removeAllElements();
      commandQueue = null;
    }
    
    downWalkFrames = null;
    downAttackFrames = null;
    downFallFrames = null;
    downStandFrames = null;
    sideWalkFrames = null;
    sideAttackFrames = null;
    sideFallFrames = null;
    sideStandFrames = null;
    upWalkFrames = null;
    upAttackFrames = null;
    upFallFrames = null;
    upStandFrames = null;
    frames = null;
    
    lastPosition = null;
    nextPosition = null;
    lastTargetPosition = null;
    sourcePosition = null;
    healthBarRect = null;
    hitOffset = null;
    frameIndices = null;
    arcOrigin = null;
  }
}
