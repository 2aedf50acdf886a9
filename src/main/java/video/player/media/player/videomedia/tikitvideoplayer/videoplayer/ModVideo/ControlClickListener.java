package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.widget.Checkable;

import config.PlayerConfig;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

/**
 * Actions 0 to 4 select a fixed behaviour; any other value falls through to matching the clicked
 * view.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int action;
    public final TextureVideoView videoView;

    public ControlClickListener(TextureVideoView videoView, int action) {
        this.action = action;
        this.videoView = videoView;
    }

    @Override
    public final void onClick(View view) {
        TextureVideoView textureVideoView = this.videoView;
        switch (action) {
            case 0:
                textureVideoView.extraPanel.setVisibility(8);
                return;
            case 1:
                BasePlayer rewindPlayer = textureVideoView.player;
                if (rewindPlayer != null) {
                    // Steps back 10,000 ms; at 4,000 the target is -6,000, which is passed to
                    // seekTo as is.
                    int w = ((PlayerController) rewindPlayer).getCurrentPosition() - 10000;
                    ((PlayerController) rewindPlayer).seekTo(w, true);
                    return;
                }
                return;
            case 2:
                BasePlayer basePlayer = textureVideoView.player;
                if (basePlayer != null) {
                    // Steps forward 10,000 ms with no upper bound applied here.
                    int w2 = ((PlayerController) basePlayer).getCurrentPosition() + 10000;
                    ((PlayerController) basePlayer).seekTo(w2, true);
                    return;
                }
                return;
            case 3:
                textureVideoView.setControlsShown(false, true);
                textureVideoView.menuPanel.setVisibility(0);
                return;
            case 4:
                // The flag is read through the class, so the new value is shared by every view.
                if (PlayerConfig.scaleEnabled) {
                    PlayerConfig.scaleEnabled = false;
                    TextureVideoView.applyScale(textureVideoView, false);
                    return;
                } else {
                    PlayerConfig.scaleEnabled = true;
                    TextureVideoView.applyScale(textureVideoView, true);
                    return;
                }
            default:
                // Views are matched by identity, so each must be the exact instance held in these
                // fields.
                if (textureVideoView.backButton == view) {
                    HostCallback hostCallback = textureVideoView.hostCallback;
                    if (hostCallback != null) {
                        ((ActivityFinisher) hostCallback).activity.finish();
                        return;
                    }
                    return;
                } else if (textureVideoView.settingsButton == view) {
                    textureVideoView.setControlsShown(false, true);
                    textureVideoView.settingsPanel.setVisibility(0);
                    return;
                } else if (textureVideoView.extraButton == view) {
                    // With no player attached yet the click is ignored, as the other player buttons do.
                    if (textureVideoView.player == null) {
                        return;
                    }
                    // A pending mode is applied once: the flag is cleared before mode 1 is pushed
                    // to the player.
                    if (PlayerConfig.modePending) {
                        PlayerConfig.modePending = false;
                        PlayerConfig.mode = 1;
                        ((PlayerController) textureVideoView.player).setMode(1);
                    }
                    BasePlayer basePlayer2 = textureVideoView.player;
                    if (!basePlayer2.isFlag1Set()) {
                        // Sets bit 0 and keeps the other bits; e.g. 6 becomes 7.
                        basePlayer2.flags = basePlayer2.flags & -2 | 1;
                        PlayerControls playerControls = basePlayer2.playerView;
                        if (playerControls != null) {
                            playerControls.setSeekable(true);
                        }
                    }
                    textureVideoView.extraPanel.setVisibility(0);
                    return;
                } else if (textureVideoView.lockButton == view) {
                    // Passes true only when the clicked view's content description equals
                    // lockDescription.
                    textureVideoView.setLocked(textureVideoView.lockDescription.contentEquals(view.getContentDescription()));
                    return;
                } else if (textureVideoView.optionButton == view) {
                    textureVideoView.showOption(2, false);
                    return;
                } else if (textureVideoView.playPauseButton == view) {
                    PlaybackControl basePlayer3 = textureVideoView.player;
                    if (basePlayer3 != null) {
                        basePlayer3.toggle();
                        return;
                    }
                    return;
                } else if (textureVideoView.nextButton == view) {
                    BasePlayer basePlayer4 = textureVideoView.player;
                    if (basePlayer4 != null) {
                        basePlayer4.playNext();
                        return;
                    }
                    return;
                } else if (textureVideoView.previousButton == view) {
                    BasePlayer basePlayer5 = textureVideoView.player;
                    if (basePlayer5 != null) {
                        basePlayer5.playPrevious();
                        return;
                    }
                    return;
                } else if (textureVideoView.drawerButton == view) {
                    View view2 = textureVideoView.drawerContent;
                    // Skips the call when the minimum height already matches.
                    if (view2.getMinimumHeight() != textureVideoView.drawerMinHeight) {
                        view2.setMinimumHeight(textureVideoView.drawerMinHeight);
                    }
                    // Made visible before opening; the drawer listener hides it again once idle at
                    // offset 0.
                    view2.setVisibility(0);
                    textureVideoView.openDrawer(textureVideoView.drawerView);
                    return;
                } else {
                    int id = view.getId();
                    if (R.id.resize_button == id) {
                        // Only cancels pending handler messages with what 3.
                        textureVideoView.handler.removeMessages(3);
                        return;
                    } else if (id == R.id.scale_checkbox) {
                        // The checkbox has already toggled when the click arrives, so this is the
                        // new state.
                        TextureVideoView.applyScale(textureVideoView, ((Checkable) view).isChecked());
                        return;
                    } else {
                        return;
                    }
                }
        }
    }
}
