/*
 * Callbacks from AssetFileLoader: onError for a compressed asset, and onResult posted through its
 * executor.
 */
package app.download;

import java.io.Serializable;

public interface LoadListener {
    void onError();
    public abstract void onResult(int code, Serializable serializable);
}
