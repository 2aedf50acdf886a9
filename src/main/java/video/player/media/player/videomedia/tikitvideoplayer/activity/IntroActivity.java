/*
 * Shows the onboarding pager. It has four pages, and each page is built from an image address, a
 * title string and a description string at the same index. A dots indicator, a native ad slot, and
 * skip, next and page-change listeners are all bound to this activity. The adapter receives its
 * data through public fields, so those fields must be filled before setAdapter.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import app.window.WindowInsetsDispatcher;

import app.callbacks.BaseActivity;
import app.callbacks.IntroContinueClickListener;
import app.callbacks.IntroNavigationClickListener;
import app.callbacks.IntroPageChangeListener;

import app.ads.NativeAdLoader;

import app.ui.adapters.IntroPagerAdapter;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.EdgeToEdge;
import androidx.core.view.ViewCompat;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.R;

public class IntroActivity extends BaseActivity {

    public ViewPager2 introPager;
    public ImageView nextButton;
    public TextView skipText;
    public InterstitialAd interstitialAd;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_intro);

        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new WindowInsetsDispatcher(4));

        AdConfig.setupActivity(IntroActivity.this);

        introPager = findViewById(R.id.introPager);

        skipText = findViewById(R.id.skip_text);
        nextButton = findViewById(R.id.next_button);


        NativeAdLoader.loadNativeAd(IntroActivity.this, findViewById(R.id.fl_adplaceholder), findViewById(R.id.shimmer_container));

        // The urls, titles and subtitles arrays are read by the same index, so page 2 takes
        // urls[2], titles[2] and subtitles[2]. Keep all three the same length.
        String[] urls = {
                "https://cdn.example/app/tik_video_player/intro_image/s1.png",
                "https://cdn.example/app/tik_video_player/intro_image/s2.png",
                "https://cdn.example/app/tik_video_player/intro_image/s3.png",
                "https://cdn.example/app/tik_video_player/intro_image/s4.png"
        };
        String[] titles = {
                getString(R.string.title1),getString(R.string.title2),getString(R.string.title3),getString(R.string.title4),
        };
        String[] subtitles = {
                getString(R.string.des1),getString(R.string.des2),getString(R.string.des3),getString(R.string.des4)
        };

        // The fields are assigned before setAdapter, so the pager already has them when it first
        // asks for pages.
        IntroPagerAdapter adapter = new IntroPagerAdapter();
        adapter.activity = this;
        adapter.urls = urls;
        adapter.titles = titles;
        adapter.subtitles = subtitles;
        introPager.setAdapter(adapter);

        SpringDotsIndicator dotsIndicator = findViewById(R.id.dots_indicator);
        // The indicator is bound after the adapter is set, so it sees the pager with its four
        // pages already in place.
        dotsIndicator.setViewPager2(introPager);

        // The skip listener and the page-change callback get the same urls array that feeds the
        // adapter. Replacing one without the others would leave them out of step.
        skipText.setOnClickListener(new IntroNavigationClickListener(0,this,urls));
        nextButton.setOnClickListener(new IntroContinueClickListener(this));
        introPager.registerOnPageChangeCallback(new IntroPageChangeListener(this,urls));
    }

}
