/*
 * Forwards each subtitle cue list from the player to the controls view, cast to TextureVideoView;
 * when no controls view is attached, the cues are dropped.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import com.google.android.exoplayer2.text.TextOutput;

import java.util.List;

public final class TextOutputListener implements TextOutput {
    public final PlayerController owner;

    public TextOutputListener(PlayerController playerController) {
        this.owner = playerController;
    }

    @Override
    public final void onCues(List list) {
        PlayerControls controls = this.owner.playerView;
        if (controls != null) {
            ((TextureVideoView) controls).setSubtitles(list);
        }
    }
}
