/*
 * Each constant registers itself in ActionRegistry.byCode under its integer code.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter;

public enum ItemAction {
    NONE(-1),
    information(2131362207),
    delete(2131362031);


    ItemAction(int i) {
        ActionRegistry.byCode.put(i, this);
    }

}
