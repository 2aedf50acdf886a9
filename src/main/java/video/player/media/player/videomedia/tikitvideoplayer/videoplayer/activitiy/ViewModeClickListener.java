/*
 * Serves the two header buttons of MainTabsFragment, chosen by action. Action 0 opens
 * SubVideoActivity on every video, using the bucket id that VideoFolderActivity gives its "All
 * Video" entry. Any other action flips the stored list or grid mode of the video list tab between
 * 0 and 1 and swaps the toggle icon to match. It then reapplies the mode to that tab's recycler
 * view.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

public final class ViewModeClickListener implements View.OnClickListener {
    public final int action;
    public final MainTabsFragment fragment;

    public ViewModeClickListener(final MainTabsFragment mainTabsFragment, int action) {
        this.action = action;
        this.fragment = mainTabsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Fragment hostFragment = this.fragment;
                Intent intent = new Intent(hostFragment.getActivity(), SubVideoActivity.class);
                // String.valueOf(Integer.MIN_VALUE) is the id of the "All Video" bucket.
                intent.putExtra("video_bucket_id", String.valueOf(Integer.MIN_VALUE));
                hostFragment.startActivity(intent);
                break;
            default:
                MainTabsFragment mainTabsFragment = this.fragment;
                // The toggle acts only while the first tab, the video list, is shown; on other
                // tabs a click does nothing.
                if (mainTabsFragment.viewPager.getCurrentItem() == 0) {
                    // Relies on MainTabsFragment putting VideoListFragment at index 0.
                    VideoListFragment videoListFragment = (VideoListFragment)mainTabsFragment.tabFragments.get(0);
                    SharedPreferences sharedPreferences = mainTabsFragment.getActivity().getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    sharedPreferences.edit();
                    // A stored 0 becomes 1 with the grid icon and anything else becomes 0 with the
                    // list icon, matching how MainTabsFragment reads the value on start.
                    if (sharedPreferences.getInt("video_view", 0) == 0) {
                        mainTabsFragment.viewToggleButton.setImageResource(R.drawable.ic_grid_view);
                        SharedPreferences.Editor editor = ((AppCompatActivity) mainTabsFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE).edit();
                        editor.putInt("video_view", 1);
                        editor.commit();
                        editor.apply();
                    } else {
                        mainTabsFragment.viewToggleButton.setImageResource(R.drawable.ic_list_view);
                        SharedPreferences.Editor editor = ((AppCompatActivity) mainTabsFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE).edit();
                        editor.putInt("video_view", 0);
                        editor.commit();
                        editor.apply();
                    }

                    try {
                        // The mode is read back after the write, so the recycler view gets the
                        // value just stored; exceptions from the rebuild are ignored.
                        SharedPreferences preferenceManager = mainTabsFragment.getActivity().getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                        preferenceManager.edit();
                        videoListFragment.setupRecyclerView(preferenceManager.getInt("video_view", 0));
                    } catch (Exception ignored) {}
                }
        }

    }
}
