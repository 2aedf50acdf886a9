/*
 * Hosts the main screen's three tabs (video list, folders and history) in a ViewPager tied to a
 * TabLayout, plus two header buttons. On view creation it builds the pages and restores the list
 * or grid choice stored under "video_view" in the "VIDPlayer" preferences to set the toggle icon.
 * It then wires both buttons to ViewModeClickListener. That listener reads this fragment's fields
 * directly, so they must be set here before any click.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.TabPagerAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.FolderFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.HistoryFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

public class MainTabsFragment extends Fragment {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public ImageView subVideoButton;
    /**
     * ViewModeClickListener casts entry 0 to VideoListFragment, so the video list page must stay
     * first.
     */
    public ArrayList<Object> tabFragments = new ArrayList();
    public ImageView viewToggleButton;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_main_tabs, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.viewPager = view.findViewById(R.id.view_pager);
        this.tabLayout = view.findViewById(R.id.tab_layout);
        this.viewToggleButton = view.findViewById(R.id.view_toggle_button);
        this.subVideoButton = view.findViewById(R.id.sub_video_button);
        this.tabFragments = new ArrayList();
        this.tabFragments.add(new VideoListFragment());
        this.tabFragments.add(new FolderFragment());
        this.tabFragments.add(new HistoryFragment());
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(this.getActivity(), this.getChildFragmentManager(), this.tabFragments);
        this.viewPager.setAdapter(pagerAdapter);
        this.tabLayout.setupWithViewPager(this.viewPager);
        // With three pages, a limit of three keeps every page alive while the user swipes between
        // them.
        this.viewPager.setOffscreenPageLimit(3);
        // Preferences are reached through the hosting activity, so this runs only while the
        // fragment is attached.
        SharedPreferences preferencesManager = ((AppCompatActivity)this.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
        preferencesManager.edit();
        // A stored 1 selects the grid icon; any other value, or none, selects the list icon and is
        // written back as 0, so a stored 2 becomes 0.
        if (preferencesManager.getInt("video_view", 0) == 1) {
            this.viewToggleButton.setImageResource(R.drawable.ic_grid_view);
            SharedPreferences.Editor editor = ((AppCompatActivity)this.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE).edit();
            editor.putInt("video_view", 1);
            editor.commit();
            editor.apply();
        } else {
            this.viewToggleButton.setImageResource(R.drawable.ic_list_view);
            SharedPreferences.Editor editor = ((AppCompatActivity)this.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE).edit();
            editor.putInt("video_view", 0);
            editor.commit();
            editor.apply();
        }

        this.viewPager.addOnPageChangeListener(new NoOpPageListener());
        // Code 0 opens all videos and code 1 flips the list layout of the first tab.
        this.subVideoButton.setOnClickListener(new ViewModeClickListener(this, 0));
        this.viewToggleButton.setOnClickListener(new ViewModeClickListener(this, 1));
    }
}
