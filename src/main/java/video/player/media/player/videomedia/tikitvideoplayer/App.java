package video.player.media.player.videomedia.tikitvideoplayer;

import android.app.Application;

/**
 * The application class named in the manifest. The video player reads the instance and the status
 * bar height from it.
 */
public class App extends Application {
    public static App INSTANCE;
    public int statusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        synchronized (App.class) {
            INSTANCE = this;
        }
        int id = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = id > 0 ? getResources().getDimensionPixelSize(id) : 0;
    }
}
