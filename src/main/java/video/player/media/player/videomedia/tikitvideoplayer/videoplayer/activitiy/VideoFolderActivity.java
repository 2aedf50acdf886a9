/*
 * Builds the folder screen in onCreate by querying MediaStore video on the main thread. It groups
 * rows into one VideoFolder per bucket behind a leading "All Video" entry and shows them in a
 * one-column grid. Each folder gets its video count and the path of its newest video as cover,
 * since rows come sorted by date_added descending. Folder clicks go through VideoItemClickHandler
 * in mode 1 and back goes through BackClickListener code 1. A native ad is requested only for
 * longer lists, and when AdConfig enables review, a review flow request starts first.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import app.ads.NativeAdHelper;
import app.callbacks.BaseActivity;
import app.config.AdConfig;
import app.window.WindowInsetsDispatcher;
import app.dispatch.DispatchAdapter;
import model.VideoFolder;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import java.util.ArrayList;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.MediaAdapter;

public class VideoFolderActivity extends BaseActivity {
    /**
     * Replaced by the list built in onCreate before the adapter is created.
     */
    public ArrayList<VideoFolder> folders = new ArrayList();
    public MediaAdapter folderAdapter;
    public ReviewManager reviewManager;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public ImageView backButton;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.setContentView(R.layout.activity_video_folder);
        var folderRoot = findViewById(R.id.root_layout);
        var windowListener = new WindowInsetsDispatcher(7);
        ViewCompat.setOnApplyWindowInsetsListener(folderRoot, windowListener);
        AdConfig.init(this);

        reviewManager = ReviewManagerFactory.create(this);
        backButton = findViewById(R.id.back_button);

        // Failures from the review request are ignored, so they never stop the screen from
        // loading.
        if (AdConfig.reviewEnabled) {
            try {
                // Raw, as DispatchAdapter listens to tasks of any result type.
                Task reviewRequest = reviewManager.requestReviewFlow();
                reviewRequest.addOnCompleteListener(new DispatchAdapter(this, 22));
            } catch (Exception ignored) {}
        }

        this.recyclerView = this.findViewById(R.id.recycler_view);
        this.progressBar = this.findViewById(R.id.progress_bar);
        ArrayList buckets = new ArrayList();
        ContentResolver resolver = this.getContentResolver();
        String[] projections = new String[]{"bucket_id", "_data", "bucket_display_name"};
        var allBucket = new VideoFolder();
        // The "All Video" id is String.valueOf(Integer.MIN_VALUE), the same id
        // ViewModeClickListener sends to open every video.
        allBucket.id = String.valueOf(Integer.MIN_VALUE);
        allBucket.name = "All Video";
        // Counts every video without sorting; the count keeps its default when the query is null
        // or empty.
        Cursor cursorAll = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_data", "bucket_display_name"}, (String)null, (String[])null, (String)null);
        if (cursorAll != null && cursorAll.getCount() > 0) {
            allBucket.count = cursorAll.getCount();
        }
        if (cursorAll != null) {
            cursorAll.close();
        }

        buckets.add(allBucket);

        Cursor cursor = null;
        try {
            // A failed query leaves cursor null, so the screen shows only the "All Video" entry.
            cursor = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, (String)null, (String[])null, "date_added DESC");
        } catch (Exception ignored) {}

        String bucketId;
        // Rows A/v3, B/v2, A/v1, newest first, give All (count 3, cover v3), A (count 2, cover v3)
        // and B (count 1, cover v2), ordered by each bucket's newest video.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            do {
                var info = new VideoFolder();
                bucketId = cursor.getString(cursor.getColumnIndex("bucket_id"));
                info.id = bucketId;
                info.name = cursor.getString(cursor.getColumnIndex("bucket_display_name"));
                String videoPath = cursor.getString(cursor.getColumnIndex("_data"));
                // The first row, the newest video overall, becomes the "All Video" cover; later
                // rows find the path already set and leave it.
                String coverPath = allBucket.path;
                if (coverPath == null) {
                    coverPath = "";
                }

                if (TextUtils.isEmpty(coverPath)) {
                    allBucket.path = videoPath;
                }

                // contains uses VideoFolder.equals to detect buckets already added. Each new bucket
                // costs one extra count query.
                if (!buckets.contains(info)) {
                    // The bucket's own query gives its count, and the current row, being the first
                    // seen for that bucket, is its newest video and becomes its cover.
                    Cursor cursorBucket = resolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projections, "bucket_id=?", new String[]{bucketId}, (String)null);
                    if (cursorBucket != null && cursorBucket.getCount() > 0) {
                        info.count = cursorBucket.getCount();
                    }

                    info.path = videoPath;
                    if (cursorBucket != null && !cursorBucket.isClosed()) {
                        cursorBucket.close();
                    }

                    buckets.add(info);
                }
            } while (cursor.moveToNext());
        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        this.folders = buckets;
        // Loading above is synchronous, so the progress bar is hidden once the list is ready.
        this.progressBar.setVisibility(View.GONE);
        ShimmerFrameLayout shimmerLayout = findViewById(R.id.shimmer_layout);
        LinearLayout adContainer = findViewById(R.id.native_ad_container);

        this.folderAdapter = new MediaAdapter(this, this.folders, new VideoItemClickHandler(this, 1));

        // The count includes "All Video", so four real buckets are enough to request a native ad;
        // with fewer, or if loading throws, the shimmer placeholder is hidden.
        if (folders.size() >= 5) {
            try {
                NativeAdHelper.loadNativeAd(this, adContainer, shimmerLayout);
            } catch (Exception e) {
                shimmerLayout.setVisibility(View.GONE);
            }
        } else {
            shimmerLayout.setVisibility(View.GONE);
        }

        // One span makes the grid a single-column list.
        this.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        this.recyclerView.setAdapter(this.folderAdapter);
        this.backButton.setOnClickListener(new BackClickListener(this, 1));
    }
}
