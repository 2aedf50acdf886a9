package remote;

import java.util.List;
import java.util.Random;
import java.util.WeakHashMap;

import model.Song;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * The bound MusicService for every screen, and calls on it that do nothing (or give neutral values)
 * while no screen is bound.
 */
public final class MusicServiceHolder {
    public static MusicService service;
    /**
     * Context wrapper of each bound screen to its connection (BasePlaybackActivity).
     */
    public static final WeakHashMap connections = new WeakHashMap();

    public static boolean isPlaying() {
        return service != null && service.isPlaying();
    }

    public static int getRepeatMode() {
        return service != null ? service.repeatMode : 0;
    }

    public static Song getCurrentSong() {
        return service != null ? service.getCurrentSong() : Song.EMPTY;
    }

    public static int getSongProgressMillis() {
        return service != null ? service.getSongProgressMillis() : 0;
    }

    public static int getSongDurationMillis() {
        return service != null ? service.getSongDurationMillis() : 0;
    }

    /**
     * Plays songs from position on (in shuffle mode the queue is shuffled with that song first).
     */
    public static void playAll(int position, List<Song> songs) {
        if (service != null && !songs.isEmpty()) {
            service.openQueue(songs, position, true);
        }
    }

    /**
     * Turns shuffle on and plays songs from a random one.
     */
    public static void shuffleAll(List<Song> songs) {
        if (service != null && !songs.isEmpty()) {
            service.openQueue(songs, new Random().nextInt(songs.size()), true);
            service.setShuffleMode(1);
        }
    }

    public static void removeSong(Song song) {
        if (service != null) {
            service.removeSong(song);
        }
    }
}
