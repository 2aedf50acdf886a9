/*
 * Vertical panel with tabs over a ViewPager2, whose pages come from a TrackGroupAdapter and whose
 * tabs are linked to it through a TabLayoutMediator. It holds a per-type map of track entries and
 * builds a track namer on first use. A tapped track becomes a stored preference plus a player
 * call.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import app.dispatch.DispatchAdapter;
import tracks.TrackNamer;
import util.IntArrayMap;

public class PlayerTabsView extends LinearLayout {
    public IntArrayMap configMap;
    public final ViewPager2 pager;
    public static final int defaultValue = 0;
    public TrackNamer trackNameProvider;
    public BasePlayer player;

    public PlayerTabsView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.configMap = createConfigMap();
        setBackgroundResource(2131099712);
        setOrientation(LinearLayout.VERTICAL);
        View.inflate(context, 2131558657, this);
        this.pager = findViewById(2131362700);
        this.pager.setAdapter(new TrackGroupAdapter(this));
        // Keeps two pages on each side of the visible one built, so moving between the track tabs
        // does not rebuild them.
        this.pager.setOffscreenPageLimit(2);
        new TabLayoutMediator((TabLayout) findViewById(2131362557), this.pager, new DispatchAdapter(context, 21)).attach();
    }

    /**
     * Makes one inner map for each track type 1, 2 and 3, and seeds each with key -1 mapped to
     * null so an Auto entry exists before any track is added. valueAt 0 to 2 reaches all three
     * inner maps because exactly three were put.
     */
    public static IntArrayMap createConfigMap() {
        IntArrayMap configs = new IntArrayMap(3);
        configs.put(1, new IntArrayMap(2));
        configs.put(2, new IntArrayMap(2));
        configs.put(3, new IntArrayMap(1));
        for (int i = 0; i < 3; i++) {
            ((IntArrayMap) configs.valueAt(i)).put(-1, null);
        }
        return configs;
    }

    /**
     * Created on the first call and reused afterwards, so every caller gets the same namer.
     */
    public TrackNameProvider getTrackNameProvider() {
        if (this.trackNameProvider == null) {
            this.trackNameProvider = new TrackNamer(getResources());
        }
        return this.trackNameProvider;
    }

    /**
     * A tapped track of a type (1 video, 2 audio, 3 subtitle) plays, key -1 ("Auto") gives the
     * choice back to the player. The choice is kept where PlayerEventListener re-applies it after
     * each preparation: the low byte of uiFlags, prefs.AudioTrackPreference.trackPreference, the high half.
     */
    public void selectTrack(int type, int key) {
        PlayerController playerController = (PlayerController) this.player;
        // Auto is stored as -2, so for video the low byte becomes 0xFE.
        int preference = key == -1 ? -2 : key;
        if (type == 1) {
            // Replaces only the low byte; for example, key 5 over uiFlags 0x1234 gives 0x1205.
            playerController.uiFlags = playerController.uiFlags & ~0xFF | preference & 0xFF;
        } else if (type == 2) {
            prefs.AudioTrackPreference.trackPreference = preference;
        } else {
            // The value is shifted into the upper half while the low 16 bits stay; for example,
            // key 3 over 0x1205 gives 0x31205.
            playerController.uiFlags = playerController.uiFlags & 0xFFFF | preference << 16;
        }
        if (key == -1) {
            playerController.resetTrack(type, true);
        } else {
            playerController.selectTrack(key);
        }
    }

    @Override // android.view.View
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override // android.view.View
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
