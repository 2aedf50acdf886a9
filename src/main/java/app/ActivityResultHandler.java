package app;

import androidx.activity.result.ActivityResultCallback;

import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdRefreshCallback;
import app.callbacks.LanguageOrMenuClickListener;
import app.config.AdConfig;
import app.musicplayer.ui.GridRecyclerFragment;
import app.ui.adapters.LanguageListAdapter;
import app.video.list.Video;
import video.player.media.player.videomedia.tikitvideoplayer.activity.ShortPlayActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;

/**
 * Switch-style callback: mode says what target is and which role is used. As an ad callback
 * (onRefresh): 11 (LanguageOrMenuClickListener), 12, 15, 16. As an activity-result callback: 10,
 * 14, 17. As scroll callbacks: 13.
 */
public final class ActivityResultHandler implements AdRefreshCallback, ActivityResultCallback, ObservableScrollViewCallbacks {
    public final Object target;
    public final int mode;
    public Object callback;

    public ActivityResultHandler(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onRefresh() {
        switch (this.mode) {
            case 15:
                // Back on the now-playing screen, after the interstitial: leave it.
                ((android.app.Activity) this.target).finish();
                return;
            case 11: {
                // Short-clip tap (after the interstitial): the clip plays and shares from its file.
                LanguageOrMenuClickListener listener = (LanguageOrMenuClickListener) this.target;
                Video video = (Video) listener.data;
                AppCompatActivity activity = ((LanguageListAdapter) listener.owner).activity;
                AdConfig.videoUri = video.originalPath;
                AdConfig.shareVideoPath = video.originalPath;
                activity.startActivity(new Intent(activity, ShortPlayActivity.class));
                return;
            }
            case 12:
            case 16:
                // Back on the album (12) or playlist (16) screen, after the interstitial: leave it.
                ((android.app.Activity) this.target).finish();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.mode) {
            case 14:
                // The system delete request of the genre screen: reload its songs once it is done.
                if (((androidx.activity.result.ActivityResult) result).getResultCode() == android.app.Activity.RESULT_OK) {
                    GenreDetailActivity genre = (GenreDetailActivity) this.target;
                    genre.getSupportLoaderManager().restartLoader(4, null, genre);
                }
                return;
            case 17:
                // The system delete request of the songs tab: reload the tab once it is done.
                if (((androidx.activity.result.ActivityResult) result).getResultCode() == android.app.Activity.RESULT_OK) {
                    ((GridRecyclerFragment) this.target).startLoader();
                }
                return;
            case 10:
            default:
                return;
        }
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        switch (this.mode) {
            case 13:
            default:
                return;
        }
    }

    @Override
    public final void onDownMotionEvent() {
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {
        switch (this.mode) {
            case 13:
            default:
                return;
        }
    }
}
