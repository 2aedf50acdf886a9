/*
 * Prepares an asset load. The constructor stores the executor, listener, asset path and cache
 * file, and picks a signature byte array for the running Android SDK level. openAsset opens an
 * asset through its file descriptor and turns a FileNotFoundException into a null result, calling
 * the listener's onError when the message mentions compression. notifyCallback hands a result code
 * and payload to the listener on the executor.
 */
package app.download;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class AssetFileLoader {
    public final File cacheFile;
    public final Executor executor;
    public AssetEntry[] items;
    public boolean closed = false;
    public final LoadListener callback;
    public final String assetPath;
    public final byte[] signature;
    public byte[] buffer;

    public AssetFileLoader(AssetManager assetManager, Executor executor, LoadListener loadlistener, String assetPath, File file) {
        this.executor = executor;
        callback = loadlistener;
        this.assetPath = assetPath;
        cacheFile = file;
        int sdkInt = Build.VERSION.SDK_INT;
        byte[] versionBytes;
        // Levels 31 and up share one array and the switch maps 24 to 30, so only a level below 24
        // reaches the default and leaves the signature null.
        if (sdkInt >= 31) {
            versionBytes = SdkSupport.sdk31Bytes;
        } else {
            switch (sdkInt) {
                case 24:
                case 25:
                    versionBytes = SdkSupport.sdk24Bytes;
                    break;

                case 26:
                    versionBytes = SdkSupport.sdk26Bytes;
                    break;

                case 27:
                    versionBytes = SdkSupport.sdk27Bytes;
                    break;

                case 28:
                case 29:
                case 30:
                    versionBytes = SdkSupport.sdk28Bytes;
                    break;

                default:
                    versionBytes = null;
                    break;
            }
        }
        signature = versionBytes;
    }

    public final FileInputStream openAsset(AssetManager assetmanager, String fileName) throws IOException {
        String message;
        try {
            return assetmanager.openFd(fileName).createInputStream();
        } catch (FileNotFoundException filenotfoundexception) {
            message = filenotfoundexception.getMessage();
        }
        // Without a message the failure returns null and the listener is not told.
        if (message == null) {
            return null;
        }
        if (message.contains("compressed")) {
            callback.onError();
        }
        return null;
    }

    public final void notifyCallback(int code, Serializable serializable) {
        // onResult runs on whatever thread the executor chooses, not on the caller's thread.
        Runnable task = () -> callback.onResult(code, serializable);
        executor.execute(task);
    }
}
