/*
 * Runs when the consent form is dismissed. It logs any form error, then starts ad setup once ads
 * may be requested. It shares SplashActivity.isLoadingAd with DataLoadTask.onPostExecute, so
 * whichever path claims the flag first starts the single SplashTask and the other does nothing.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final SplashActivity activity;

    public ConsentFormListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        SplashActivity splashActivity = this.activity;
        if (formError != null) {
            Log.w("SplashActivity", formError.getErrorCode() + ": " + formError.getMessage());
        }
        // getAndSet(true) tests and claims the flag in one atomic step, so a later dismissal or
        // check that finds it already true starts no second thread.
        if (splashActivity.consentInformation.canRequestAds() && !splashActivity.isLoadingAd.getAndSet(true)) {
            new Thread(new SplashTask(splashActivity, 0)).start();
        }
    }
}
