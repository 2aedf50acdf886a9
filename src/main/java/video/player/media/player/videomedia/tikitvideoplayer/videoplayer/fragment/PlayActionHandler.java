/*
 * Serves two roles, chosen by the type field and the constructor arguments. HistoryFragment
 * creates it with itself as owner and its reversed history list as payload. In that role,
 * onItemClick resolves the tapped entry and builds a VideoActivity intent over the payload list.
 * It then gives InterstitialAdManager a new type-1 handler holding that intent and moves the entry
 * to the end of the saved history. In onRefresh, type 1 starts the held intent from a
 * HistoryFragment; any other type starts it from a HistoryClickHandler's VideoListFragment.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ads.AdRefreshCallback;
import app.ads.InterstitialAdManager;
import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.ItemSelectionCallback;

public final class PlayActionHandler implements ItemSelectionCallback, AdRefreshCallback {
    /**
     * An ArrayList of VideoInfo in the click role and an Intent in the launch role; both implement
     * Cloneable, which lets one field hold either.
     */
    public final Cloneable payload;

    /**
     * 0 marks the history-click role, 1 a launch from history, and any other value a launch from
     * VideoListFragment.
     */
    public final int type;

    /**
     * The HistoryFragment in the click role. In the launch role it is the creating handler: a
     * PlayActionHandler for type 1, a HistoryClickHandler otherwise.
     */
    public final Object owner;

    public PlayActionHandler(Object obj, Cloneable cloneable, int i) {
        this.type = i;
        this.owner = obj;
        this.payload = cloneable;
    }

    @Override
    public final void onRefresh() {
        switch (this.type) {
            case 1:
                // Two hops: this owner is the click-role handler, whose own owner is the
                // HistoryFragment.
                HistoryFragment historyFragment = (HistoryFragment) ((PlayActionHandler) this.owner).owner;
                historyFragment.startActivity((Intent) this.payload);
                break;
            default:
                VideoListFragment videoListFragment = (VideoListFragment) ((HistoryClickHandler) this.owner).fragment;
                videoListFragment.startActivity((Intent) this.payload);
                break;
        }
    }

    @Override
    public final void onItemClick(int i) {
        HistoryFragment historyFragment = (HistoryFragment) this.owner;
        // history is typed VideoInfo, so this only skips null entries.
        if (historyFragment.history.get(i) instanceof VideoInfo) {
            VideoInfo videoInfo = historyFragment.history.get(i);
            int i2 = 0;
            // Keeps the last payload index whose path is contained in the tapped path, or 0 if
            // none. For example, tapping "/v/b.mp4" against ["/v/a.mp4", "/v/b.mp4"] gives 1.
            for (int i13 = 0; i13 < ((ArrayList) this.payload).size(); i13++) {
                if (videoInfo.path.contains(((VideoInfo) ((ArrayList) this.payload).get(i13)).path)) {
                    i2 = i13;
                }
            }
            Intent intent = new Intent(historyFragment.getActivity(), (Class<?>) VideoActivity.class);
            intent.putExtra("video_position", i2);
            intent.putExtra("video_gotoNext", true);
            Gson gson = new Gson();
            intent.putExtra("video_list", gson.toJson((ArrayList) this.payload));
            // Type 1 makes onRefresh start this intent from the HistoryFragment reached through
            // this handler.
            InterstitialAdManager.showInterstitial((AppCompatActivity) historyFragment.getActivity(), new PlayActionHandler(this, intent, 1));
            SharedPreferences sharedPreferencesMy = ((AppCompatActivity) historyFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
            sharedPreferencesMy.edit();
            ArrayList<VideoInfo> listReverse = (ArrayList) gson.fromJson(sharedPreferencesMy.getString("video_history", ""), new ClickHistoryTypeToken().getType());
            if (listReverse == null) {
                listReverse = new ArrayList<>();
            }
            // Moving the entry to the end puts it on top after HistoryFragment's next reload on
            // resume.
            if (listReverse.contains(videoInfo)) {
                listReverse.remove(videoInfo);
            }
            listReverse.add(videoInfo);
            Log.e("vid_tag", "itemClick: " + listReverse.size());
            String reverseListData = gson.toJson(listReverse);
            SharedPreferences settings = ((AppCompatActivity) historyFragment.getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("video_history", reverseListData);
            editor.commit();
            editor.apply();
        }
    }
}
