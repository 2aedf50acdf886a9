package playback;

/**
 * The mini player's view of the music service: the song changed, the service (re)connected, the
 * play state changed, and the progress (ms) reported by MusicPlayerController.
 */
public interface MusicServiceListener {
    void onTrackChanged();

    void onSessionChanged();

    void onPlayStateChanged();

    void onProgressChanged(int progress, int max);
}
