/*
 * Click callback shared by VideoListFragment and FolderFragment, with type choosing which fragment
 * it serves. Type 0 treats the position as an index into VideoListFragment.visibleVideos and finds
 * the matching index in allVideos. It then builds a VideoActivity intent with allVideos as JSON
 * and gives InterstitialAdManager a PlayActionHandler of type 2, whose onRefresh starts that
 * intent. Finally it records the video in the "video_history" preference list. Any other type
 * passes the position to InterstitialAdManager inside a PrimitivePool together with this handler.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import model.VideoInfo;
import app.util.PrimitivePool;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.ItemSelectionCallback;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.OnItemClickCallback;

public final class HistoryClickHandler implements ItemSelectionCallback, OnItemClickCallback {

    /**
     * 0 pairs with a VideoListFragment and any other value with a FolderFragment; a mismatched
     * fragment makes the cast throw.
     */
    public final int type;

    public final Fragment fragment;

    public HistoryClickHandler(Fragment fragment, int i) {
        this.type = i;
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(int i) {
        switch (this.type) {
            case 0:
                VideoListFragment videoListFragment = (VideoListFragment) this.fragment;
                // Entries in visibleVideos that are not VideoInfo are passed over, so tapping them
                // does nothing.
                if (videoListFragment.visibleVideos.get(i) instanceof VideoInfo) {
                    VideoInfo videoInfo = (VideoInfo) videoListFragment.visibleVideos.get(i);
                    int i2 = 0;
                    // The loop keeps the last index whose path is contained in the tapped path and
                    // stays 0 with no match. For example, tapped "/a/b.mp4" against ["/x.mp4",
                    // "/a/b.mp4"] gives 1.
                    for (int i13 = 0; i13 < videoListFragment.allVideos.size(); i13++) {
                        if (videoInfo.path.contains(((VideoInfo) videoListFragment.allVideos.get(i13)).path)) {
                            i2 = i13;
                        }
                    }
                    Intent intent = new Intent(videoListFragment.getActivity(), (Class<?>) VideoActivity.class);
                    intent.putExtra("video_position", i2);
                    intent.putExtra("video_gotoNext", true);
                    Gson gson = new Gson();
                    intent.putExtra("video_list", gson.toJson(videoListFragment.allVideos));
                    // Type 2 falls into PlayActionHandler's default branch, which starts this
                    // intent from the VideoListFragment held by this handler.
                    InterstitialAdManager.showInterstitial((AppCompatActivity) videoListFragment.getActivity(), new PlayActionHandler(this, intent, 2));
                    SharedPreferences sharedPreferencesMy = ((AppCompatActivity) videoListFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    sharedPreferencesMy.edit();
                    // A missing key gives "", which Gson parses to null, hence the fallback below.
                    ArrayList<VideoInfo> listReverse = (ArrayList) gson.fromJson(sharedPreferencesMy.getString("video_history", ""), new ListClickTypeToken().getType());
                    if (listReverse == null) {
                        listReverse = new ArrayList<>();
                    }
                    // Moves the video to the end: history [A, B, C] and a click on B gives [A, C,
                    // B].
                    if (listReverse.contains(videoInfo)) {
                        listReverse.remove(videoInfo);
                    }
                    listReverse.add(videoInfo);
                    Log.e("vid_tag", "itemClick: " + listReverse.size());
                    String reverseListData = gson.toJson(listReverse);
                    SharedPreferences settings = ((AppCompatActivity) videoListFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("video_history", reverseListData);
                    editor.commit();
                    editor.apply();
                }
                break;
            default:
                // Folder taps record no history here; only the position and this handler travel
                // on.
                InterstitialAdManager.showInterstitial((AppCompatActivity) ((FolderFragment) this.fragment).getActivity(), new PrimitivePool(i, 7, this));
                break;
        }
    }
}
