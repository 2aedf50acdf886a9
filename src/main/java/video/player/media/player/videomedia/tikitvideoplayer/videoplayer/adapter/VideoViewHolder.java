/*
 * Row holder for a video entry. MediaAdapter assigns thumbView, infoView and progressBar after
 * inflation. onBindViewHolder fills them with the thumbnail, details text and saved playback
 * position.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public TextView infoView;
    public MaterialProgressBar progressBar;
    public ImageView thumbView;

    public VideoViewHolder(View view) {
        super(view);
    }
}
