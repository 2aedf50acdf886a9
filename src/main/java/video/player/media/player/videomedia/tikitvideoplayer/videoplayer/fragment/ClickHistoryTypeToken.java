/*
 * Gson type token for ArrayList of VideoInfo, used by PlayActionHandler to parse saved history.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import model.VideoInfo;

class ClickHistoryTypeToken extends TypeToken<ArrayList<VideoInfo>> {
}
