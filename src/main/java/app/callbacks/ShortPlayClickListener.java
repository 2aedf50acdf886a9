/*
 * Click handler for ShortPlayActivity. Mode 0 acts as back, and any other mode shares the video
 * file at AdConfig.shareVideoPath through a system chooser.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

import app.config.AdConfig;

import video.player.media.player.videomedia.tikitvideoplayer.activity.ShortPlayActivity;

public final class ShortPlayClickListener implements View.OnClickListener {
    public final ShortPlayActivity activity;
    public final int mode;

    public ShortPlayClickListener(ShortPlayActivity shortPlayActivity, int i) {
        this.mode = i;
        this.activity = shortPlayActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                // FileProvider turns the path into a content URI under the given authority.
                // getUriForFile throws IllegalArgumentException if the file lies outside the
                // provider's configured paths, and shareVideoPath must be set before the click.
                Uri uri = FileProvider.getUriForFile(this.activity, "video.player.media.player.videomedia.tikitvideoplayer.provider", new File(AdConfig.shareVideoPath));
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("video/*");
                intent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the chosen app read the
                // content URI.
                intent.addFlags(1);
                this.activity.startActivity(Intent.createChooser(intent, "Share via..."));
                return;
        }
    }
}
