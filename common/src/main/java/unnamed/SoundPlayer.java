/*
 * Keeps one Player per file name, loaded from a resource or a byte array, and treats at most one
 * of them, currentSound, as a background track. play stops and rewinds every other player, then
 * starts the named one on a new thread, at lowVolume for the background track and normalVolume
 * otherwise. pause stops the background track without rewinding it, and resume restarts it only if
 * it had been played. The enabled switch is static, so it applies to every instance.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class SoundPlayer {
    
    private static String WAV_MIME = "audio/x-wav";
    private static String MP3_MIME = "audio/mp3";
    private static String MIDI_MIME = "audio/midi";
    private String currentSound;
    private static boolean enabled = true;
    private static int normalVolume = 100;
    private static int lowVolume = 80;
    private Hashtable players;
    /**
     * Set when the background track is played, and cleared by stopAll(true) or by unloading that
     * track; resume depends on it.
     */
    private boolean wasPlaying;

    public SoundPlayer() {
        this.currentSound = null;
        this.wasPlaying = false;
        this.players = new Hashtable();
    }

    /**
     * Null or already loaded names are ignored, and any failure leaves the name unloaded.
     * background marks the name as currentSound (the background track); nothing is started.
     */
    public final void load(String fileName, byte[] audioData,
            boolean background) {
        if (fileName == null || this.players.containsKey(fileName)) {
            return;
        }
        ByteArrayInputStream stream = null;
        InputStream resStream = null;
        Player player = null;
        try {
            if (audioData == null) {
                // Resource names are made absolute, so the lookup doesn't depend on this class's
                // package.
                resStream = this.getClass().getResourceAsStream(
                        (fileName.charAt(0) == '/') ? fileName : "/" + fileName);
                if (resStream == null) {
                    return;
                }
            } else {
                stream = new ByteArrayInputStream(audioData);
            }
            // The MIME type comes from the file extension; an unknown extension passes null and
            // leaves the type to Manager.
            player = Manager.createPlayer((audioData == null) ? resStream
                    : stream, this.mimeTypeFor(fileName));

            // The player is stored only after it prefetches, so a failure here goes to the catch
            // and nothing is cached.
            player.prefetch();
            player.realize();
            this.players.put(fileName, player);
            if (background) {
                this.currentSound = (this.currentSound == null) ? new String(
                        fileName) : fileName;
            }
        } catch (Exception e) {
            if (player != null) {
                player.close();
            }
        }
    }

    /**
     * Matching is case-sensitive, so "SONG.WAV" maps to null, and a name with no dot is compared
     * as a whole.
     */
    private String mimeTypeFor(String fileName) {
        if (fileName == null) {
            return null;
        }
        String extension = fileName.substring(fileName.lastIndexOf('.') + 1);
        if (extension.equals("wav")) {
            return WAV_MIME;
        } else if (extension.equals("mp3")) {
            return MP3_MIME;
        } else if (extension.equals("mid")) {
            return MIDI_MIME;
        } else if (extension.equals("midi")) {
            return MIDI_MIME;
        }
        return null;
    }

    /**
     * stopAll runs on the caller's thread first, so other sounds stop before the new one starts. A
     * name that was never loaded fails inside the thread, where the exception is swallowed.
     */
    public final void play(final String fileName, int loopTimes) {
        if (enabled && fileName != null) {
            // Playing the background track marks it, so resume can restart it after pause.
            if (fileName.equals(this.currentSound)) {
                this.wasPlaying = true;
            }
            this.stopAll(false);
            new Thread() {
                private final String name = fileName;
                private final int loops = loopTimes;
                
                public final void run() {
                    try {
                        Player player = (Player) SoundPlayer.getPlayers(SoundPlayer.this).get(
                                name);
                        VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
                        if (vc != null) {
                            vc.setLevel((SoundPlayer.getCurrentSound(SoundPlayer.this) == null) ? SoundPlayer.getNormalVolume() : (SoundPlayer.getCurrentSound(SoundPlayer.this).equals(
                                    name) ? SoundPlayer.getLowVolume() : SoundPlayer.getNormalVolume()));
                        }
                        player.setLoopCount(this.loops);

                        player.start();
                    } catch (Exception e) {
                    }
                }
            }.start();
        }
    }

    /**
     * Other players are stopped and rewound, but the background track is only stopped, so resume
     * continues from the same point.
     */
    public final void pause() {
        this.stopAll(false);
        if (this.currentSound != null) {
            try {
                ((Player) this.players.get(this.currentSound)).stop();
            } catch (Exception e) {
            }
        }
    }

    public final void resume() {
        if (this.currentSound != null && enabled && this.wasPlaying) {
            try {
                Player player = (Player) this.players.get(this.currentSound);
                if (player != null) {
                    player.start();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * An unknown name throws inside the try and changes nothing; unloading the background track
     * also clears the resume state.
     */
    public final void unload(String fileName) {
        if (fileName == null) {
            return;
        }
        try {
            Player player = (Player) this.players.get(fileName);
            player.deallocate();
            player.close();
            this.players.remove(fileName);
            if (fileName.equals(this.currentSound)) {
                this.currentSound = null;
                this.wasPlaying = false;
            }
        } catch (Exception e) {
        }
    }

    public final void unloadAll() {
        this.stopAll(true);
        // Keys are copied out first because unload removes entries from the table being walked.
        String[] names = new String[this.players.size()];
        int keyCount = 0;
        for (Enumeration keys = this.players.keys(); keys.hasMoreElements(); keyCount++) {
            names[keyCount] = (String) keys.nextElement();
        }
        for (int i = 0; i < names.length; i++) {
            this.unload(names[i]);
        }
        this.players.clear();
    }

    public static final void setEnabled(boolean state) {
        enabled = state;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final void release() {
        this.players.clear();
        this.players = null;
    }

    /**
     * With false, the background track keeps playing and wasPlaying is kept. Each player's failure
     * is caught, so the remaining players are still stopped.
     */
    public final void stopAll(boolean stopCurrentToo) {
        if (stopCurrentToo) {
            this.wasPlaying = false;
        }
        Enumeration keys = this.players.keys();
        Player player = null;
        while (keys.hasMoreElements()) {
            String name = (String) keys.nextElement();
            try {
                if (stopCurrentToo || this.currentSound == null
                        || !name.equals(this.currentSound)) {
                    (player = (Player) this.players.get(name)).stop();
                    player.setMediaTime(0);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Static accessors read by the playback thread started in play.
     */
    public static final Hashtable getPlayers(SoundPlayer soundPlayer) {
        return soundPlayer.players;
    }

    public static final String getCurrentSound(SoundPlayer soundPlayer) {
        return soundPlayer.currentSound;
    }

    public static final int getNormalVolume() {
        return normalVolume;
    }

    public static final int getLowVolume() {
        return lowVolume;
    }
}
