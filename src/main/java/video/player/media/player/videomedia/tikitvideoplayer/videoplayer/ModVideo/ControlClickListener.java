/*
 * Routes clicks on a TextureVideoView's controls to player and panel actions. Each listener either
 * carries a fixed action code from 0 to 4, set at construction, or, for any other code, works out
 * the clicked view by comparing it with the video view's button fields and, failing that, by its
 * resource id. Actions that go through the video view's player do nothing while no player is
 * attached. Scale state lives in the static PlayerConfig.scaleEnabled, so it is shared by every
 * view that reads it.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.view.View;
import android.widget.Checkable;

import config.PlayerConfig;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.R;

public final class ControlClickListener implements View.OnClickListener {
    /**
     * Codes 0 to 4 select a fixed action in onClick; any other value makes the listener dispatch
     * on which view was clicked.
     */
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
                // Code 0 hides the extra panel that the extra button opens.
                textureVideoView.extraPanel.setVisibility(View.GONE);
                return;
            case 1:
                BasePlayer rewindPlayer = textureVideoView.player;
                if (rewindPlayer != null) {
                    // Rewinds by 10000 from the current position, e.g. 25000 becomes 15000.
                    int position = ((PlayerController) rewindPlayer).getCurrentPosition() - 10000;
                    ((PlayerController) rewindPlayer).seekTo(position, true);
                    return;
                }
                return;
            case 2:
                BasePlayer basePlayer = textureVideoView.player;
                if (basePlayer != null) {
                    // Forward counterpart of case 1: 25000 becomes 35000.
                    int position = ((PlayerController) basePlayer).getCurrentPosition() + 10000;
                    ((PlayerController) basePlayer).seekTo(position, true);
                    return;
                }
                return;
            case 3:
                // Hides the controls first, then shows the menu panel in their place.
                textureVideoView.setControlsShown(false, true);
                textureVideoView.menuPanel.setVisibility(View.VISIBLE);
                return;
            case 4:
                // Flips the shared PlayerConfig.scaleEnabled and applies the new value, so each
                // press switches scaling between on and off.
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
                // Identity checks against the video view's buttons; the first match wins, and only
                // a view that matches none of them falls through to the id checks below.
                if (textureVideoView.backButton == view) {
                    HostCallback hostCallback = textureVideoView.hostCallback;
                    if (hostCallback != null) {
                        ((ActivityFinisher) hostCallback).activity.finish();
                        return;
                    }
                    return;
                } else if (textureVideoView.settingsButton == view) {
                    textureVideoView.setControlsShown(false, true);
                    textureVideoView.settingsPanel.setVisibility(View.VISIBLE);
                    return;
                } else if (textureVideoView.extraButton == view) {
                    // With no player attached yet the click is ignored, as the other player buttons do.
                    if (textureVideoView.player == null) {
                        return;
                    }
                    // A pending mode request is used once: the flag is cleared, and mode 1 is
                    // stored globally and pushed to the player.
                    if (PlayerConfig.modePending) {
                        PlayerConfig.modePending = false;
                        PlayerConfig.mode = 1;
                        ((PlayerController) textureVideoView.player).setMode(1);
                    }
                    BasePlayer player = textureVideoView.player;
                    if (!player.isFlag1Set()) {
                        // Sets bit 0 of flags and keeps the other bits. Clearing it with & -2 and
                        // then or-ing 1 gives the same result as flags | 1, e.g. 6 becomes 7. The
                        // player view, if there is one, is then made seekable.
                        player.flags = player.flags & -2 | 1;
                        PlayerControls playerControls = player.playerView;
                        if (playerControls != null) {
                            playerControls.setSeekable(true);
                        }
                    }
                    textureVideoView.extraPanel.setVisibility(View.VISIBLE);
                    return;
                } else if (textureVideoView.lockButton == view) {
                    // Locks when the button's content description equals lockDescription and
                    // unlocks otherwise, so the current description decides which way the button
                    // acts.
                    textureVideoView.setLocked(textureVideoView.lockDescription.contentEquals(view.getContentDescription()));
                    return;
                } else if (textureVideoView.optionButton == view) {
                    textureVideoView.showOption(2, false);
                    return;
                } else if (textureVideoView.playPauseButton == view) {
                    // Play/pause goes through PlaybackControl.toggle, which chooses pause or play
                    // from the playback state.
                    PlaybackControl player = textureVideoView.player;
                    if (player != null) {
                        player.toggle();
                        return;
                    }
                    return;
                } else if (textureVideoView.nextButton == view) {
                    BasePlayer player = textureVideoView.player;
                    if (player != null) {
                        player.playNext();
                        return;
                    }
                    return;
                } else if (textureVideoView.previousButton == view) {
                    BasePlayer player = textureVideoView.player;
                    if (player != null) {
                        player.playPrevious();
                        return;
                    }
                    return;
                } else if (textureVideoView.drawerButton == view) {
                    View drawerContent = textureVideoView.drawerContent;
                    // Resets the minimum height only when it differs, and makes the content
                    // visible before opening the drawer; ControlsDrawerListener hides it again
                    // once the drawer comes to rest fully closed.
                    if (drawerContent.getMinimumHeight() != textureVideoView.drawerMinHeight) {
                        drawerContent.setMinimumHeight(textureVideoView.drawerMinHeight);
                    }
                    drawerContent.setVisibility(View.VISIBLE);
                    textureVideoView.openDrawer(textureVideoView.drawerView);
                    return;
                } else {
                    int id = view.getId();
                    if (R.id.resize_button == id) {
                        // The resize button only cancels pending handler messages with what 3 and
                        // does no resizing here.
                        textureVideoView.handler.removeMessages(3);
                        return;
                    } else if (id == R.id.scale_checkbox) {
                        // The checkbox applies its own checked state and leaves
                        // PlayerConfig.scaleEnabled unchanged, unlike action 4.
                        TextureVideoView.applyScale(textureVideoView, ((Checkable) view).isChecked());
                        return;
                    } else {
                        // Any other id is ignored.
                        return;
                    }
                }
        }
    }
}
