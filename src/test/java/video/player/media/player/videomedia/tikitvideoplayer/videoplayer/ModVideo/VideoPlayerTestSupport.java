/*
 * Base class for the player tests. Before each test it writes the two clips into a temporary
 * folder and registers a fake H.263 decoder that copies its input to its output. After each test
 * it stops each player it opened and resets static state that would otherwise carry over to the
 * next test. open builds the activity, hands its TextureView a surface and records the controller
 * in opened, which controllerOf searches and closePlayers walks. waitFor and settle advance
 * Robolectric's main looper by hand, because playback and the drawer slide move forward only while
 * it runs.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import config.PlayerConfig;
import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.PacedAudioTrack;

/**
 * Shared setup of the video player tests: two tiny videos (clip_a 64x48, 20 s; clip_b 48x64, 3 s)
 * written by TinyMp4, Robolectric's fake pass-through H.263 decoder, the player opened with the
 * extras the library screens send, and a surface handed to its TextureView as the system would.
 * Sound plays in real time (PacedAudioTrack).
 */
@Config(shadows = PacedAudioTrack.class)
public abstract class VideoPlayerTestSupport {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    public File clipA;
    public File clipB;
    /**
     * Controllers in the order open built them.
     */
    public final List<ActivityController<VideoActivity>> opened = new ArrayList<>();

    @Before
    public void makeVideos() throws Exception {
        clipA = TinyMp4.write(tmp.newFile("clip_a.mp4"), 64, 48, 20);
        clipB = TinyMp4.write(tmp.newFile("clip_b.mp4"), 48, 64, 3);
        // The same name ties the codec-list entry to the decoder added below, so ExoPlayer's
        // lookup reaches the shadow decoder.
        String name = "fake.video.3gpp";
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_H263);
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(name).setIsEncoder(false)
                .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(format).setIsEncoder(false)
                        .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
                .build());
        // The callback copies each input buffer straight to the output, so frames pass through
        // undecoded.
        ShadowMediaCodec.addDecoder(name, new ShadowMediaCodec.CodecConfig(100_000, 100_000, (in, out) -> out.put(in)));
    }

    @After
    public void closePlayers() {
        for (ActivityController<VideoActivity> controller : opened) {
            VideoActivity activity = controller.get();
            // Skips an activity whose player controller was never set.
            if (activity.playerController != null) {
                activity.playerController.setPlayWhenReady(false);
            }
        }
        // These static fields outlive a test within one JVM, so they are put back to the values
        // the next test expects.
        VideoActivity.activityRef = null;
        PlayerConfig.scaleEnabled = false;
        playback.MirrorState.reversed = false;
        playback.MirrorState.direction = 1;
        prefs.AudioTrackPreference.trackPreference = -2;
        // ExoPlayer caches decoder lookups; clearing the cache together with the shadow codecs
        // makes the next test's registration take effect.
        MediaCodecUtil.clearDecoderInfoCache();
        ShadowMediaCodecList.reset();
        ShadowMediaCodec.clearCodecs();
    }

    /**
     * Fills path, the parent directory's name and the byte length; the title is left unset.
     */
    public static VideoInfo video(File file) {
        VideoInfo info = new VideoInfo();
        info.path = file.getPath();
        info.folder = file.getParentFile().getName();
        info.size = file.length();
        return info;
    }

    /** The intent the library screens send (VideoItemClickHandler, HistoryClickHandler, ...). */
    public static Intent listIntent(List<VideoInfo> list, int position) {
        // The list travels as a Gson JSON string; the position is the index to start at.
        return new Intent(RuntimeEnvironment.getApplication(), VideoActivity.class)
                .putExtra("video_position", position)
                .putExtra("video_gotoNext", true)
                .putExtra("video_list", new Gson().toJson(list));
    }

    /** Opens the player with the intent, gives it its surface and waits until it plays. */
    public VideoActivity open(Intent intent) {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class, intent).setup();
        opened.add(controller);
        VideoActivity activity = controller.get();
        // Robolectric does not produce a surface for the TextureView, so the test calls its
        // listener with a new 64x48 SurfaceTexture.
        View texture = activity.videoView.textureView;
        ((android.view.TextureView) texture).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new SurfaceTexture(false), 64, 48);
        waitFor(() -> activity.playerController.playbackState == 3);
        return activity;
    }

    /**
     * The list is [clip_a, clip_b], so position 0 is clip_a and position 1 is clip_b.
     */
    public VideoActivity openList(int position) {
        List<VideoInfo> list = new ArrayList<>();
        list.add(video(clipA));
        list.add(video(clipB));
        return open(listIntent(list, position));
    }

    /**
     * Matches by identity; activities built without open are not in opened and end in an
     * AssertionError.
     */
    public ActivityController<VideoActivity> controllerOf(VideoActivity activity) {
        for (ActivityController<VideoActivity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError();
    }

    public static PlayerController player(VideoActivity activity) {
        return (PlayerController) activity.playerController;
    }

    /** Runs the main looper (ExoPlayer's clock) until the condition holds, for up to 20 s of real time. */
    public static void waitFor(Callable<Boolean> condition) {
        // The deadline is measured in real time, while the looper advances in 10 ms steps; the 2
        // ms sleep lets work paced in real time, such as the sound, move on.
        long deadline = System.currentTimeMillis() + 20_000;
        try {
            while (!condition.call()) {
                // The deadline is checked only while the condition is false, so a condition that
                // already holds returns at once.
                assertTrue("timed out", System.currentTimeMillis() < deadline);
                ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
                Thread.sleep(2);
            }
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the drawer's slide to its end (its animation steps run on draw, which Robolectric skips). */
    public static void settle(TextureVideoView view) {
        // Forty 16 ms steps, about 640 ms of looper time, each followed by computeScroll to
        // advance the drawer's scroller.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            view.computeScroll();
        }
    }

    /** The first view under root showing that text, or null. */
    public static TextView findText(View root, String text) {
        // Depth first in child order; a matching view that is not shown is skipped.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
