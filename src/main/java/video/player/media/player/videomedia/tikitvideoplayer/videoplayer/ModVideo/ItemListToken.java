/*
 * Carries the generic type List<VideoInfo> so that Gson can read a JSON array into typed VideoInfo
 * elements.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import com.google.gson.reflect.TypeToken;

import java.util.List;

import model.VideoInfo;

class ItemListToken extends TypeToken<List<VideoInfo>> {
    public ItemListToken() {
    }
}
