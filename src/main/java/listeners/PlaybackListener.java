package listeners;

/**
 * Playback events a BasePlaybackActivity passes on to the listeners it holds.
 */
public interface PlaybackListener {
    void onServiceConnected();

    void onServiceDisconnected();

    void onQueueChanged();

    void onPlayStateChanged();

    void onRepeatModeChanged();

    void onShuffleModeChanged();

    void onMetaChanged();

    void onMediaStoreChanged();
}
