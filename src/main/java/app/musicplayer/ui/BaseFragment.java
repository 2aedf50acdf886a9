package app.musicplayer.ui;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.playback.ui.BasePlaybackActivity;
import listeners.PlaybackListener;

/**
 * Fragment of a music screen: while attached it is one of the host activity's playback listeners,
 * so it hears of service, queue, play state and media-store changes.
 */
public class BaseFragment extends Fragment implements PlaybackListener {

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BasePlaybackActivity) {
            ((BasePlaybackActivity) context).listeners.add(this);
        }
    }

    @Override
    public void onDetach() {
        if (getActivity() instanceof BasePlaybackActivity) {
            ((BasePlaybackActivity) getActivity()).listeners.remove(this);
        }
        super.onDetach();
    }

    @Override
    public void onServiceConnected() {
    }

    @Override
    public void onServiceDisconnected() {
    }

    @Override
    public void onQueueChanged() {
    }

    @Override
    public void onPlayStateChanged() {
    }

    @Override
    public void onRepeatModeChanged() {
    }

    @Override
    public void onShuffleModeChanged() {
    }

    @Override
    public void onMetaChanged() {
    }

    @Override
    public void onMediaStoreChanged() {
    }
}
