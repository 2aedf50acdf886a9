/*
 * RecyclerView adapter with two modes chosen by the final type field. Type 0 shows VideoFolder
 * rows through FolderViewHolder; any other value shows VideoInfo rows through VideoViewHolder.
 * Each bound row gets an ItemClickListener carrying its position and the adapter's mode. On a tap,
 * that listener reads the public listener field back and cast it to the type the mode expects. The
 * three-argument constructor sets type 0 and fills context, items and listener. The no-argument
 * one sets type 1 and leaves them for the caller, and they must be set before the adapter is
 * attached.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import model.VideoFolder;
import model.VideoInfo;
import playback.VideoProgress;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class MediaAdapter extends RecyclerView.Adapter {
    public FragmentActivity context;
    /**
     * Read by position: VideoFolder elements in mode 0, VideoInfo otherwise; its size is the item
     * count.
     */
    public ArrayList items;

    // 0 = folder list, 1 = video list
    public final int type;
    /**
     * An OnItemClickCallback in folder mode and a DispatchHolder in video mode, matching the casts
     * in ItemClickListener; null makes taps only refresh the list.
     */
    public Object listener;

    /**
     * Video-mode constructor; context must later be a StartActivity, because binding and inflation
     * cast it.
     */
    public MediaAdapter() {
        this.type = 1;
    }

    @Override
    public final int getItemCount() {
        // Both branches return the same size; items must be assigned before the RecyclerView asks
        // for the count.
        switch (this.type) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The viewType argument is not read. The adapter-wide type decides the holder class, so
        // every row in one adapter uses the same layout.
        switch (this.type) {
            case 0:
                FolderViewHolder folderViewHolder = new FolderViewHolder(LayoutInflater.from(this.context).inflate(2131558530, viewGroup, false));
                folderViewHolder.titleView = folderViewHolder.itemView.findViewById(2131362650);
                folderViewHolder.countView = folderViewHolder.itemView.findViewById(2131362672);
                return folderViewHolder;
            default:
                // Video mode casts context to StartActivity, so it only works when hosted by that
                // activity.
                VideoViewHolder videoViewHolder = new VideoViewHolder(LayoutInflater.from((StartActivity) this.context).inflate(2131558515, viewGroup, false));
                videoViewHolder.thumbView = videoViewHolder.itemView.findViewById(2131362175);
                videoViewHolder.infoView = videoViewHolder.itemView.findViewById(2131362672);
                videoViewHolder.progressBar = videoViewHolder.itemView.findViewById(2131362432);
                return videoViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        switch (this.type) {
            case 0:
                FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
                folderViewHolder.titleView.setText(((VideoFolder) this.items.get(i)).name);
                // For example, a folder with count 12 shows "(12 Videos)".
                String str = "(" + ((VideoFolder) this.items.get(i)).count + " Videos)";
                folderViewHolder.countView.setText(str);
                // A fresh listener per bind captures the position being bound now, which changes
                // as holders are recycled.
                folderViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 0));
                break;
            default:
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                VideoInfo videoInfo = (VideoInfo) this.items.get(i);
                StartActivity startActivity = (StartActivity) this.context;
                Glide.with((Context) startActivity).load(videoInfo.path).into(videoViewHolder.thumbView);
                String str2 = "" + videoInfo.details;
                videoViewHolder.infoView.setText(str2);
                // Each bind creates a VideoProgress and loads the saved playback position for this
                // file's URI. The bar then shows that position against the duration, narrowed to
                // int. For example, max 90000 and progress 30000 fill a third.
                VideoProgress videoProgress = new VideoProgress(startActivity);
                videoProgress.load(startActivity, Uri.fromFile(new File(videoInfo.path)));
                int iMapToInt = (int) videoInfo.duration;
                videoViewHolder.progressBar.setMax(iMapToInt);
                videoViewHolder.progressBar.setProgress((int) videoProgress.getPosition());
                videoViewHolder.itemView.setOnClickListener(new ItemClickListener(this, i, 1));
                break;
        }
    }

    /**
     * Folder-mode constructor; FolderFragment passes the activity, its folder list and a
     * HistoryClickHandler of type 1.
     */
    public MediaAdapter(FragmentActivity activity, ArrayList arrayList, OnItemClickCallback onItemClickCallback) {
        this.type = 0;
        this.context = activity;
        this.items = arrayList;
        this.listener = onItemClickCallback;
    }
}
