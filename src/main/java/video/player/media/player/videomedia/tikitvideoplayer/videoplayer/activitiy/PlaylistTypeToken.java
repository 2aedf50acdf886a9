/*
 * Carries the type ArrayList<VideoInfo> so Gson builds history entries as VideoInfo objects rather
 * than generic maps.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.VideoInfo;

class PlaylistTypeToken extends TypeToken<ArrayList<VideoInfo>> {
    public PlaylistTypeToken() {
    }
}
