/*
 * Sends a back-button click to the onBackPressed of the activity it was built for, choosing the
 * cast by action code.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import android.view.View;

import app.callbacks.BaseActivity;

public final class BackClickListener implements View.OnClickListener {
    public final int action;
    public final BaseActivity target;

    public BackClickListener(BaseActivity baseActivity, int typeCode) {
        this.action = typeCode;
        this.target = baseActivity;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            // Code 0 must come with a SubVideoActivity and any other code with a
            // VideoFolderActivity, or the cast throws ClassCastException.
            case 0:
                ((SubVideoActivity)this.target).onBackPressed();
                break;
            default:
                ((VideoFolderActivity)this.target).onBackPressed();
        }
    }
}
