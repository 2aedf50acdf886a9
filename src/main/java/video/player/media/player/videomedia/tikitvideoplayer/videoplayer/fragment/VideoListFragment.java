/*
 * Shows a list of videos in a fast-scroll list or grid inside a fragment. onCreateView inflates
 * the layout and keeps its views in binding. onViewCreated then starts a LoadVideosTask with the
 * activity's content resolver. applySortOrder reorders allVideos by the saved "order" preference,
 * copies the result into visibleVideos and calls setupRecyclerView with the saved "video_view"
 * mode, which builds a new VideoAdapter over visibleVideos. onResume refreshes that adapter once
 * it exists.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.Collections;

import comparator.VideoComparator;
import app.view.ViewFinder;
import app.dispatch.DispatchHolder;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.LoadVideosTask;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;

public class VideoListFragment extends Fragment {
    public DispatchHolder binding;
    /**
     * The list handed to the adapter; it is rebuilt as a fresh copy of allVideos on each
     * applySortOrder call.
     */
    public ArrayList visibleVideos = new ArrayList();
    public VideoAdapter adapter;
    /**
     * The full video list, which applySortOrder sorts or shuffles in place before copying it.
     */
    public ArrayList allVideos = new ArrayList();
    public ArrayList videoList = new ArrayList();


    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_list, viewGroup, false);
        // i tracks the ID checked last, so the exception below names the first required view that
        // is missing.
        int i = R.id.ad_container;
        LinearLayout linearLayout = ViewFinder.findView(R.id.ad_container, inflate);
        if (linearLayout != null) {
            i = R.id.loading;
            ProgressBar progressBar = ViewFinder.findView(R.id.loading, inflate);
            if (progressBar != null) {
                i = R.id.recyclerView;
                FastScrollRecyclerView fastScrollRecyclerView = ViewFinder.findView(R.id.recyclerView, inflate);
                if (fastScrollRecyclerView != null) {
                    // Keeps the root layout, progress bar and recycler view; setupRecyclerView
                    // reads the recycler view back through binding.second.
                    this.binding = new DispatchHolder((RelativeLayout) inflate, progressBar, fastScrollRecyclerView, 27);
                    return (RelativeLayout) inflate;
                }
            }
        }
        // Reached when any of the three lookups returns null; for example, a layout without
        // R.id.loading reports that ID's resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }


    @Override
    public final void onResume() {
        super.onResume();
        // The adapter stays null until setupRecyclerView has run, so a resume before that skips
        // the refresh.
        RecyclerView.Adapter adapter2 = this.adapter;
        if (adapter2 != null) {
            adapter2.notifyDataSetChanged();
        }
    }


    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Loading starts only after onCreateView has set binding, which setupRecyclerView later
        // reads.
        loadVideos();
    }

    public final void loadVideos() {
        try {
            // Starts LoadVideosTask with the host activity's content resolver; any exception
            // thrown while starting it is ignored.
            new LoadVideosTask(this, getActivity().getContentResolver()).execute(new Void[0]);
        } catch (Exception unused) {
        }
    }
    public final void applySortOrder() {
        final SharedPreferences sharedPreferences = ((AppCompatActivity) requireActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
        sharedPreferences.edit();
        // A missing "order" key defaults to "0", which keeps the current order. "1" shuffles, "2"
        // and "3" sort with VideoComparator modes 4 and 5, and any other value sorts with mode 6.
        String string2 = sharedPreferences.getString("order", "0");
        if (!string2.equals("0")) {
            if (string2.equals("1")) {
                Collections.shuffle(this.allVideos);
            } else if (string2.equals("2")) {
                Collections.sort(this.allVideos, new VideoComparator(4));
            } else if (string2.equals("3")) {
                Collections.sort(this.allVideos, new VideoComparator(5));
            } else {
                Collections.sort(this.allVideos, new VideoComparator(6));
            }
        }
        try {
            // A new list is built on each call, so the adapter created in setupRecyclerView never
            // holds the allVideos list object itself.
            this.visibleVideos = new ArrayList();
            this.visibleVideos.addAll(this.allVideos);
            SharedPreferences sharedPreferences1 = ((AppCompatActivity) getActivity()).getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE);
            sharedPreferences1.edit();
            // A missing "video_view" key gives 0, which selects the list layout.
            setupRecyclerView(sharedPreferences1.getInt("video_view", 0));


        } catch (Exception unused) {
        }
    }

    // 0 shows a list, any other value a two-column grid
    public final void setupRecyclerView(int i) {
        FastScrollRecyclerView fastScrollRecyclerView = (FastScrollRecyclerView) this.binding.second;

        if (i == 0) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            fastScrollRecyclerView.setLayoutManager(linearLayoutManager);
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
            // In grid mode, span sizes come from a GridSpanSizeLookup bound to this fragment.
            gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this));
            ((FastScrollRecyclerView) this.binding.second).setLayoutManager(gridLayoutManager);
        }
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ArrayList arrayList = this.visibleVideos;
        HistoryClickHandler clickHandler = new HistoryClickHandler(this, 0);
        // A new adapter is created on each call and gets the same layout mode i; item clicks go to
        // a HistoryClickHandler created with 0.
        this.adapter = new VideoAdapter(this,i,activity,arrayList ,clickHandler);
        ((FastScrollRecyclerView) this.binding.second).setAdapter(this.adapter);
    }
}
