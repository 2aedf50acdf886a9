/*
 * Sets the SubVideoActivity title to the first loaded video's title. With an empty videos list,
 * get(0) throws IndexOutOfBoundsException, so this must run only after at least one video is
 * loaded.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import java.util.ArrayList;

import model.VideoInfo;

public final class SetTitleRunnable implements Runnable {
    public final LoadVideosTask task;

    public SetTitleRunnable(LoadVideosTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        LoadVideosTask task = this.task;
        ((SubVideoActivity) task.activity).titleView.setText(((VideoInfo) ((ArrayList) task.videos).get(0)).title);
    }
}
