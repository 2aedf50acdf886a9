/*
 * Video browsing screen that inflates activity_video_new by hand and checks that each required
 * child view exists before calling setContentView. Once the checks pass, it wires the back arrow,
 * hosts a single MainTabsFragment in a ViewPager through TabPagerAdapter, and loads a banner ad
 * into the binding's ad layout with a shimmer placeholder. Any missing view stops creation with an
 * exception naming that view's resource. Back press just finishes the activity.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.binding.VideoBinding;

import app.callbacks.BaseActivity;
import app.callbacks.DispatchClickListener;

import app.ads.BannerAdManager;

import app.config.AdConfig;

import app.view.ViewFinder;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.MainTabsFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.TabPagerAdapter;

public class VideoActivity extends BaseActivity {

    public static final int INITIAL_PAGE = 0;
    /**
     * Holds only four of the validated views: back arrow, ad layout, shimmer and pager.
     */
    public VideoBinding binding;
    /**
     * Created in the constructor and replaced in onCreate before its single fragment is added, so
     * the pager adapter always gets a list created during onCreate.
     */
    public ArrayList fragments;

    public VideoActivity() {
        this.fragments = new ArrayList();
    }

    /**
     * Finishes directly without calling the default back handling, so no back-stack or fragment
     * handling runs first.
     */
    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EdgeToEdge.enable(this);

        // Inflated with no parent, so the root can be checked and then passed to setContentView
        // only after every required child is found.
        View inflate = getLayoutInflater().inflate(R.layout.activity_video_new, null, false);
        // id always holds the resource being checked, so the throw at the end names the first
        // missing view, e.g. if folder_name is absent, id is R.id.folder_name when the exception
        // is built.
        int id = R.id.back_arrow;
        ImageView back_arrow = ViewFinder.findView(R.id.back_arrow, inflate);
        if (back_arrow != null) {
            id = R.id.banner_ad;
            LinearLayout linearLayout = ViewFinder.findView(R.id.banner_ad, inflate);
            if (linearLayout != null) {
                id = R.id.banner_shimmer;
                ShimmerFrameLayout shimmerFrameLayout = ViewFinder.findView(R.id.banner_shimmer, inflate);
                if (shimmerFrameLayout != null) {
                    id = R.id.folder_name;
                    TextView textView = ViewFinder.findView(R.id.folder_name, inflate);
                    if (textView != null) {
                        id = R.id.stick_video_count;
                        TextView textView2 = ViewFinder.findView(R.id.stick_video_count, inflate);
                        if (textView2 != null) {
                            id = R.id.view_pager;
                            ViewPager viewPager = ViewFinder.findView(R.id.view_pager, inflate);
                            if (viewPager != null) {
                                // Assumes the layout's root view is a LinearLayout; any other root
                                // type throws ClassCastException here, before the remaining
                                // checks.
                                LinearLayout rootLayout = (LinearLayout) inflate;
                                id = R.id.view_video;
                                LinearLayout linearLayout2 = ViewFinder.findView(R.id.view_video, inflate);
                                if (linearLayout2 != null) {
                                    id = R.id.view_video_white;
                                    LinearLayout linearLayout3 = ViewFinder.findView(R.id.view_video_white, inflate);
                                    if (linearLayout3 != null) {
                                        id = R.id.view_videos;
                                        RelativeLayout relativeLayout = ViewFinder.findView(R.id.view_videos, inflate);
                                        if (relativeLayout != null) {
                                            // This local binding shadows the field until it is
                                            // assigned below; folder_name, stick_video_count and
                                            // the three view_video views are checked but not
                                            // stored.
                                            VideoBinding binding = new VideoBinding();
                                            binding.backArrow = back_arrow;
                                            binding.adLayout = linearLayout;
                                            binding.shimmerContainer = shimmerFrameLayout;
                                            binding.viewPager = viewPager;

                                            this.binding = binding;
                                            setContentView(rootLayout);
                                            // R.id.main is looked up only after setContentView and
                                            // is not among the views checked above, so the layout
                                            // must still contain it for the insets listener to
                                            // attach.
                                            View mainView = findViewById(R.id.main);
                                            WindowInsetsDispatcher insetsListener = new WindowInsetsDispatcher(11);
                                            ViewCompat.setOnApplyWindowInsetsListener(mainView, insetsListener);
                                            AdConfig.initActivity(this);
                                            this.fragments = new ArrayList();
                                            fragments.add(new MainTabsFragment());
                                            // The back arrow uses DispatchClickListener code 3
                                            // with this activity.
                                            this.binding.backArrow.setOnClickListener(new DispatchClickListener(this, 3));
                                            TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), this.fragments);
                                            this.binding.viewPager.setAdapter(tabPagerAdapter);
                                            // With only one fragment in the list, there is no
                                            // neighboring page for this limit to keep alive.
                                            this.binding.viewPager.setOffscreenPageLimit(1);
                                            try {
                                                // As on the start screen, a synchronous loader
                                                // failure hides the shimmer instead of leaving the
                                                // placeholder visible.
                                                BannerAdManager.loadBanner(this, this.binding.adLayout, this.binding.shimmerContainer);
                                            } catch (Exception e) {
                                                this.binding.shimmerContainer.setVisibility(View.GONE);
                                            }
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the remembered id into
        // its full resource name for the error message.
        String missingId = inflate.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
