/*
 * Gson type token that captures List<LibraryCategory>, letting SettingsStore deserialize the
 * generic list.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util;

import com.google.gson.reflect.TypeToken;

import library.LibraryCategory;

import java.util.List;

class LibraryCategoryListType extends TypeToken<List<LibraryCategory>> {
}
