/*
 * Binds the activity's video list to playlist rows. Each row shows a thumbnail, file name, date,
 * resolution with size, and folder, and the row at the activity's current index is drawn selected
 * in the accent color. The list and the current index are read straight from the activity, and the
 * attached RecyclerView is published back to it. Payload binds let callers refresh only the
 * highlight.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.graphics.PorterDuff;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class VideoListAdapter extends BasePlaylistAdapter {
    public final VideoActivity activity;

    public VideoListAdapter(VideoActivity videoActivity) {
        this.activity = videoActivity;
    }

    /**
     * Every text color and the badge tint are set on each bind, so a recycled row does not keep a
     * stale highlight.
     */
    public final void highlightItem(VideoViewHolder videoViewHolder, int i) {
        VideoActivity videoActivity = this.activity;
        videoViewHolder.itemView.setSelected(i == videoActivity.currentIndex);
        videoViewHolder.titleText.setTextColor(i == videoActivity.currentIndex ? videoActivity.getResources().getColor(R.color.colorAccent) : videoActivity.getResources().getColor(R.color.text_primary));
        videoViewHolder.durationText.setTextColor(i == videoActivity.currentIndex ? videoActivity.getResources().getColor(R.color.colorAccent) : videoActivity.getResources().getColor(R.color.text_primary));
        videoViewHolder.sizeText.setTextColor(i == videoActivity.currentIndex ? videoActivity.getResources().getColor(R.color.colorAccent) : videoActivity.getResources().getColor(R.color.text_primary));
        videoViewHolder.badgeView.setColorFilter(i == videoActivity.currentIndex ? videoActivity.getResources().getColor(R.color.colorAccent) : videoActivity.getResources().getColor(R.color.text_primary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Sizes under 1 MB switch to KB: 512000 bytes are about 0.49 MB, so they show as 500 KB.
     * Rounding to two decimals and parsing back to a double drops trailing zeros but always prints
     * at least one decimal, e.g. 500.0.
     */
    public final String formatSize(long j) {
        double d = (((double) j) / 1024.0d) / 1024.0d;
        String str = "MB";
        if (d < 1.0d) {
            d = ((double) j) / 1024.0d;
            str = "KB";
        }
        StringBuilder sb = new StringBuilder();
        // The "##.##" string is parsed back with parseDouble, so it is formatted with a point
        // whatever the locale's decimal separator.
        sb.append(Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d)));
        sb.append(".");
        sb.append(str);
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(" : ");
        sb3.append(Double.parseDouble(new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US)).format(d)));
        sb3.append(str);
        Log.e("jdoe...........", sb3.toString());
        return sb2;
    }

    @Override
    public final int getItemCount() {
        // The count comes straight from the activity's list, so the adapter must be notified
        // whenever that list changes.
        return this.activity.videoList.size();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Publishes the attached list to the activity; detaching sets it back to null.
        this.activity.playlistView = recyclerView;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new VideoViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.item_playlist_top, viewGroup, false));
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        this.activity.playlistView = null;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i, List list) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        // With no payload, the superclass performs the full bind.
        if (list.isEmpty()) {
            super.onBindViewHolder(videoViewHolder, i, list);
            return;
        }
        for (Object obj : list) {
            // Payloads are compared by identity with the activity's shared marker objects; the
            // time marker re-highlights the row without reloading its thumbnail.
            if (obj == VideoActivity.payloadState) {
                VideoInfo videoInfo = (VideoInfo) this.activity.videoList.get(i);
            } else if (obj == VideoActivity.payloadTime) {
                highlightItem(videoViewHolder, i);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
        highlightItem(videoViewHolder, i);
        VideoActivity videoActivity = this.activity;
        VideoInfo videoInfo = (VideoInfo) videoActivity.videoList.get(i);
        // Glide loads the thumbnail straight from the file path.
        Glide.with(videoActivity).load(videoInfo.path).into(videoViewHolder.thumbnail);
        videoViewHolder.titleText.setText(new File(videoInfo.path).getName());
        videoViewHolder.dateText.setText("" + videoInfo.date);
        try {
            // The size line shows the height in pixels and then formatSize's text, e.g. 1080p |
            // and then the size.
            videoViewHolder.sizeText.setText(videoInfo.height + "p | " + formatSize(videoInfo.size));
        } catch (Exception unused) {
        }
        // Both a null folder and the folder value "0" show Root.
        String str = "Root";
        if (videoInfo.folder != null) {
            TextView textView = videoViewHolder.durationText;
            if (videoInfo.folder.equals("0")) {
                textView.setText(str);
            } else {
                textView.setText("" + videoInfo.folder);
            }
        } else {
            videoViewHolder.durationText.setText(str);
        }
    }
}
