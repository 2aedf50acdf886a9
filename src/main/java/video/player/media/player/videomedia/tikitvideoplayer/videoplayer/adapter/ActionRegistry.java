/*
 * Shared SparseArray mapping integer codes to ItemAction constants, filled by the constants
 * themselves.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

import android.util.SparseArray;

public abstract class ActionRegistry {
    public static final SparseArray byCode = new SparseArray<>();
}
