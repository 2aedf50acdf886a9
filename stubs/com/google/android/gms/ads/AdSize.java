/* Stand-in for the Google Mobile Ads SDK (play-services-ads, not served): only the members the app calls. */
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize();
}
