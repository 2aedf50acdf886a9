/*
 * Handles clicks on the player's controls, one listener per control, with the action code given at
 * construction choosing what a click does. Codes 0, 13 to 17 and every unlisted value apply a
 * playback speed read from one of seven option labels. Codes 1 to 7 choose a sleep timer, 8
 * toggles ignoreLayout, 9 and 10 fix the screen orientation, 11 toggles bit 32 of uiFlags, and 12
 * toggles reverse playback. Each case changes state on the VideoActivity and its videoView, and
 * reaches the PlayerController only when one exists.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.pm.ActivityInfo;
import android.graphics.PorterDuff;
import android.view.View;

import app.download.UiHelpers;

public final class VideoControlClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's lifetime, so a control that needs another behavior needs its own
     * listener.
     */
    public final int action;
    public final VideoActivity activity;

    public VideoControlClickListener(VideoActivity videoActivity, int i) {
        this.action = i;
        this.activity = videoActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every case ends in return, so no case falls through to the next.
        switch (this.action) {
            // All speed cases follow the same steps: update the controls, hide the speed panel,
            // parse the option's label, then clear the view's bit 2 (the panel covered the controls) if it was set.
            case 0:
                // This runs before the player check, so the controls update and the panel closes
                // even when no speed can be applied.
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 0 takes its speed from option 5's label as shown at click time, so changing
                // that label changes the speed that is set.
                String speedText = this.activity.videoView.speedOption5.getText().toString();
                // playerController is read once into a local, so the null check and the cast use
                // the same reference.
                BasePlayer basePlayer = this.activity.playerController;
                // Without a player the label is never parsed, so a bad label can only throw once a
                // player exists.
                if (basePlayer != null) {
                    // Only the text before the last 'x' is parsed, so "1.5x" gives 1.5f. A label
                    // without 'x' makes substring throw, and a non-numeric prefix makes parseFloat
                    // throw.
                    float frRate = Float.parseFloat(speedText.substring(0, speedText.lastIndexOf('x')));
                    // The stored BasePlayer is cast to PlayerController to reach setSpeed; any
                    // other BasePlayer type would throw ClassCastException here.
                    PlayerController playerController = (PlayerController) basePlayer;
                    playerController.setSpeed(frRate);
                }
                // XOR on a bit known to be set clears it, so privateFlags 0b110 becomes 0b100. The
                // extra updateControls(true, false) and restoreControls run only in that branch,
                // and otherwise the earlier update is the only one.
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            case 1:
                // Flips the tapped option's selected state and passes the new state to
                // setSleepTimer, so a second tap on the same option passes false.
                boolean offSelected = true;
                if (view.isSelected()) {
                    offSelected = false;
                }
                // Only the tapped view's selected flag changes; the other options keep theirs even
                // though their colors are reset below.
                view.setSelected(offSelected);
                // The tapped option gets the first color resource and all six others get the
                // second, so exactly one option stands out whatever the selected states are.
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // Off passes -1 where cases 2 to 7 pass a duration in milliseconds, and tapping
                // Off again passes -1 with false.
                this.activity.videoView.setSleepTimer(-1, offSelected);
                return;
            case 2:
                // Cases 2 to 7 repeat case 1 for one timer option each. They differ only in which
                // option gets the first color and in the duration passed.
                boolean selected15 = true;
                if (view.isSelected()) {
                    selected15 = false;
                }
                view.setSelected(selected15);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // 900000 ms is 15 × 60 × 1000, which is 15 minutes; a second tap passes the same
                // duration with false.
                this.activity.videoView.setSleepTimer(900000, selected15);
                return;
            case 3:
                boolean selected30 = true;
                if (view.isSelected()) {
                    selected30 = false;
                }
                view.setSelected(selected30);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // 1800000 ms is 30 × 60 × 1000, which is 30 minutes.
                this.activity.videoView.setSleepTimer(1800000, selected30);
                return;
            case 4:
                boolean selected45 = true;
                if (view.isSelected()) {
                    selected45 = false;
                }
                view.setSelected(selected45);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // 2700000 ms is 45 × 60 × 1000, which is 45 minutes.
                this.activity.videoView.setSleepTimer(2700000, selected45);
                return;
            case 5:
                boolean selected60 = true;
                if (view.isSelected()) {
                    selected60 = false;
                }
                view.setSelected(selected60);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // 3600000 ms is 60 × 60 × 1000, which is one hour.
                this.activity.videoView.setSleepTimer(3600000, selected60);
                return;
            case 6:
                boolean selected90 = true;
                if (view.isSelected()) {
                    selected90 = false;
                }
                view.setSelected(selected90);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer90);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer120);
                // 5400000 ms is 90 × 60 × 1000, which is 90 minutes.
                this.activity.videoView.setSleepTimer(5400000, selected90);
                return;
            case 7:
                boolean selected120 = true;
                if (view.isSelected()) {
                    selected120 = false;
                }
                view.setSelected(selected120);
                UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.sleepTimer120);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimerOff);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer15);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer30);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer45);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer60);
                UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.sleepTimer90);
                // 7200000 ms is 120 × 60 × 1000, which is two hours and the longest option here.
                this.activity.videoView.setSleepTimer(7200000, selected120);
                return;
            case 8:
                // Flips activity.ignoreLayout and colors both the text and the icon to match: the
                // first color resource when the flag turns on, and the second when it turns off.
                if (this.activity.ignoreLayout) {
                    UiHelpers.setColorFromResource(this.activity, 2131100790, this.activity.videoView.ignoreLayoutText);
                    // The icon is tinted with SRC_IN, so its shape is kept and only its color is
                    // replaced.
                    this.activity.videoView.ignoreLayoutIcon.setColorFilter(this.activity.getResources().getColor(2131100790), PorterDuff.Mode.SRC_IN);
                    this.activity.ignoreLayout = false;
                } else {
                    UiHelpers.setColorFromResource(this.activity, 2131100779, this.activity.videoView.ignoreLayoutText);
                    this.activity.videoView.ignoreLayoutIcon.setColorFilter(this.activity.getResources().getColor(2131100779), PorterDuff.Mode.SRC_IN);
                    this.activity.ignoreLayout = true;
                }
                // The flag and colors change even without a player; only the setIgnoreLayout call
                // is skipped.
                BasePlayer basePlayer2 = this.activity.playerController;
                if (basePlayer2 != null) {
                    PlayerController playerController2 = (PlayerController) basePlayer2;
                    // The player receives the value just stored, so it always matches the state
                    // the colors show.
                    playerController2.setIgnoreLayout(this.activity.ignoreLayout);
                    return;
                }
                return;
            case 9:
                // getOrientation reports the display rotation as 0 to 3, for 0, 90, 180 and 270
                // degrees.
                int orientation = this.activity.getWindowManager().getDefaultDisplay().getOrientation();
                // Rotation 0 locks to sensor landscape and records mode 0, while 1 and 3 lock to
                // sensor portrait and record mode 1. Rotation 2 changes neither the request nor
                // orientationMode.
                if (orientation == 0) {
                    // Sensor landscape still lets the sensor flip between the two landscape
                    // directions; only portrait is excluded.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                    this.activity.orientationMode = 0;
                    return;
                } else if (orientation == 1) {
                    // Sensor portrait likewise allows either portrait direction.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                    this.activity.orientationMode = 1;
                    return;
                } else {
                    if (orientation == 3) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
                        this.activity.orientationMode = 1;
                        return;
                    }
                    return;
                }
            case 10:
                // pendingRestore alternates between two clicks: the first fixes an exact
                // orientation from the current rotation, and the second hands orientation back to
                // the sensor.
                if (!this.activity.pendingRestore) {
                    this.activity.pendingRestore = true;
                    // The rotation is read only on the locking click; the releasing click ignores
                    // it.
                    int orientation2 = this.activity.getWindowManager().getDefaultDisplay().getOrientation();
                    // Rotation 0 maps to portrait, 1 to landscape and 3 to reverse landscape. At
                    // rotation 2 the flag is still set but no orientation is requested.
                    if (orientation2 == 0) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } else if (orientation2 == 1) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    } else if (orientation2 == 3) {
                        this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else {
                    this.activity.pendingRestore = false;
                    // SCREEN_ORIENTATION_SENSOR lets the device sensor choose among all
                    // orientations again.
                    this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                }
                // The lock state comes from whether the clicked view's content description equals
                // lockDescription, not from pendingRestore. The two stay in step only while the
                // view's description is kept matching the toggle.
                this.activity.videoView.setLocked(this.activity.videoView.lockDescription.contentEquals(view.getContentDescription()));
                return;
            case 11:
                // Bit 32 of uiFlags chooses the cover image. When the bit is clear, this click
                // sets it and shows the first image with labelRotation as its content description.
                if ((this.activity.uiFlags & 32) == 0) {
                    this.activity.uiFlags = this.activity.uiFlags | 32;
                    this.activity.coverImage.setImageResource(2131231040);
                    this.activity.coverImage.setContentDescription(this.activity.labelRotation);
                    return;
                }
                // -33 is ~32, so only that bit is cleared; for example, 0x30 becomes 0x10.
                this.activity.uiFlags = this.activity.uiFlags & -33;
                this.activity.coverImage.setImageResource(2131231039);
                this.activity.coverImage.setContentDescription(this.activity.labelPlayer);
                // Only the clearing path re-applies preferredOrientation; setting the bit leaves
                // the requested orientation as it was.
                this.activity.handleOrientationRequest(this.activity.preferredOrientation);
                return;
            case 12:
                // Does nothing without a player. reversed and direction are static fields shared
                // by every user of MirrorState. They are updated before the player call, with
                // direction -1 while reversed and 1 otherwise.
                if (this.activity.playerController != null) {
                    if (!playback.MirrorState.reversed) {
                        // Starting and stopping both pass 1 to the player. The two paths differ
                        // only in the button image, the static values written and which player
                        // method is called.
                        this.activity.videoView.reverseButton.setImageResource(2131231195);
                        playback.MirrorState.reversed = true;
                        playback.MirrorState.direction = -1;
                        PlayerController playerController3 = (PlayerController) this.activity.playerController;
                        playerController3.startReverse(1);
                        return;
                    }
                    this.activity.videoView.reverseButton.setImageResource(2131231194);
                    playback.MirrorState.reversed = false;
                    playback.MirrorState.direction = 1;
                    PlayerController playerController4 = (PlayerController) this.activity.playerController;
                    playerController4.stopReverse(1);
                    return;
                }
                return;
            case 13:
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 13 reads option 1's label; the remaining steps match case 0.
                String speedText2 = this.activity.videoView.speedOption1.getText().toString();
                BasePlayer basePlayer3 = this.activity.playerController;
                if (basePlayer3 != null) {
                    float frRate2 = Float.parseFloat(speedText2.substring(0, speedText2.lastIndexOf('x')));
                    PlayerController playerController5 = (PlayerController) basePlayer3;
                    playerController5.setSpeed(frRate2);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            case 14:
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 14 reads option 6's label.
                String speedText3 = this.activity.videoView.speedOption6.getText().toString();
                BasePlayer basePlayer4 = this.activity.playerController;
                if (basePlayer4 != null) {
                    float frRate3 = Float.parseFloat(speedText3.substring(0, speedText3.lastIndexOf('x')));
                    PlayerController playerController6 = (PlayerController) basePlayer4;
                    playerController6.setSpeed(frRate3);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            case 15:
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 15 reads option 7's label.
                String speedText4 = this.activity.videoView.speedOption7.getText().toString();
                BasePlayer basePlayer5 = this.activity.playerController;
                if (basePlayer5 != null) {
                    float frRate4 = Float.parseFloat(speedText4.substring(0, speedText4.lastIndexOf('x')));
                    PlayerController playerController7 = (PlayerController) basePlayer5;
                    playerController7.setSpeed(frRate4);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            case 16:
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 16 reads option 2's label.
                String speedText5 = this.activity.videoView.speedOption2.getText().toString();
                BasePlayer basePlayer6 = this.activity.playerController;
                if (basePlayer6 != null) {
                    float frRate5 = Float.parseFloat(speedText5.substring(0, speedText5.lastIndexOf('x')));
                    PlayerController playerController8 = (PlayerController) basePlayer6;
                    playerController8.setSpeed(frRate5);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            case 17:
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                // Case 17 reads option 3's label.
                String speedText6 = this.activity.videoView.speedOption3.getText().toString();
                BasePlayer basePlayer7 = this.activity.playerController;
                if (basePlayer7 != null) {
                    float frRate6 = Float.parseFloat(speedText6.substring(0, speedText6.lastIndexOf('x')));
                    PlayerController playerController9 = (PlayerController) basePlayer7;
                    playerController9.setSpeed(frRate6);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
            default:
                // Catches every value not listed above, including negatives and anything over 17,
                // and applies option 4's label. An unlisted action code therefore still sets a
                // speed rather than doing nothing.
                this.activity.videoView.updateControls(true, true);
                this.activity.videoView.speedPanel.setVisibility(View.GONE);
                String speedText7 = this.activity.videoView.speedOption4.getText().toString();
                BasePlayer basePlayer8 = this.activity.playerController;
                if (basePlayer8 != null) {
                    float frRate7 = Float.parseFloat(speedText7.substring(0, speedText7.lastIndexOf('x')));
                    PlayerController playerController10 = (PlayerController) basePlayer8;
                    playerController10.setSpeed(frRate7);
                }
                if ((this.activity.videoView.privateFlags & 2) != 0) {
                    this.activity.videoView.privateFlags = this.activity.videoView.privateFlags ^ 2;
                    this.activity.videoView.updateControls(true, false);
                    this.activity.videoView.restoreControls();
                    return;
                }
                return;
        }
    }
}
