/*
 * Opens the now-playing screen with intents another app could send and checks which song the
 * service then plays. play() first asserts that the manifest resolves the intent to
 * MusicPlayerActivity and pauses the service. It then builds the screen with the intent and waits
 * until the screen has consumed the intent and playback runs. The tests cover audio content and
 * file uris, play-from-search, and the playlist, album and artist content types with their extras,
 * using the MusicTestBase songs plus a playlist inserted here.
 */
package video.player.media.player.videomedia.tikitvideoplayer.musicplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.SearchManager;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

import video.player.media.player.videomedia.tikitvideoplayer.PacedAudioTrack;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.MusicPlayerActivity;

/**
 * Other apps open the now-playing screen through its intent filters, and it plays what they name.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PacedAudioTrack.class)
public class OpenFromOtherAppsTest extends MusicTestBase {

    /**
     * Resolves the intent as the system would (manifest filters), opens the screen with it and
     * returns the title of the song that then plays.
     */
    private String play(Intent intent) {
        // Fails before any screen is built if the manifest would route the intent to another
        // activity.
        assertEquals(MusicPlayerActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        // Pausing first means the wait below can only end on playback this intent started, not on
        // whatever was already playing.
        service.pause();
        MusicPlayerActivity activity = Robolectric.buildActivity(MusicPlayerActivity.class, intent).setup().get();
        // The screen clears the intent's action once it has handled it; both conditions are needed
        // so the title is read only after the requested song plays.
        idleUntil(() -> activity.getIntent().getAction() == null && service.isPlaying());
        assertNull(activity.getIntent().getAction());
        return service.getCurrentSong().title;
    }

    @Test
    public void audioFileOrContentUriPlaysThatSong() {
        assertEquals("Beta", play(new Intent(Intent.ACTION_VIEW)
                .setDataAndType(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, betaId), "audio/*")));
        // A file uri named Gamma.wav must resolve to the Gamma song.
        File gamma = new File(app.getExternalFilesDir(null), "Music/Gamma.wav");
        assertEquals("Gamma", play(new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(gamma), "audio/x-wav")));
    }

    @Test
    public void playFromSearchPlaysTheArtistAskedAndANoMatchKeepsTheMusic() {
        // The match comes through the artist extra "Gus" with a lowercase query; Gamma is the only
        // song by Gus.
        assertEquals("Gamma", play(new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH)
                .putExtra(SearchManager.QUERY, "gus").putExtra(MediaStore.EXTRA_MEDIA_ARTIST, "Gus")));
        Intent noMatch = new Intent(MediaStore.INTENT_ACTION_MEDIA_PLAY_FROM_SEARCH).putExtra(SearchManager.QUERY, "no such song");
        // No wait here: the checks right after show that a query matching nothing leaves Gamma
        // playing.
        Robolectric.buildActivity(MusicPlayerActivity.class, noMatch).setup();
        assertTrue(service.isPlaying());
        assertEquals("Gamma", service.getCurrentSong().title);
    }

    @Test
    public void playlistAlbumAndArtistIntentsPlayWhatTheyName() {
        // Creates playlist Mix with Gamma at play_order 1 and Alpha at play_order 2.
        Uri playlist = app.getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values("name", "Mix"));
        long playlistId = ContentUris.parseId(playlist);
        Uri members = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
        ContentValues member = values("audio_id", gammaId);
        member.put("play_order", 1);
        app.getContentResolver().insert(members, member);
        member = values("audio_id", alphaId);
        member.put("play_order", 2);
        app.getContentResolver().insert(members, member);

        // Position counts from 0 in play order, so position 1 is the second member, Alpha.
        assertEquals("Alpha", play(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Playlists.CONTENT_TYPE)
                .putExtra("playlistId", playlistId).putExtra("position", 1)));
        // Album 10 holds Alpha (track 1) and Beta (track 2); position 1 picks Beta.
        assertEquals("Beta", play(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Albums.CONTENT_TYPE)
                .putExtra("albumId", 10L).putExtra("position", 1)));
        // The artist extra carries artist id 2 as a string, which is Gus, whose only song is
        // Gamma.
        assertEquals("Gamma", play(new Intent(Intent.ACTION_VIEW).setType(MediaStore.Audio.Artists.CONTENT_TYPE)
                .putExtra("artist", "2")));
    }

    /**
     * Stores the value as text, so long ids and names go into ContentValues the same way.
     */
    private static ContentValues values(String key, Object value) {
        ContentValues values = new ContentValues();
        values.put(key, String.valueOf(value));
        return values;
    }
}
