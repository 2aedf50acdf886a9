/*
 * Thin wrappers over the picture-in-picture API of API 26. A builder is created and given an
 * aspect ratio; the caller must build it into PictureInPictureParams before passing that to
 * enterPictureInPicture.
 */
package compat;

import android.app.Activity;
import android.app.PictureInPictureParams;
import android.util.Rational;

/** Picture-in-picture calls of API 26, kept apart from the activity. */
public final class ApiCompat {
    public static void preparePip() {
    }

    public static PictureInPictureParams.Builder createPipParamsBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static void enterPictureInPicture(Activity activity, PictureInPictureParams params) {
        activity.enterPictureInPictureMode(params);
    }

    public static void setPipAspectRatio(PictureInPictureParams.Builder builder, Rational ratio) {
        builder.setAspectRatio(ratio);
    }
}
