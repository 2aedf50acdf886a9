/*
 * Click handler for one MediaAdapter row, holding the row position and a type that picks the
 * branch. Type 0 forwards the position to the adapter's OnItemClickCallback listener. Any other
 * type treats the listener as a DispatchHolder: first is a StartActivity and second is the video
 * list. It builds a VideoActivity intent with the position and the list as JSON, hands it to
 * InterstitialAdManager, and moves the clicked video to the end of the "video_history" JSON list
 * in the "VIDPlayer" preferences. Both branches end with notifyDataSetChanged.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;

import app.ads.InterstitialAdManager;
import app.callbacks.GsonTypeToken;
import app.dispatch.DispatchHolder;
import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * MediaAdapter passes 0 for folder rows and 1 for video rows, so this follows the adapter's
     * own mode.
     */
    public final int type;

    public final int position;

    public final RecyclerView.Adapter adapter;

    public ItemClickListener(RecyclerView.Adapter adapter, int position, int type) {
        this.type = type;
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                MediaAdapter mediaAdapter = (MediaAdapter) this.adapter;
                // listener is typed Object, so this cast only holds when the adapter was built
                // with an OnItemClickCallback; a null listener skips the call.
                OnItemClickCallback onItemClickCallback = (OnItemClickCallback) mediaAdapter.listener;
                if (onItemClickCallback != null) {
                    onItemClickCallback.onItemClick(this.position);
                }
                mediaAdapter.notifyDataSetChanged();
                break;
            default:
                MediaAdapter mediaAdapter2 = (MediaAdapter) this.adapter;
                // In video mode the same listener field must hold a DispatchHolder; when it is
                // null, nothing is launched or recorded and only the refresh below runs.
                DispatchHolder adCompletionCallback = (DispatchHolder) mediaAdapter2.listener;
                if (adCompletionCallback != null) {
                    StartActivity startActivity = (StartActivity) adCompletionCallback.first;
                    Intent intent = new Intent(startActivity, (Class<?>) VideoActivity.class);
                    int i = this.position;
                    // The index is read again below with arrayList.get(i), so it must be within
                    // the list sent as JSON.
                    intent.putExtra("video_position", i);
                    intent.putExtra("video_gotoNext", true);
                    Gson gson = new Gson();
                    ArrayList arrayList = (ArrayList) adCompletionCallback.second;
                    intent.putExtra("video_list", gson.toJson(arrayList));
                    // Nothing in this method starts VideoActivity; the intent is only handed on
                    // inside a new DispatchHolder.
                    InterstitialAdManager.showInterstitial(startActivity, new DispatchHolder(adCompletionCallback, 24, intent, false));
                    SharedPreferences sharedPreferencesMy = startActivity.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    sharedPreferencesMy.edit();
                    // A missing key yields "", which Gson parses to null, hence the fallback to an
                    // empty list.
                    ArrayList<VideoInfo> listReverse = (ArrayList) gson.fromJson(sharedPreferencesMy.getString("video_history", ""), new GsonTypeToken().getType());
                    if (listReverse == null) {
                        listReverse = new ArrayList<>();
                    }
                    // Removing an equal entry first keeps each video once and puts the latest
                    // click last; for example, history [A, B] and a click on A gives [B, A].
                    if (listReverse.contains(arrayList.get(i))) {
                        listReverse.remove(arrayList.get(i));
                    }
                    listReverse.add((VideoInfo) arrayList.get(i));
                    Log.e("vid_tag", "itemClick: " + listReverse.size());
                    String reverseListData = gson.toJson(listReverse);
                    SharedPreferences settings = startActivity.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putString("video_history", reverseListData);
                    editor.commit();
                    editor.apply();
                }
                mediaAdapter2.notifyDataSetChanged();
                break;
        }
    }
}
