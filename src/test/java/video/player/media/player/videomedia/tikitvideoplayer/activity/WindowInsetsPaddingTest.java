/*
 * Checks that a screen's root view takes its padding from the status and navigation bar insets and
 * ignores the keyboard inset.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import video.player.media.player.videomedia.tikitvideoplayer.R;

/** Every screen pads its root view by the system-bar insets (WindowInsetsDispatcher), not by the keyboard. */
@RunWith(RobolectricTestRunner.class)
public class WindowInsetsPaddingTest {
    @Test
    public void rootViewIsPaddedBySystemBarsOnly() {
        ActivitySetting settings = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        View root = settings.findViewById(R.id.main);
        // The status bar gives a top of 24; the navigation bars give left 5, right 7 and bottom
        // 48; the keyboard (ime) adds a bottom of 300.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(5, 0, 7, 48))
                .setInsets(WindowInsetsCompat.Type.ime(), Insets.of(0, 0, 0, 300))
                .build();

        ViewCompat.dispatchApplyWindowInsets(root, insets);

        // The expected padding is left 5, top 24, right 7 and bottom 48. If the keyboard's 300
        // were included, the bottom padding would differ.
        assertEquals(5, root.getPaddingLeft());
        assertEquals(24, root.getPaddingTop());
        assertEquals(7, root.getPaddingRight());
        assertEquals(48, root.getPaddingBottom());
    }
}
