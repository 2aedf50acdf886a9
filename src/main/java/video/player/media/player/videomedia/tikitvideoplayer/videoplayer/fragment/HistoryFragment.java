/*
 * Shows the play history that the click handlers save under "video_history" in the "VIDPlayer"
 * preferences, newest first. onViewCreated only looks up the views. loadHistory runs on every
 * onResume: it parses the JSON, reverses it, toggles the empty view and installs a fresh
 * VideoAdapter with a type-0 PlayActionHandler as its callback. onResume comes after
 * onViewCreated, so the views exist when loadHistory uses them, and any exception from loading is
 * caught and dropped.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;

public class HistoryFragment extends Fragment {
    public LinearLayout emptyView;
    public ArrayList<VideoInfo> history = new ArrayList<>();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558495, viewGroup, false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Reloading on each resume picks up videos played since this screen was last shown.
            loadHistory();
        } catch (Exception unused) {

        }
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(2131362442);
        this.progressBar = view.findViewById(2131362432);
        this.emptyView = view.findViewById(2131361802);
    }

    public final void loadHistory() {
        Gson gson = new Gson();
        SharedPreferences sharedPreferencesMy = ((AppCompatActivity) getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
        sharedPreferencesMy.edit();
        // A missing key gives "", which Gson parses to null; the fallback below turns that into an
        // empty list.
        ArrayList listReverse = (ArrayList) gson.fromJson(sharedPreferencesMy.getString("video_history", ""), new HistoryTypeToken().getType());
        // A new list per load keeps entries from an earlier load from being added twice.
        this.history = new ArrayList<>();
        if (listReverse == null) {
            listReverse = new ArrayList<>();
        }
        if (this.history == null) {
            this.history = new ArrayList<>();
        }
        // Clicks append, so storage runs oldest to newest; reversing puts the latest on top, so
        // stored [A, B, C] shows C, B, A.
        Collections.reverse(listReverse);
        if (listReverse.size() == 0) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = this.recyclerView;
        // Orientation 1 is LinearLayoutManager.VERTICAL, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), 1, false));
        this.history.addAll(listReverse);
        Log.e("uuuuuu", "HistoryManage: " + this.history.size());
        // history and the callback's payload hold the same elements in the same reversed order, so
        // a row position indexes both alike.
        VideoAdapter videoAdapter = new VideoAdapter(this, 0, (AppCompatActivity) getActivity(), this.history, new PlayActionHandler(this, listReverse, 0));
        this.recyclerView.setAdapter(videoAdapter);
        this.progressBar.setVisibility(View.GONE);
    }
}
