/*
 * Plays the one video whose address is held in AdConfig.videoUri, with the media controller shown
 * from the start and an optional native ad. It uses the player variant of the shared setup. Two
 * back views share one listener class with codes 0 and 1. On system back it stops playback and
 * then hands control to the interstitial manager.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.tasks.AdLaunchRunnable;

import app.window.WindowInsetsDispatcher;

import app.callbacks.BaseActivity;
import app.callbacks.ShortPlayClickListener;

import app.ads.InterstitialAdManager;
import app.ads.NativeAdHelper;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;

import com.facebook.shimmer.ShimmerFrameLayout;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalMediaController;
import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalVideoView;

public class ShortPlayActivity extends BaseActivity {

    public UniversalVideoView videoView;
    public ImageView backButton;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_short_play);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(8));

        AdConfig.setupPlayerActivity(this);
        backButton = findViewById(R.id.back_buttonn);
        ImageView back_button = findViewById(R.id.back_button);
        videoView = findViewById(R.id.videoView);
        UniversalMediaController mediaController = findViewById(R.id.media_controller);
        videoView.setMediaController(mediaController);
        // show is called right away, so the controls appear before the user touches the video.
        mediaController.show();
        ShimmerFrameLayout frameLayout = findViewById(R.id.shimmer_container);

        LinearLayout linearLayout = findViewById(R.id.fl_delete_ads);
        // When native ads are disabled, the shimmer placeholder is hidden so no empty loading area
        // stays on screen.
        if (AdConfig.nativeAdEnabled) {
            NativeAdHelper.loadNativeAd(this, linearLayout, frameLayout);
        } else {
            frameLayout.setVisibility(View.GONE);
        }

        back_button.setOnClickListener(new ShortPlayClickListener(this,0));

        // When videoUri is null, nothing is loaded and the player stays idle.
        if (AdConfig.videoUri != null) {
            videoView.setVideoURI(Uri.parse(AdConfig.videoUri));
            videoView.start();
        }
        backButton.setOnClickListener(new ShortPlayClickListener(this,1));

    }

    @Override
    public final void onBackPressed() {
        // Playback stops first, so the video is not still running when the interstitial step
        // starts. super is not called, so leaving this screen depends on the runnable with code
        // 13.
        videoView.stopPlayback();
        InterstitialAdManager.showInterstitialIfEnabled(this, new AdLaunchRunnable(this,13));
    }
}
