/*
 * Shows the videos of one media bucket, whose id arrives in the "video_bucket_id" extra, loading
 * them through a LoadVideosTask that holds this activity. The delete launcher and the back press
 * share DeleteResultCallback. A granted delete request shows a message and runs a fresh
 * LoadVideosTask, while the back press hands the callback to the interstitial manager, and its
 * onRefresh finishes the activity. Returning to the screen redraws the list once an adapter
 * exists.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.callbacks.BaseActivity;
import app.config.AdConfig;
import app.window.WindowInsetsDispatcher;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;

public class SubVideoActivity extends BaseActivity {
    public static final int DEFAULT_BUCKET = 0;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public LinearLayout adContainer;
    public TextView titleView;
    public VideoAdapter adapter;
    public ImageView backButton;
    /**
     * Typed as Object so entries other than VideoInfo can sit in the list; VideoItemClickHandler
     * acts only on VideoInfo entries.
     */
    public ArrayList<Object> list = new ArrayList();
    public int viewMode;
    public int pageIndex;
    public ShimmerFrameLayout shimmerLayout;
    public String bucketId = "";

    /**
     * Registered in a field initializer so registration happens before the activity starts, as the
     * Activity Result API requires.
     */
    public final ActivityResultLauncher deleteLauncher = this.registerForActivityResult(
            new ActivityResultContracts.StartIntentSenderForResult(), new DeleteResultCallback(this)
    );

    @Override
    public final void onBackPressed() {
        // Back does not finish directly; the activity closes when the callback's onRefresh runs.
        InterstitialAdManager.showInterstitialIfEnabled(this, new DeleteResultCallback(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_sub_video);
        var subVideoRoot = findViewById(R.id.root_layout);
        var windowListener = new WindowInsetsDispatcher(6);
        ViewCompat.setOnApplyWindowInsetsListener(subVideoRoot, windowListener);
        AdConfig.init(this);

        // Null when the extra is absent; ViewModeClickListener passes
        // String.valueOf(Integer.MIN_VALUE) to ask for all videos.
        bucketId = getIntent().getStringExtra("video_bucket_id");

        backButton = findViewById(R.id.back_button);
        recyclerView = findViewById(R.id.recycler_view);
        progressBar = findViewById(R.id.progress_bar);
        titleView = findViewById(R.id.title_view);
        adContainer = findViewById(R.id.ad_container);
        shimmerLayout = findViewById(R.id.shimmer_layout);
        this.backButton.setOnClickListener(new BackClickListener(this, 0));

        // A failure to start the load is swallowed, leaving the screen without a list.
        try {
            new LoadVideosTask(this).execute(new Void[]{});
        } catch (Exception ignored) {
            return;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        // The adapter is null until something assigns it, so an early resume skips the redraw.
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }
}
