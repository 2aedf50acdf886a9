/*
 * Ties the video view's TextureView surface to the player. When the texture becomes available, it
 * is wrapped in a Surface, stored in both surface and playerSurface, and handed to the player,
 * which is then initialized. When the texture is destroyed, the player is detached and the Surface
 * released. Size changes and frame updates need no handling.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public final class SurfaceTextureHandler implements TextureView.SurfaceTextureListener {
    public final TextureVideoView videoView;

    public SurfaceTextureHandler(TextureVideoView textureVideoView) {
        this.videoView = textureVideoView;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i2) {
    }

    @Override
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i2) {
        Surface surface = new Surface(surfaceTexture);
        TextureVideoView textureVideoView = this.videoView;
        textureVideoView.surface = surface;
        textureVideoView.playerSurface = surface;
        BasePlayer basePlayer = textureVideoView.player;
        if (basePlayer != null) {
            basePlayer.setVideoSurface(textureVideoView.playerSurface);
            // With no player attached yet, the surface is only stored here.
            textureVideoView.player.initializePlayer(false);
            Log.e("tester...", "onSurfaceTextureAvailable: ");
        }
    }

    @Override
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        TextureVideoView textureVideoView = this.videoView;
        BasePlayer basePlayer = textureVideoView.player;
        if (basePlayer != null) {
            // Playback stops when the surface goes away, unless isFlag1Set reports true.
            if (!basePlayer.isFlag1Set()) {
                basePlayer.setPlayWhenReady(false);
            }
            if (textureVideoView.playerSurface != null) {
                textureVideoView.player.setVideoSurface((Surface) null);
            }
        }
        textureVideoView.surface.release();
        textureVideoView.surface = null;
        textureVideoView.playerSurface = null;
        // Returning true lets the TextureView release the SurfaceTexture itself after this
        // callback.
        return true;
    }
}
