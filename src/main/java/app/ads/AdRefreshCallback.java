/*
 * Declares one no-argument hook, onRefresh, for implementers to supply.
 */
package app.ads;

public interface AdRefreshCallback {
    void onRefresh();
}
