package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;

import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.TestMediaProvider;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

/**
 * Songs in the test MediaStore (three 4 s songs: two on album 10 by artist 1, one on album 20 by
 * artist 2) and a created MusicService that the screens bind to, as the app's bindService would.
 */
public abstract class MusicTestBase {
    public Application app;
    public TestMediaProvider media;
    public ServiceController<MusicService> serviceController;
    public MusicService service;
    public long alphaId, betaId, gammaId;

    @Before
    public void setUpMusic() {
        app = RuntimeEnvironment.getApplication();
        media = TestMediaProvider.install();
        alphaId = media.addSong("Alpha", "Ann", 1, "First", 10, 1, 4000);
        betaId = media.addSong("Beta", "Ann", 1, "First", 10, 2, 4000);
        gammaId = media.addSong("Gamma", "Gus", 2, "Second", 20, 1, 4000);
        serviceController = Robolectric.buildService(MusicService.class).create();
        service = serviceController.get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    @After
    public void tearDownMusic() {
        serviceController.destroy();
        MusicServiceHolder.service = null;
        MusicServiceHolder.connections.clear();
    }

    /**
     * Runs the main looper (and with it the clock) in small steps until done, as ExoPlayer's own
     * thread works for real.
     */
    public static void idleUntil(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }
}
