package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.TiledLayer;

/**
 * The battle (scene "a"): a level's map in 32-pixel cells, the player's hero and army against the
 * level's enemies. The player moves the map cursor, picks a unit with fire and orders it with fire
 * on a cell (move), an enemy (attack) or, for a healer, a friend (heal). Units carry the orders out
 * through their own states; enemies guard their post (behaviour 0) or assault (behaviour 1). The
 * battle is won when no enemy is left and lost when the hero falls.
 */
public final class LevelScreen extends BaseScene {
    /** Cells hit by an area attack, per facing (0 up, 1 down, 2 left, 3 right). */
    public static int[][][] actionOffsets = {
        {{-1, -1}, {0, -1}, {1, -1}},
        {{-1, 1}, {0, 1}, {1, 1}},
        {{-1, -1}, {-1, 0}, {-1, 1}},
        {{1, -1}, {1, 0}, {1, 1}}};
    /**
     * Per kind: unit type, sprite sheet, health, damage base, speed, attack cycle, bounty. Kinds 0-4
     * are the player's (hero, codes 4, 5, 6 and the healer 15), 5-7 the enemy's (8, 9, 10).
     */
    private static final int[][] KINDS = {
        {0, 0, 260, 20, 4, 10, 0},
        {4, 1, 140, 12, 4, 14, 0},
        {5, 2, 110, 15, 8, 14, 0},
        {6, 3, 80, 10, 4, 24, 0},
        {15, 4, 90, 0, 4, 20, 0},
        {8, 5, 140, 12, 4, 14, 20},
        {9, 6, 110, 15, 8, 14, 25},
        {10, 7, 80, 10, 4, 24, 30}};
    /** Map tiles from this id on block the way (0 grass, 1 path, 2 tree, 3 rock, 4 water). */
    private static final int BLOCKING = 2;
    /** A guard takes on units within this many cells of its post and gives up a chase beyond it. */
    private static final int GUARD_RANGE = 4;
    private static final int LEASH = 6;
    public int[] cameraOffset = {0, 0};
    private GameCanvas game;
    private int level;
    private byte mode;
    private boolean replay;
    private int cols;
    private int rows;
    private byte[][] terrain;
    private Unit[][] actors;
    private Vector units;
    private Unit hero;
    private Unit selected;
    private ScrollingMap map;
    private Sprite[] sheets;
    private Sprite attackCursor;
    private Sprite healCursor;
    private Sprite dot;
    private int[] cursorOffset;
    private Vector effects;
    private SoundPlayer sound;
    private String[] soundFiles = {"s0.wav", "s1.wav", "s2.wav", "s3.wav", "s4.wav"};
    private String levelName;
    private int enemiesLeft;
    private int kills;
    private int bounty;
    /** 0 while fighting, 1 won, -1 lost. */
    private int result;
    private Record popup;
    private int ticks;

    public LevelScreen(String name, GameCanvas game, int level, byte mode, boolean replay) {
        super(name, null, null, game);
        this.game = game;
        this.level = level;
        this.mode = mode;
        this.replay = replay;
    }

    public final void load() {
        // map: rows of tile ids
        this.terrain = this.game.loadByteTable("m" + this.level);
        this.rows = this.terrain.length;
        this.cols = this.terrain[0].length;
        this.actors = new Unit[this.cols][this.rows];
        Image tiles = this.game.loadImage("t");
        TiledLayer ground = new TiledLayer(this.cols, this.rows, tiles, 32, 32);
        TiledLayer cover = new TiledLayer(this.cols, this.rows, tiles, 32, 32);
        for (int y = 0; y < this.rows; y++) {
            for (int x = 0; x < this.cols; x++) {
                int tile = this.terrain[y][x];
                ground.setCell(x, y, tile < BLOCKING ? tile + 1 : 1);
                cover.setCell(x, y, tile < BLOCKING ? 0 : tile + 1);
            }
        }
        this.loadProgress = 20;
        this.sheets = new Sprite[8];
        this.sheets[0] = this.game.loadSprite("q", 5, 4);
        this.sheets[1] = this.game.sprites[1];
        this.sheets[2] = this.game.sprites[2];
        this.sheets[3] = this.game.sprites[3];
        this.sheets[4] = this.game.loadSprite("w", 5, 4);
        this.sheets[5] = this.game.sprites[4];
        this.sheets[6] = this.game.sprites[5];
        this.sheets[7] = this.game.sprites[6];
        this.dot = this.game.loadSpriteSheet("10");
        this.attackCursor = this.game.loadSprite("x", 4, 1);
        this.healCursor = this.game.loadSprite("y", 4, 1);
        this.cursorOffset = new int[]{-this.game.sprites[0].width / 2, -this.game.sprites[0].height / 2};
        this.map = new ScrollingMap(this.host.getWidth(), this.host.getHeight(), this.game.sprites[0], this.attackCursor, this.healCursor);
        this.map.setLayer(ground);
        this.map.setLayer(cover);
        this.map.repeatDelay = 3;
        this.map.active = true;
        this.loadProgress = 40;
        // armies: rows of type, rank, x, y, behaviour; type 0 is the hero's post
        this.units = new Vector();
        this.effects = new Vector();
        int[][] placements = this.game.loadIntTable("u" + this.level);
        for (int i = 0; i < placements.length; i++) {
            int[] row = placements[i];
            if (row[0] == 0) {
                this.hero = spawn(0, 0, this.replay ? Math.min(this.level / 3, 3) : this.game.streak, row[2], row[3], 2);
                this.hero.setTimed(true, 120, 15);
            } else {
                spawn(kindOf(row[0]), 1, Math.min(row[1] + this.mode, 4), row[2], row[3], row[4]);
                this.enemiesLeft++;
            }
        }
        Vector army = this.replay ? this.game.buildLevel(this.level) : this.game.pieceList;
        for (int i = 0; i < army.size(); i++) {
            byte[] card = (byte[]) army.elementAt(i);
            int cell = nearestFreeCell(this.hero.position[0], this.hero.position[1]);
            if (cell >= 0) {
                spawn(kindOf(card[0]), 0, card[1], cell % this.cols, cell / this.cols, 2);
            }
        }
        this.loadProgress = 70;
        this.sound = new SoundPlayer();
        for (int i = 0; i < this.soundFiles.length; i++) {
            this.sound.load(this.soundFiles[i], null, false);
        }
        this.levelName = this.game.loadText("Z" + this.level);
        // the view opens at the map's top (the enemy's side) and pans to the hero
        this.map.startScroll(this.hero.position[0] * 32, this.hero.position[1] * 32);
        setTitles(GameCanvas.labelOptions, null);
        this.loadProgress = 100;
        // the loading view shows its prompt until fire is pressed (GameCanvas.keyPressed)
        while (this.game.listVisible) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    private int kindOf(int type) {
        for (int i = 0; i < KINDS.length; i++) {
            if (KINDS[i][0] == type) {
                return i;
            }
        }
        return 1;
    }

    private Unit spawn(int kind, int team, int rank, int x, int y, int behavior) {
        int[] stats = KINDS[kind];
        Unit unit = new Unit(this, team, rank, stats[2], stats[3], stats[0], team == 0 ? 0 : 1, new byte[]{(byte) x, (byte) y}, stats[4], stats[5], behavior, 0, 0, 0, team == 0 ? 0x30D030 : 0xF03020);
        unit.setFrameIndices(stats[1], stats[1], stats[1]);
        // frames per facing: walk, attack, fall, stand; down, side and up, in the order Unit takes
        int columns = (stats[1] == 2 || stats[1] == 6) ? 6 : 5;
        int[][] tables = new int[12][];
        int[] starts = {0, columns == 5 ? 10 : 12, columns};
        for (int facing = 0; facing < 3; facing++) {
            int start = starts[facing];
            tables[facing * 4] = new int[]{start, start + 1, start, start + 2};
            tables[facing * 4 + 1] = new int[]{start + 3, start + 4};
            tables[facing * 4 + 2] = columns == 5 ? new int[]{15, 16, 17} : new int[]{start + 5};
            tables[facing * 4 + 3] = new int[]{start};
        }
        unit.setFrameTables(tables[0], tables[1], tables[2], tables[3], tables[4], tables[5], tables[6], tables[7], tables[8], tables[9], tables[10], tables[11]);
        unit.setSourcePosition(new byte[]{(byte) x, (byte) y});
        this.actors[x][y] = unit;
        this.units.addElement(unit);
        return unit;
    }

    /** The free open cell nearest to x, y (as y * cols + x), or -1. */
    private int nearestFreeCell(int x, int y) {
        int[] queue = new int[this.cols * this.rows];
        boolean[] seen = new boolean[queue.length];
        int head = 0;
        int tail = 0;
        queue[tail++] = y * this.cols + x;
        seen[queue[0]] = true;
        while (head < tail) {
            int cell = queue[head++];
            int cx = cell % this.cols;
            int cy = cell / this.cols;
            if (isOpen(cx, cy) && this.actors[cx][cy] == null) {
                return cell;
            }
            for (int d = 0; d < 4; d++) {
                int nx = cx + (d == 0 ? 1 : d == 1 ? -1 : 0);
                int ny = cy + (d == 2 ? 1 : d == 3 ? -1 : 0);
                if (nx >= 0 && ny >= 0 && nx < this.cols && ny < this.rows && !seen[ny * this.cols + nx] && isOpen(nx, ny)) {
                    seen[ny * this.cols + nx] = true;
                    queue[tail++] = ny * this.cols + nx;
                }
            }
        }
        return -1;
    }

    private boolean isOpen(int x, int y) {
        return x >= 0 && y >= 0 && x < this.cols && y < this.rows && this.terrain[y][x] < BLOCKING;
    }

    public final Unit actorAt(int x, int y) {
        if (x < 0 || y < 0 || x >= this.cols || y >= this.rows) {
            return null;
        }
        return this.actors[x][y];
    }

    public final void removeActorAt(int x, int y) {
        if (x >= 0 && y >= 0 && x < this.cols && y < this.rows) {
            this.actors[x][y] = null;
        }
    }

    /** Reserves an open cell for the unit; false when blocked or held by another unit. */
    public final boolean placeActor(int x, int y, Unit unit) {
        if (!isOpen(x, y) || (this.actors[x][y] != null && this.actors[x][y] != unit)) {
            return false;
        }
        this.actors[x][y] = unit;
        return true;
    }

    /** Effect at map pixel x, y: kind 0 a hit burst, kind 1 the flash of an area attack. */
    public final void spawnEffect(int x, int y, boolean hit, int kind) {
        this.effects.addElement(new int[]{x, y, kind, 0, hit ? 1 : 0});
    }

    /**
     * The damage base give or take a tenth; half again against the type the attacker counters,
     * a quarter less against the type that counters it.
     */
    public final int rollDamage(int base, boolean strong, boolean weak) {
        int damage = base * (90 + Math.abs(GameCanvas.random.nextInt()) % 21) / 100;
        if (strong) {
            damage = damage * 3 / 2;
        } else if (weak) {
            damage = damage * 3 / 4;
        }
        return Math.max(1, damage);
    }

    /** A kill by the hero: its bounty counts twice. */
    public final void addDefeated(int type) {
        this.bounty += KINDS[kindOf(type)][6];
    }

    /** A kill by the player's side: one enemy fewer. */
    public final void removeDefeated(int type) {
        this.enemiesLeft--;
        this.kills++;
        this.bounty += KINDS[kindOf(type)][6];
        playSoundByIndex(0);
    }

    /** 0 a kill, 1 an order, 2 victory, 3 defeat, 4 an area attack. */
    public final void playSoundByIndex(int index) {
        if (this.game.soundOn && this.sound != null) {
            this.sound.play(this.soundFiles[index], 1);
        }
    }

    public final Sprite getSprite(byte index) {
        return this.sheets[index];
    }

    /** The ground mark under a unit, in its side's colour. */
    public final void paintSprite(Graphics g, int type, int x, int y, int facing) {
        g.setColor((type >= 8 && type <= 10) ? 0x801010 : 0x103080);
        g.fillArc(x + 4, y + 22, 24, 9, 0, 360);
    }

    /** One dot per rank, under the health bar. */
    public final void paintRepeatedTile(Graphics g, int x, int y, int count) {
        for (int i = 0; i < count; i++) {
            this.dot.setPosition(x + i * (this.dot.width + 1), y + 4);
            this.dot.paint(g);
        }
    }

    /**
     * A shot in flight: progress percent along the half circle of radius round origin (map
     * pixels), from the shooter's side to the side of direction (0 up, clockwise in eighths).
     */
    public final void paintArc(Graphics g, int[] origin, int radius, int direction, int progress) {
        double end = Math.toRadians(90 - 45 * direction);
        double start = end + Math.PI;
        // bends over the upper side where there is one
        double sweep = Math.sin(start - Math.PI / 2) >= Math.sin(start + Math.PI / 2) ? -Math.PI : Math.PI;
        double angle = start + sweep * progress / 100;
        int px = origin[0] + (int) (radius * Math.cos(angle)) + this.cameraOffset[0];
        int py = origin[1] - (int) (radius * Math.sin(angle)) + this.cameraOffset[1];
        g.setColor(0xFFF0A0);
        g.fillRect(px - 2, py - 2, 4, 4);
    }

    public final void update() {
        if (this.popup != null && this.popup.kind == 3) {
            return;
        }
        this.ticks++;
        if (this.map.mode == 2 && this.map.atEdge) {
            this.map.mode = 1;
            this.map.enabled = this.result == 0;
        }
        this.map.update();
        this.cameraOffset[0] = this.map.getScrollX();
        this.cameraOffset[1] = this.map.getScrollY();
        if (this.result == 0) {
            for (int i = 0; i < this.units.size(); i++) {
                think((Unit) this.units.elementAt(i));
            }
        }
        for (int i = 0; i < this.units.size(); i++) {
            ((Unit) this.units.elementAt(i)).update();
        }
        for (int i = this.effects.size() - 1; i >= 0; i--) {
            int[] effect = (int[]) this.effects.elementAt(i);
            if (++effect[3] > 8) {
                this.effects.removeElementAt(i);
            }
        }
        if (this.selected != null && this.selected.hidden) {
            select(null);
        }
        if (this.result == 0) {
            int outcome = checkResult();
            if (outcome != 0) {
                finish(outcome);
            }
        }
    }

    /** 1 when no enemy is left, -1 when the hero has fallen, else 0. */
    final int checkResult() {
        if (this.enemiesLeft <= 0) {
            return 1;
        }
        if (this.hero.hidden) {
            return -1;
        }
        return 0;
    }

    /** Decides a resting unit's next step from its state; moving units carry on by themselves. */
    private void think(Unit u) {
        if (u.removed || u.hidden || !u.isAtRest()) {
            return;
        }
        if (u.pendingMoveKind == 1) {
            // a move order: a path to nextPosition, as commands for the player's units
            u.pendingMoveKind = 0;
            u.detachFromTarget();
            u.pathQueue.removeAllElements();
            u.commandQueue.removeAllElements();
            Vector path = new Vector();
            if (findPath(u, u.nextPosition[0], u.nextPosition[1], null, path)) {
                for (int i = 0; i < path.size(); i++) {
                    if (u.behavior == 2) {
                        u.queueCommand((byte[]) path.elementAt(i));
                    } else {
                        u.pathQueue.addElement(path.elementAt(i));
                    }
                }
                u.setState(u.behavior == 2 ? 2 : 1);
            } else {
                u.reset();
            }
        } else if (u.pendingMoveKind == 2) {
            // an attack (or, for a healer, a heal) order on targetUnit
            u.pendingMoveKind = 0;
            u.pathQueue.removeAllElements();
            u.commandQueue.removeAllElements();
            u.setState(u.type == 15 ? 13 : 4);
        }
        switch (u.state) {
            case 0:
            case 12:
                lookAround(u);
                break;
            case 1:
            case 2: {
                Vector queue = u.behavior == 2 ? u.commandQueue : u.pathQueue;
                if (queue.isEmpty()) {
                    u.savePosition();
                    u.reset();
                } else {
                    step(u, (byte[]) queue.elementAt(0));
                }
                break;
            }
            case 4:
            case 13:
                chase(u);
                break;
            case 3:
            case 15:
                fight(u);
                break;
            case 7:
            case 8:
            case 14:
                waitBlocked(u);
                break;
        }
    }

    private void step(Unit u, byte[] cell) {
        if (Math.abs(cell[0] - u.position[0]) + Math.abs(cell[1] - u.position[1]) != 1) {
            u.pathQueue.removeAllElements();
            u.commandQueue.removeAllElements();
            u.reset();
            return;
        }
        u.moveTo(cell[0], cell[1]);
    }

    private boolean alive(Unit u) {
        return u != null && !u.hidden && !u.removed;
    }

    private boolean wanted(Unit u, Unit target) {
        return alive(target) && (u.type != 15 || target.health < target.maxHealth);
    }

    private void chase(Unit u) {
        Unit target = u.targetUnit;
        if (!wanted(u, target)) {
            drop(u);
            return;
        }
        if (u.behavior == 0 && distance(u.lastPosition[0], u.lastPosition[1], u.position[0], u.position[1]) > LEASH) {
            goHome(u);
            return;
        }
        if (inRange(u, u.position[0], u.position[1], target)) {
            u.pathQueue.removeAllElements();
            u.setFacing(facingTo(u, target));
            u.setState(u.type == 15 ? 15 : 3);
            return;
        }
        u.pathQueue.removeAllElements();
        if (holds(u, target)) {
            u.previousState = u.state;
            u.setState(8);
            u.resetIdle();
        } else if (findPath(u, target.position[0], target.position[1], target, u.pathQueue)) {
            step(u, (byte[]) u.pathQueue.elementAt(0));
        } else {
            u.previousState = u.state;
            u.setState(u.state == 13 ? 14 : 8);
            u.resetIdle();
        }
    }

    /**
     * An enemy stays put while one of the player's units it is after is coming for it, so that the
     * two do not keep stepping round each other.
     */
    private boolean holds(Unit u, Unit target) {
        return u.behavior != 2 && target.behavior == 2 && target.targetUnit == u && (target.state == 4 || target.state == 8);
    }

    private void fight(Unit u) {
        Unit target = u.targetUnit;
        if (!wanted(u, target)) {
            drop(u);
        } else if (!inRange(u, u.position[0], u.position[1], target)) {
            u.setState(u.state == 15 ? 13 : 4);
            chase(u);
        } else {
            u.setFacing(facingTo(u, target));
            if (u.type == 6 || u.type == 10) {
                u.updateAttackGeometry(true);
            }
        }
    }

    private void waitBlocked(Unit u) {
        if (u.isReady()) {
            // waited long enough: the order is given up
            u.commandQueue.removeAllElements();
            drop(u);
            return;
        }
        if (this.ticks % 4 != 0) {
            return;
        }
        if (u.state == 7) {
            Vector queue = u.behavior == 2 ? u.commandQueue : u.pathQueue;
            if (queue.isEmpty()) {
                u.reset();
            } else {
                step(u, (byte[]) queue.elementAt(0));
            }
        } else {
            Unit target = u.targetUnit;
            if (!wanted(u, target)) {
                drop(u);
            } else if (inRange(u, u.position[0], u.position[1], target)) {
                u.setFacing(facingTo(u, target));
                u.setState(u.state == 14 ? 15 : 3);
            } else if (!holds(u, target)) {
                u.pathQueue.removeAllElements();
                if (findPath(u, target.position[0], target.position[1], target, u.pathQueue)) {
                    step(u, (byte[]) u.pathQueue.elementAt(0));
                }
            }
        }
    }

    /** Ends the unit's order and lets it look for the next one. */
    private void drop(Unit u) {
        u.detachFromTarget();
        u.pathQueue.removeAllElements();
        u.reset();
        lookAround(u);
    }

    private void goHome(Unit u) {
        u.detachFromTarget();
        u.reset();
        u.setPendingMove(new byte[]{u.lastPosition[0], u.lastPosition[1]}, 1);
    }

    /**
     * An idle unit's own choice: a healer tends a hurt neighbour, the player's units take on an
     * enemy within reach, guards one near their post, assaulters the nearest anywhere.
     */
    private void lookAround(Unit u) {
        Unit best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < this.units.size(); i++) {
            Unit other = (Unit) this.units.elementAt(i);
            if (other == u || !alive(other)) {
                continue;
            }
            boolean fits;
            if (u.type == 15) {
                fits = other.team == u.team && other.health < other.maxHealth && inRange(u, u.position[0], u.position[1], other);
            } else if (other.team == u.team) {
                fits = false;
            } else if (u.behavior == 2) {
                fits = inRange(u, u.position[0], u.position[1], other);
            } else if (u.behavior == 0) {
                fits = distance(u.lastPosition[0], u.lastPosition[1], other.position[0], other.position[1]) <= GUARD_RANGE;
            } else {
                fits = true;
            }
            int d = distance(u.position[0], u.position[1], other.position[0], other.position[1]);
            if (fits && d < bestDistance) {
                best = other;
                bestDistance = d;
            }
        }
        if (best != null) {
            u.setTarget(best);
        } else if (u.behavior == 0 && (u.position[0] != u.lastPosition[0] || u.position[1] != u.lastPosition[1])) {
            goHome(u);
        }
    }

    private int distance(int x1, int y1, int x2, int y2) {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    /**
     * Whether u at x, y reaches target: the four neighbours for fighters and healers; archers also
     * the diagonals and up to three cells along a row or column.
     */
    final boolean inRange(Unit u, int x, int y, Unit target) {
        int dx = Math.abs(x - target.position[0]);
        int dy = Math.abs(y - target.position[1]);
        if (u.type == 6 || u.type == 10) {
            return (dx <= 1 && dy <= 1 && dx + dy > 0) || (dx == 0 && dy > 0 && dy <= 3) || (dy == 0 && dx > 0 && dx <= 3);
        }
        return dx + dy == 1;
    }

    private int facingTo(Unit u, Unit target) {
        int dx = target.position[0] - u.position[0];
        int dy = target.position[1] - u.position[1];
        if (Math.abs(dx) > Math.abs(dy)) {
            return dx > 0 ? 3 : 2;
        }
        return dy > 0 ? 1 : 0;
    }

    /**
     * Breadth-first path over open cells from u's cell to gx, gy, or (with a target) to a cell from
     * which u reaches the target. Cells held by other units are avoided where a way round exists.
     * The steps (byte[] x, y) go into path; false when there is no way.
     */
    private boolean findPath(Unit u, int gx, int gy, Unit target, Vector path) {
        int size = this.cols * this.rows;
        for (int pass = 0; pass < 2; pass++) {
            int[] from = new int[size];
            for (int i = 0; i < size; i++) {
                from[i] = -1;
            }
            int[] queue = new int[size];
            int head = 0;
            int tail = 0;
            int start = u.position[1] * this.cols + u.position[0];
            from[start] = start;
            queue[tail++] = start;
            int goal = -1;
            while (head < tail) {
                int cell = queue[head++];
                int cx = cell % this.cols;
                int cy = cell / this.cols;
                if (target != null ? inRange(u, cx, cy, target) : (cx == gx && cy == gy)) {
                    goal = cell;
                    break;
                }
                for (int d = 0; d < 4; d++) {
                    int nx = cx + (d == 0 ? 1 : d == 1 ? -1 : 0);
                    int ny = cy + (d == 2 ? 1 : d == 3 ? -1 : 0);
                    if (!isOpen(nx, ny) || from[ny * this.cols + nx] != -1) {
                        continue;
                    }
                    if (pass == 0 && this.actors[nx][ny] != null && this.actors[nx][ny] != u) {
                        continue;
                    }
                    from[ny * this.cols + nx] = cell;
                    queue[tail++] = ny * this.cols + nx;
                }
            }
            if (goal >= 0) {
                for (int cell = goal; cell != start; cell = from[cell]) {
                    path.insertElementAt(new byte[]{(byte) (cell % this.cols), (byte) (cell / this.cols)}, 0);
                }
                return true;
            }
        }
        return false;
    }

    private void select(Unit u) {
        this.selected = u;
        setTitles(GameCanvas.labelOptions, u == null ? null : GameCanvas.labelCancel);
    }

    /** The unit on a cell, unless it is hidden. */
    private Unit visibleActorAt(int cx, int cy) {
        Unit there = actorAt(cx, cy);
        return there != null && there.hidden ? null : there;
    }

    /** Fire on the cursor's cell: pick a unit, or give the picked one its order. */
    private void order() {
        int cx = this.map.pos[0] / 32;
        int cy = this.map.pos[1] / 32;
        Unit there = visibleActorAt(cx, cy);
        if (this.selected == null) {
            if (there != null && there.team == 0) {
                select(there);
                playSoundByIndex(1);
            }
        } else if (there == this.selected) {
            select(null);
        } else if (there != null && there.team != 0) {
            if (this.selected.type != 15) {
                this.selected.setTarget(there);
                select(null);
                playSoundByIndex(1);
            }
        } else if (there != null) {
            if (this.selected.type == 15) {
                this.selected.setTarget(there);
                select(null);
                playSoundByIndex(1);
            } else {
                select(there);
            }
        } else if (isOpen(cx, cy)) {
            this.selected.setPendingMove(new byte[]{(byte) cx, (byte) cy}, 0);
            select(null);
            playSoundByIndex(1);
        }
    }

    /** The cursor frame: 0 free, 1 own unit, 2 attack, 3 move here, 4 blocked, 7 heal. */
    private int cursorAction() {
        int cx = this.map.pos[0] / 32;
        int cy = this.map.pos[1] / 32;
        Unit there = visibleActorAt(cx, cy);
        if (this.selected == null) {
            return (there != null && there.team == 0) ? 1 : 0;
        }
        if (there == null) {
            return isOpen(cx, cy) ? 3 : 4;
        }
        if (there.team != 0) {
            return this.selected.type == 15 ? 4 : 2;
        }
        return (this.selected.type == 15 && there != this.selected) ? 7 : 1;
    }

    /** The result: rewards and progress are kept at once, the popup leads on. */
    private void finish(int outcome) {
        this.result = outcome;
        select(null);
        this.map.enabled = false;
        int reward = 0;
        if (outcome > 0) {
            reward = this.bounty + 150 + 50 * this.level;
            if (!this.replay) {
                this.game.addCoins(this.bounty);
                this.game.maxScore += reward;
                this.game.saveProgress();
            }
        }
        String body = this.host.replaceText(this.game.loadText("B3"), "(x)", String.valueOf(this.kills));
        if (outcome > 0) {
            body = body + "\n" + this.host.replaceText(this.game.loadText("B4"), "(x)", String.valueOf(reward));
        }
        showPopup((byte) (outcome > 0 ? 1 : 2), this.game.loadText(outcome > 0 ? "B0" : "B1"), body, new int[]{this.kills, reward});
        setTitles(null, GameCanvas.labelNext);
        playSoundByIndex(outcome > 0 ? 2 : 3);
    }

    private void showPopup(byte kind, String title, String body, int[] values) {
        this.popup = new Record(this, kind, title, this.game.font.wrapText(title, TextList.panelSize[0]), true, null, body, false, values, 0, this.level);
        this.game.stage.resetPaint();
        this.game.stage.setText(body, GameCanvas.layoutX, GameCanvas.layoutY, false);
    }

    private void closePopup() {
        Record.clear(this.popup);
        this.popup = null;
    }

    /**
     * After the result: a replay returns to the menu; a won campaign level goes to the shop (or,
     * unpaid, to the purchase screen); a defeat or the last level won ends the campaign with the
     * high-score entry.
     */
    private void proceed() {
        if (this.replay) {
            this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), null));
        } else if (this.result > 0 && this.game.level < 10) {
            this.host.sendMessage(Message.create(this.game.licensed ? GameCanvas.shopMsgType : "bpi", null));
        } else {
            int score = this.game.coins + (this.result < 0 ? this.bounty : 0);
            this.game.currentLevelIndex = this.mode;
            this.game.resetGame(true);
            // Only a score that beats the table's last row asks for a name (as addHighScore ranks)
            if (score > Integer.parseInt(GameCanvas.highScores[this.mode][4][1])) {
                this.host.sendMessage(Message.create(GameCanvas.loadMsgType, new byte[][]{String.valueOf(score).getBytes()}));
            } else {
                this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), null));
            }
        }
        setTitles(null, null);
        this.host.showScene(this.name);
    }

    public final void paint(Graphics g) {
        g.setColor(0x4A7A2A);
        g.fillRect(0, 0, this.host.getWidth(), this.host.getHeight());
        this.map.paintLayers(g);
        if (this.result == 0 && this.map.mode != 2) {
            this.map.paintSprites(g, cursorAction(), this.cursorOffset);
        }
        for (int y = 0; y < this.rows; y++) {
            for (int i = 0; i < this.units.size(); i++) {
                Unit u = (Unit) this.units.elementAt(i);
                if (!u.removed && u.position[1] == y) {
                    u.paint(g);
                }
            }
        }
        for (int i = 0; i < this.effects.size(); i++) {
            int[] effect = (int[]) this.effects.elementAt(i);
            int size = (effect[4] == 1 ? 12 : 20) + effect[3] * 2;
            g.setColor(effect[2] == 0 ? 0xFFA020 : 0xFFFFFF);
            g.drawArc(effect[0] + 16 - size / 2 + this.cameraOffset[0], effect[1] + 16 - size / 2 + this.cameraOffset[1], size, size, 0, 360);
        }
        for (int i = 0; i < this.units.size(); i++) {
            Unit u = (Unit) this.units.elementAt(i);
            if (!u.removed) {
                u.paintHealthBar(g);
            }
        }
        if (this.selected != null) {
            g.setColor(0xFFFF40);
            g.drawRect(this.selected.position[0] * 32 + this.selected.offset[0] + this.cameraOffset[0], this.selected.position[1] * 32 + this.selected.offset[1] + this.cameraOffset[1], 31, 31);
        }
        this.game.font.selectFrame(1);
        this.game.font.drawText(g, this.levelName + "  " + this.enemiesLeft, 4, 2);
        if (this.popup != null) {
            this.game.stage.paintPanelText(g, 20, 186, true, true, null, this.popup.lines, true, true);
        }
        this.game.drawSoftKeys(g, this.title, this.caption);
    }

    public final void onKeys(int[] keys) {
        if (this.popup != null) {
            if (keys[0] == -5) {
                onCommand(-7, this.caption);
            }
            return;
        }
        if (keys[0] == -5) {
            if (this.result == 0) {
                order();
            }
        } else {
            this.map.resetHold();
            this.map.handleKey(keys[0], false);
        }
    }

    public final void onKeyHeld(int[] keys) {
        if (this.popup == null) {
            this.map.handleKey(keys[0], true);
        }
    }

    public final void onCommand(int code, String label) {
        if (this.popup != null && this.popup.kind == 3) {
            if (GameCanvas.labelYes.equals(label)) {
                // the battle is left without saving
                closePopup();
                setTitles(null, null);
                this.host.sendMessage(new Message(2, GameCanvas.screenMsgType, "a".getBytes(), null));
                this.host.showScene(this.name);
            } else {
                closePopup();
                select(this.selected);
            }
        } else if (this.popup != null) {
            if (GameCanvas.labelNext.equals(label)) {
                proceed();
            }
        } else if (GameCanvas.labelCancel.equals(label)) {
            select(null);
        } else if (GameCanvas.labelOptions.equals(label)) {
            showPopup((byte) 3, this.game.loadText("B2"), "", null);
            setTitles(GameCanvas.labelYes, GameCanvas.labelNo);
        }
    }

    public final void onMessage(Message message) {
    }

    public final void release() {
        for (int i = 0; i < this.units.size(); i++) {
            ((Unit) this.units.elementAt(i)).release();
        }
        this.units.removeAllElements();
        this.units = null;
        this.hero = null;
        this.selected = null;
        this.actors = null;
        this.terrain = null;
        this.effects = null;
        this.map.release();
        this.map = null;
        // sheets 1-3 and 5-7 are the host's, shared with the menus and the shop
        this.sheets[0].release();
        this.sheets[4].release();
        this.sheets = null;
        this.dot.release();
        this.attackCursor.release();
        this.healCursor.release();
        this.dot = null;
        this.attackCursor = null;
        this.healCursor = null;
        if (this.popup != null) {
            closePopup();
        }
        this.sound.unloadAll();
        this.sound = null;
    }
}
