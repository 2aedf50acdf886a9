/*
 * Checks that a splash started with no active network shows a dialog offering a retry, not the
 * next screen; clearing the active network info is the offline state that setOnline(false) in
 * StartChainTest also uses.
 */
package video.player.media.player.videomedia.tikitvideoplayer.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import video.player.media.player.videomedia.tikitvideoplayer.R;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void offlineStartShowsRetryDialog() {
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // setup() runs create, start and resume, so the dialog must already be up when it returns.
        Robolectric.buildActivity(SplashActivity.class).setup();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finding the yes button proves this is the retry dialog, not just any dialog.
        assertNotNull(dialog.findViewById(R.id.button_yes));
    }
}
