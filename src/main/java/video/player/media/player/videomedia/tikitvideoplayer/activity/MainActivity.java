/*
 * Hosts the main screen. It inflates the layout by hand, checks that every required child id is
 * present, and builds a MainBinding from nine of those views before setting the content view. One
 * LibraryTabsFragment is shown through a ViewPager adapter, and a banner ad loads into the
 * binding's views. Three cards and the back button share one navigation listener class, told apart
 * by an integer code. A static reference to the live instance lets other code reach it while it
 * exists.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.ActivityResultHandler;

import app.binding.MainBinding;

import app.callbacks.MainNavigationClickListener;

import app.ads.BannerAdManager;

import app.playback.ui.BasePlaybackActivity;

import app.musicplayer.ui.LibraryTabsFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.ArrayList;

import app.playback.PlaybackStateHelper;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.TabPagerAdapter;

import app.view.ViewFinder;

public class MainActivity extends BasePlaybackActivity {
    /**
     * Set in onCreate and cleared in onDestroy, so it never holds a destroyed activity.
     */
    public static MainActivity instance;
    /**
     * Registered in a field initializer, which runs during construction. AndroidX requires
     * registerForActivityResult to be called before the activity is STARTED, so moving this into a
     * click handler would throw. Results go to ActivityResultHandler with code 10.
     */
    public final ActivityResultLauncher<IntentSenderRequest> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ActivityResultHandler(this, 10));
    /**
     * A raw list of fragments handed to TabPagerAdapter. onCreate replaces it with a fresh list,
     * so this initial list is never used for the pager.
     */
    public ArrayList fragments = new ArrayList();
    public MainBinding binding;

    @Override
    public final void onBackPressed() {
        finish();
    }

    @Override
    public final void onDestroy() {
        // Compares identity, so destroying an older MainActivity does not clear a newer one that
        // has already set instance.
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // Inflated without a parent and not attached, so every child can be checked before the
        // view becomes the content view.
        View inflate = getLayoutInflater().inflate(R.layout.activity_main, null, false);
        // i always holds the id being looked up. When a lookup returns null, control falls out of
        // the nested ifs and the throw at the end reports that id. For example, if tab_title is
        // missing, i equals R.id.tab_title and the message names that resource.
        int i = R.id.back_button;
        ImageView imageView = ViewFinder.findChildViewById(R.id.back_button, inflate);
        if (imageView != null) {
            i = R.id.fl_delete_ads;
            LinearLayout linearLayout = ViewFinder.findChildViewById(R.id.fl_delete_ads, inflate);
            if (linearLayout != null) {
                i = R.id.shimmer_container;
                ShimmerFrameLayout shimmerFrameLayout = ViewFinder.findChildViewById(R.id.shimmer_container, inflate);
                if (shimmerFrameLayout != null) {
                    i = R.id.tabTitle;
                    TextView textView = ViewFinder.findChildViewById(R.id.tabTitle, inflate);
                    if (textView != null) {
                        i = R.id.tab_title;
                        TextView textView2 = ViewFinder.findChildViewById(R.id.tab_title, inflate);
                        if (textView2 != null) {
                            i = R.id.viewPager;
                            ViewPager viewPager = ViewFinder.findChildViewById(R.id.viewPager, inflate);
                            if (viewPager != null) {
                                i = R.id.viewPagerCountDots;
                                // These dot, spacer and text views are only checked for presence
                                // and not kept in the binding. Removing any of them from the
                                // layout still makes onCreate throw.
                                if (ViewFinder.findChildViewById(R.id.viewPagerCountDots, inflate) != null) {
                                    i = R.id.viewPagerCountDots1;
                                    if (ViewFinder.findChildViewById(R.id.viewPagerCountDots1, inflate) != null) {
                                        i = R.id.viewPagerCountDots2;
                                        if (ViewFinder.findChildViewById(R.id.viewPagerCountDots2, inflate) != null) {
                                            i = R.id.video_card;
                                            LinearLayout linearLayout2 = ViewFinder.findChildViewById(R.id.video_card, inflate);
                                            if (linearLayout2 != null) {
                                                i = R.id.video_card2;
                                                LinearLayout linearLayout3 = ViewFinder.findChildViewById(R.id.video_card2, inflate);
                                                if (linearLayout3 != null) {
                                                    i = R.id.video_card3;
                                                    LinearLayout linearLayout4 = ViewFinder.findChildViewById(R.id.video_card3, inflate);
                                                    if (linearLayout4 != null) {
                                                        // The root itself is cast, so the layout's top
                                                        // element must be a LinearLayout, or this line
                                                        // throws ClassCastException.
                                                        LinearLayout linearLayout5 = (LinearLayout) inflate;

                                                        i = R.id.view1;
                                                        if (ViewFinder.findChildViewById(R.id.view1, inflate) != null) {
                                                            i = R.id.view2;
                                                            if (ViewFinder.findChildViewById(R.id.view2, inflate) != null) {
                                                                i = R.id.view3;
                                                                if (ViewFinder.findChildViewById(R.id.view3, inflate) != null) {
                                                                    i = R.id.viewPagerCountDots_container;
                                                                    if (ViewFinder.findChildViewById(R.id.viewPagerCountDots_container, inflate) != null) {
                                                                        i = R.id.viewPagerCountDots_container1;
                                                                        RelativeLayout relativeLayout = ViewFinder.findChildViewById(R.id.viewPagerCountDots_container1, inflate);
                                                                        if (relativeLayout != null) {
                                                                            i = R.id.viewPagerCountDots_text;
                                                                            if (ViewFinder.findChildViewById(R.id.viewPagerCountDots_text, inflate) != null) {
                                                                                i = R.id.viewPagerCountDots_text1;
                                                                                if (ViewFinder.findChildViewById(R.id.viewPagerCountDots_text1, inflate) != null) {
                                                                                    i = R.id.viewPagerCountDots_text2;
                                                                                    if (ViewFinder.findChildViewById(R.id.viewPagerCountDots_text2, inflate) != null) {
                                                                                        // The argument order must match the MainBinding
                                                                                        // constructor. The binding fields used below, such
                                                                                        // as backButton, viewPager and videoCard, come from
                                                                                        // these arguments.
                                                                                        this.binding = new MainBinding(linearLayout5, imageView, linearLayout, shimmerFrameLayout, viewPager, linearLayout2, linearLayout3, linearLayout4, relativeLayout);
                                                                                        // The content is set only after every check has
                                                                                        // passed, so a missing id never leaves a half-wired
                                                                                        // screen showing.
                                                                                        setContentView(linearLayout5);

                                                                                        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(6));

                                                                                        AdConfig.setupActivity(MainActivity.this);

                                                                                        // instance is published only once setup reaches this
                                                                                        // point. A failed check above throws first and
                                                                                        // leaves it unchanged.
                                                                                        instance = this;
                                                                                        fragments = new ArrayList();
                                                                                        // The pager gets exactly one page, the library tabs
                                                                                        // fragment.
                                                                                        fragments.add(new LibraryTabsFragment());

                                                                                        binding.backButton.setOnClickListener(new MainNavigationClickListener(this,0));
                                                                                        // Uses the support fragment manager, so the
                                                                                        // fragment's lifecycle is tied to this activity.
                                                                                        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(this, getSupportFragmentManager(), fragments);
                                                                                        binding.viewPager.setAdapter(tabPagerAdapter);
                                                                                        // With one page, the offscreen limit of 1 has no
                                                                                        // neighbour to keep. It matters only if more
                                                                                        // fragments are added to the list.
                                                                                        binding.viewPager.setOffscreenPageLimit(1);

                                                                                        try {
                                                                                            // If loading throws, only the shimmer placeholder is
                                                                                            // hidden and the rest of onCreate continues.
                                                                                            BannerAdManager.loadBanner(MainActivity.this, binding.adLayout, binding.shimmerContainer);
                                                                                        } catch (Exception e) {
                                                                                            binding.shimmerContainer.setVisibility(View.GONE);
                                                                                        }


                                                                                        PlaybackStateHelper.setEnabled(true);

                                                                                        // Code 1 goes to videoCard, code 2 to videoCard3 and
                                                                                        // code 3 to videoCard2, so the code does not follow
                                                                                        // the card number. Keep this pairing when editing.
                                                                                        binding.videoCard.setOnClickListener(new MainNavigationClickListener(this,1));
                                                                                        binding.videoCard3.setOnClickListener(new MainNavigationClickListener(this,2));
                                                                                        binding.videoCard2.setOnClickListener(new MainNavigationClickListener(this,3));
                                                                                        // Returning here skips the throw below, so reaching
                                                                                        // the throw means one of the checks failed.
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
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

}
