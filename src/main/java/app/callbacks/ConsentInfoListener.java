/*
 * Handles both outcomes of the consent information update requested in DataLoadTask.onPostExecute.
 * On success it asks the User Messaging Platform to load and show the consent form if one is
 * required, with a ConsentFormListener to carry on once the form closes. On failure it only logs
 * the error code and message.
 */
package app.callbacks;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;

public final class ConsentInfoListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener, ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final SplashActivity activity;

    public ConsentInfoListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        // Nothing else happens on failure, so whether ads start depends on the canRequestAds check
        // that DataLoadTask makes right after requesting the update.
        Log.w("SplashActivity", formError.getErrorCode() + ": " + formError.getMessage());
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        SplashActivity splashActivity = this.activity;
        UserMessagingPlatform.loadAndShowConsentFormIfRequired(splashActivity, new ConsentFormListener(splashActivity));
    }
}
