/*
 * Starts the app the way the launcher does, from the package's launch intent, inside Robolectric.
 * Each started activity is built and set up. The main looper is then idled in short steps until
 * another activity start is recorded, and the loop follows it. When nothing new starts within the
 * wait, the last activity's visible text is printed, then that of the latest dialog if it is still
 * showing.
 */
package video.player.media.player.videomedia.tikitvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start (not a test; README: `mvn -B -q test -Dtest=AppStart`): launches the app in its host as the launcher does,
 * runs the main looper, follows every activity that gets started and prints the screen it settles on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        // The launch intent comes from the manifest's launcher entry; its component names the
        // first activity class.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = null;
        while (intent != null) {
            // setup() drives the activity through create, start, resume and visible, as a real
            // launch would.
            activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            System.out.println("started " + activity.getClass().getName());
            intent = null;
            // Up to 100 rounds of 100 ms of looper time plus 20 ms real sleep, so roughly two
            // seconds of real time per screen. The first newly started intent ends the wait and
            // becomes the next screen.
            for (int i = 0; i < 100 && intent == null; i++) {
                ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                intent = shadowOf(app).getNextStartedActivity();
            }
        }
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(activity.getWindow().getDecorView());
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("Dialog:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
    }

    private static void printTexts(View view) {
        // A hidden view prunes its whole subtree, so only on-screen text is printed.
        if (!view.isShown()) return;
        // TextViews with no text are skipped; the test also matches subclasses such as buttons.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
    }
}
