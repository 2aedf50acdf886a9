package playback;

/**
 * Receives the playing song's position and duration (ms) from MusicPlayerController; the
 * now-playing screen implements it.
 */
public interface PlaybackCallbacks {
    void onProgressUpdate(int progress, int total);
}
