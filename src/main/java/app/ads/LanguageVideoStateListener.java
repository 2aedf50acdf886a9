/*
 * Video lifecycle callbacks with no overrides, so each event keeps the inherited behaviour.
 */
package app.ads;

import com.google.android.gms.ads.VideoController;

public final class LanguageVideoStateListener extends VideoController.VideoLifecycleCallbacks {
}
