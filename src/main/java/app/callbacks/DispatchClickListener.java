/*
 * Routes one click to one of several screens or widgets, chosen by mode. Modes 0, 4 and 5 go back,
 * 1 forwards the view to PermissionActivity.allow, 2 dismisses a dialog, 3 finishes VideoActivity,
 * 6 toggles playback in a media controller, and any other value handles a tap on a playlist row.
 * The target is cast to the type each mode expects, so a listener built with a mismatched target
 * throws ClassCastException on its first click.
 */
package app.callbacks;

import android.app.Dialog;
import android.view.View;

import helpers.PlayerHelper;
import model.VideoInfo;
import playback.VideoControl;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.PermissionActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalMediaController;
import video.player.media.player.videomedia.tikitvideoplayer.utils.universalvideoview.UniversalVideoView;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoListAdapter;

public final class DispatchClickListener implements View.OnClickListener {

    /**
     * Untyped so one class can serve every mode; its real type is fixed by the mode paired with
     * it.
     */
    public final Object target;
    public final int    mode;

    public DispatchClickListener( Object target, int mode ) {
        this.mode   = mode;
        this.target = target;
    }

    @Override
    public final void onClick( View view ) {
        switch( this.mode ) {
            case 0: {
                    ( ( LanguageSelectActivity ) this.target ).onBackPressed();
                    return;
                }
            case 1: {
                    ( ( PermissionActivity ) this.target ).allow( view );
                    return;
                }
            case 2: {
                    ( ( Dialog ) this.target ).dismiss();
                    return;
                }
            case 3: {
                    ( ( VideoActivity ) this.target ).finish();
                    return;
                }
            case 4: {
                    ( ( AlbumDetailActivity ) this.target ).onBackPressed();
                    return;
                }
            case 5: {
                    ( ( ArtistDetailActivity ) this.target ).onBackPressed();
                    return;
                }
            case 6: {
                    UniversalMediaController controller = ( UniversalMediaController ) this.target;
                    VideoControl mediaControl = controller.mediaControl;
                    // With no media control attached, the tap does nothing, not even a controller
                    // refresh.
                    if( mediaControl != null ) {
                        if( ( ( UniversalVideoView ) mediaControl ).isPlaying() ) {
                            ( ( UniversalVideoView ) controller.mediaControl ).pause();
                        } else {
                            ( ( UniversalVideoView ) controller.mediaControl ).start();
                        }
                        // The button is refreshed after the toggle so it reads the new playing
                        // state, and then the controller is shown with 3000 as its argument.
                        controller.updatePlayPauseButton();
                        controller.show( 3000 );
                    }
                    return;
                }
            default: {
                    video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.BasePlaylistAdapter holder = ( video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.BasePlaylistAdapter ) this.target;
                    // Adapter position of the tapped row inside the playlist RecyclerView.
                    int childAdapterPosition = holder.recyclerView.getChildAdapterPosition( view );
                    video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity videoActivity = ( ( VideoListAdapter ) holder ).activity;
                    int currentIndex = videoActivity.currentIndex;
                    // Tapping the row that is already current only shows a message on the video
                    // view. Otherwise, with currentIndex 2 and row 5 tapped, currentIndex becomes
                    // 5, item 5 is played and refreshPlaylistAndScroll gets (2, 5, false). The old
                    // index is kept in a local first so it can still be passed.
                    if( currentIndex == childAdapterPosition ) {
                        PlayerHelper.showMessage( videoActivity.videoView, 2131952099, -1 );
                    } else {
                        videoActivity.currentIndex = childAdapterPosition;
                        videoActivity.playVideo( ( VideoInfo ) videoActivity.videoList.get( childAdapterPosition ) );
                        videoActivity.refreshPlaylistAndScroll( currentIndex, childAdapterPosition, false );
                    }
                    // Runs in both branches and highlights the holder's stored position.
                    holder.highlighter.highlight( holder.position, true );
                    return;
                }
        }
    }
}
