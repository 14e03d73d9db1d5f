package unnamed;

/**
 * A pausable clock for the game's music time: getPosition() is the milliseconds played since the
 * start position, not counting paused time.
 */
public final class MusicPlayer {
    private long position;
    private long startedAt;
    private boolean paused;

    private MusicPlayer(long position) {
        this.position = position;
        this.startedAt = System.currentTimeMillis();
    }

    public static MusicPlayer start(long position) {
        return new MusicPlayer(position);
    }

    public void pause() {
        if (!this.paused) {
            this.position = this.getPosition();
            this.paused = true;
        }
    }

    public void resume() {
        if (this.paused) {
            this.startedAt = System.currentTimeMillis();
            this.paused = false;
        }
    }

    public long getPosition() {
        if (this.paused) {
            return this.position;
        }
        return this.position + System.currentTimeMillis() - this.startedAt;
    }
}
