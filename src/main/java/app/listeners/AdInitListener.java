/*
 * Listener for ad SDK initialization. Its completion callback does nothing, so the stored type
 * affects no behaviour in this class.
 */
package app.listeners;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Listener of MobileAds.initialize (splash); nothing waits on it. */
public final class AdInitListener implements OnInitializationCompleteListener {
    public final int type;

    public AdInitListener(int i) {
        this.type = i;
    }

    /**
     * Left empty: no work is done when initialization completes.
     */
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}
