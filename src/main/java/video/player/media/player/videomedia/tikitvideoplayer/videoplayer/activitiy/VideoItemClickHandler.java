/*
 * Handles list item clicks for two screens, chosen by mode. Mode 0 serves the bucket video list
 * with a LoadVideosTask as owner. A click on a VideoInfo entry opens VideoActivity on the task's
 * whole video list behind an interstitial, then records the video in the "video_history"
 * preference. Any other mode serves the folder list: the owner is a VideoFolderActivity, and the
 * clicked position goes to the interstitial manager inside a PrimitivePool.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.callbacks.VideoPlayerTask;
import model.VideoInfo;
import app.util.PrimitivePool;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.ItemClickCallback;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.OnItemClickCallback;

public final class VideoItemClickHandler implements ItemClickCallback, OnItemClickCallback {
    /**
     * Decides how owner is cast, so the pair must match: mode 0 with a LoadVideosTask, any other
     * mode with a VideoFolderActivity.
     */
    public final int mode;
    public final Object owner;

    public VideoItemClickHandler(Object owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(final int position) {
        VideoInfo videoItem;
        switch (mode) {
            case 0:
                LoadVideosTask task = (LoadVideosTask) owner;
                SubVideoActivity activity = (SubVideoActivity) task.activity;
                // position indexes activity.list, which can hold entries other than videos; clicks
                // on those do nothing.
                if (activity.list.get(position) instanceof VideoInfo) {
                    videoItem = (VideoInfo) activity.list.get(position);
                    
                    // The index into task.videos is the last entry whose path is a substring of
                    // the clicked path, or 0 if none matches; clicked "/m/a.mp4" against
                    // ["/m/b.mp4", "/m/a.mp4"] gives 1.
                    int index = 0;
                    for (int i = 0; i < ((ArrayList) task.videos).size(); i++) {
                        if (videoItem.path.contains(((VideoInfo) ((ArrayList) task.videos).get(i)).path)) {
                            index = i;
                        }
                    }
                    
                    Intent intent = new Intent(activity, VideoActivity.class);
                    intent.putExtra("video_position", index);
                    intent.putExtra("video_gotoNext", true);
                    
                    Gson gson = new Gson();
                    // The player receives the whole list as JSON together with the clicked video's
                    // index in it.
                    intent.putExtra("video_list", gson.toJson((ArrayList) task.videos));
                    
                    InterstitialAdManager.showInterstitial(activity, new VideoPlayerTask(11, this, intent));
                    
                    // Add to history
                    SharedPreferences sharedPrefs = activity.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPrefs.edit();
                    
                    String historyJson = sharedPrefs.getString("video_history", "");
                    // Gson returns null for an empty string, which is what the first read gives,
                    // so the check below starts a new list.
                    ArrayList list2 = gson.fromJson(historyJson, new PlaylistTypeToken().getType());
                    if (list2 == null) {
                        list2 = new ArrayList();
                    }
                    // Removing an equal entry before appending keeps one copy per video, with the
                    // latest click at the end.
                    if (list2.contains(videoItem)) {
                        list2.remove(videoItem);
                    }
                    list2.add(videoItem);
                    Log.e("vid_tag", "itemClick: " + list2.size());
                    String newHistoryJson = gson.toJson(list2);
                    sharedPrefs = activity.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    editor = sharedPrefs.edit();
                    editor.putString("video_history", newHistoryJson);
                    editor.commit();
                    editor.apply();
                }
                break;
            default:
                // Folder clicks pass the position and this handler to the interstitial manager
                // instead of opening anything here.
                PrimitivePool callback = new PrimitivePool(position, 6, this);
                InterstitialAdManager.showInterstitial((VideoFolderActivity) owner, callback);
        }
    }
}
