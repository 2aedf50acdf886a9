/*
 * Each test starts from the MusicLibraryTest fixture, which library() rebuilds before every test.
 * The test opens a detail screen through open(), which also waits for the service binding. It then
 * polls with idleUntil until the screen's loader has filled its adapter. Assertions compare the
 * screen with the fixture and with the shared MusicService's queues. Several tests change
 * MediaStore through the content resolver and wait for the open screen to follow. The last test
 * checks the smart playlists against the play-count and history databases and against date_added
 * values written straight into the provider.
 */
package video.player.media.player.videomedia.tikitvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static video.player.media.player.videomedia.tikitvideoplayer.MusicLibraryTest.*;

import android.app.Activity;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapters.DraggableAlbumAdapter;
import app.songs.MostPlayed;
import app.songs.RecentlyAdded;
import app.songs.RecentlyPlayed;
import database.RecentHistoryDatabase;
import database.SongPlayCountDatabase;
import library.MediaStoreQuery;
import model.GenreData;
import model.Playlist;
import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

/**
 * Issue 10: the album, artist, genre and playlist screens and the smart playlists, on the fixture
 * of MusicLibraryTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicDetailTest {
    Context context;

    @Before
    public void setUp() {
        // Rebuilding the fixture resets static singletons and the provider, so no test sees
        // another's songs, settings or service.
        library();
        context = RuntimeEnvironment.getApplication();
    }

    <T extends Activity> T open(Class<T> screen, String extra, Object value) throws Exception {
        Intent intent = new Intent(context, screen);
        // Long values go in as a long extra; any other value must be Parcelable or the cast
        // throws.
        if (value instanceof Long) intent.putExtra(extra, (Long) value);
        else intent.putExtra(extra, (Parcelable) value);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        // Tests then use the static service directly, so they must not proceed before the screen
        // has bound it.
        idleUntil(() -> MusicServiceHolder.service != null);
        return activity;
    }

    /**
     * Every element must be a Song; titles make order mismatches readable in assertion messages.
     */
    static List<String> titles(List<?> songs) {
        List<String> titles = new ArrayList<>();
        for (Object song : songs) titles.add(((Song) song).title);
        return titles;
    }

    @Test
    public void albumScreenShowsTheAlbumInTrackOrderPlaysAndOpensTheArtist() throws Exception {
        // Album 10 is Alpha. Alpha Two was inserted before Alpha One, so the expected One-then-Two
        // order shows that tracks are sorted by track number, not by insertion.
        AlbumDetailActivity album = open(AlbumDetailActivity.class, "extra_album_id", 10L);
        idleUntil(() -> album.adapter.getItemCount() == 2);
        assertEquals("Alpha", album.binding.albumText.getText().toString());
        assertEquals("Ann", album.binding.artistText.getText().toString());
        assertEquals(MusicUtils.getSongCountString(album, 2), album.binding.songCountText.getText().toString());
        assertEquals(List.of("Alpha One", "Alpha Two"), titles(album.adapter.items));
        // Tapping row 1 queues the whole album and starts at Alpha Two.
        tap((androidx.recyclerview.widget.RecyclerView) album.binding.recyclerView, 1);
        assertEquals(List.of("Alpha One", "Alpha Two"), titles(service.playingQueue));
        assertEquals("Alpha Two", service.getCurrentSong().title);
        album.binding.artistText.performClick();
        Intent[] artist = new Intent[1];
        idleUntil(() -> (artist[0] = shadowOf(album).getNextStartedActivity()) != null);
        assertEquals(ArtistDetailActivity.class.getName(), artist[0].getComponent().getClassName());
        // Ann's artist id in the fixture is 1.
        assertEquals(1, artist[0].getLongExtra("extra_artist_id", 0));
        // Once its songs are gone from MediaStore, the album screen closes.
        context.getContentResolver().delete(android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "album_id = 10", null);
        // Deleting every album 10 song through the resolver must make the screen finish on its
        // own.
        idleUntil(album::isFinishing);
    }

    @Test
    public void artistScreenShowsCountsDurationSongsAndAlbums() throws Exception {
        // Artist 2 is Bob, with Beta One (200) and Beta Two (100), giving two songs, one album and
        // a 300 total.
        ArtistDetailActivity artist = open(ArtistDetailActivity.class, "extra_artist_id", 2L);
        idleUntil(() -> artist.adapter.getCount() == 2);
        assertEquals("Bob", artist.binding.nameText.getText().toString());
        assertEquals(MusicUtils.getSongCountString(artist, 2), artist.binding.songCountText.getText().toString());
        assertEquals(MusicUtils.getAlbumCountString(artist, 1), artist.binding.albumCountText.getText().toString());
        assertEquals(MusicUtils.getDurationString(300), artist.binding.durationText.getText().toString());
        assertEquals(1, artist.recyclerView.getAdapter().getItemCount());
        android.widget.ListView list = (android.widget.ListView) artist.binding.listView;
        // getView builds row 1 without a layout pass; clicking it plays Beta Two with the artist's
        // song list as the queue.
        View row = artist.adapter.getView(1, null, list);
        row.performClick();
        assertEquals("Beta Two", service.getCurrentSong().title);
        assertEquals(titles(artist.adapter.items), titles(service.playingQueue));
        artist.onBackPressed();
        idleUntil(artist::isFinishing);
    }

    @Test
    public void genreScreenListsItsSongsShufflesAndShowsEmpty() throws Exception {
        // Rock holds Alpha One and Beta One in the fixture, hence two rows.
        GenreDetailActivity genre = open(GenreDetailActivity.class, "extra_genre", new GenreData(genreId, "Rock", 2));
        idleUntil(() -> genre.adapter.getItemCount() == 2);
        assertEquals("Rock", genre.binding.nameText.getText().toString());
        assertEquals(View.GONE, genre.binding.emptyView.getVisibility());
        genre.binding.actionButton.performClick();
        // The action button turns shuffle on (mode 1); originalPlayingQueue keeps the genre's
        // unshuffled order.
        assertEquals(1, service.shuffleMode);
        assertEquals(List.of("Alpha One", "Beta One"), titles(service.originalPlayingQueue));
        ContentValues member = new ContentValues();
        member.put("audio_id", betaTwo);
        // A member added through the resolver must reach the open screen, raising its count from 2
        // to 3.
        context.getContentResolver().insert(MediaStore.Audio.Genres.Members.getContentUri("external", genreId), member);
        idleUntil(() -> genre.adapter.getItemCount() == 3);
        // Genre id 999 has no members, so its screen must show the empty view.
        GenreDetailActivity empty = open(GenreDetailActivity.class, "extra_genre", new GenreData(999, "Jazz", 0));
        idleUntil(() -> empty.binding.emptyView.getVisibility() == View.VISIBLE);
    }

    @Test
    public void playlistScreenKeepsADraggedOrderFollowsARenameAndClosesWhenDeleted() throws Exception {
        PlaylistDetailActivity screen = open(PlaylistDetailActivity.class, "extra_playlist", new Playlist(playlistId, "Mix"));
        idleUntil(() -> screen.adapter.getItemCount() == 3);
        // The playlist is ordered by play_order 0, 1, 2 from the fixture.
        assertEquals(List.of("Beta Two", "Alpha One", "Alpha Two"), titles(screen.adapter.items));
        ((DraggableAlbumAdapter) screen.adapter).onMoveItem(0, 2);
        // Moving row 0 to position 2 must be written back to MediaStore, not just reordered on
        // screen.
        assertEquals(List.of("Alpha One", "Alpha Two", "Beta Two"), titles(MediaStoreQuery.getPlaylistSongs(context, playlistId)));
        // Another app renames, then deletes the playlist: the service tells the open screen.
        ContentValues name = new ContentValues();
        name.put("name", "Evening");
        Uri playlist = ContentUris.withAppendedId(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, playlistId);
        // The rename goes through the resolver, outside the screen, and the title must follow.
        context.getContentResolver().update(playlist, name, null, null);
        idleUntil(() -> "Evening".equals(screen.binding.titleText.getText().toString()));
        screen.binding.shuffleButton.performClick();
        // Shuffle queues all three playlist songs.
        assertEquals(3, service.playingQueue.size());
        context.getContentResolver().delete(playlist, null, null);
        idleUntil(screen::isFinishing);
    }

    @Test
    public void smartPlaylistsListWhatWasPlayedAndAddedAndTravelAsThemselves() throws Exception {
        SongPlayCountDatabase counts = SongPlayCountDatabase.getInstance(context);
        // Counts are cleared first because the database is a singleton that can keep rows between
        // tests.
        counts.getWritableDatabase().delete("song_play_count", null, null);
        counts.increment(betaOne);
        counts.increment(betaOne);
        counts.increment(alphaOne);
        // Id 999 has no song; Most played must skip it and prune its row, leaving two rows with
        // Beta One (2 plays) ahead of Alpha One (1 play).
        counts.increment(999);
        assertEquals(List.of("Beta One", "Alpha One"), titles(new MostPlayed("Most played", -2).loadSongs(context)));
        assertEquals(2, counts.getReadableDatabase().query("song_play_count", null, null, null, null, null, null).getCount());

        RecentHistoryDatabase history = RecentHistoryDatabase.getInstance(context);
        history.getWritableDatabase().delete("recent_history", null, null);
        history.addSongId(alphaTwo);
        // The sleeps keep the three history timestamps apart, so newest-first order is fixed.
        Thread.sleep(5);
        history.addSongId(999);
        Thread.sleep(5);
        history.addSongId(betaTwo);
        // Newest first: Beta Two, then Alpha Two. The 999 entry is dropped from the list and from
        // the table.
        assertEquals(List.of("Beta Two", "Alpha Two"), titles(new RecentlyPlayed("Recently played", -3).loadSongs(context)));
        assertEquals(2, history.getReadableDatabase().query("recent_history", null, null, null, null, null, null).getCount());

        // "this year" starts on January 1st and "this week" on its first day, both at 00:00.
        Calendar yearStart = Calendar.getInstance();
        // Seconds are zeroed but milliseconds are not; the one-hour margins below make that
        // leftover irrelevant.
        yearStart.set(yearStart.get(Calendar.YEAR), Calendar.JANUARY, 1, 0, 0, 0);
        Calendar weekStart = Calendar.getInstance();
        weekStart.set(Calendar.DAY_OF_WEEK, weekStart.getFirstDayOfWeek());
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        // If setting the weekday lands after the current time, one week is subtracted so the start
        // is not in the future.
        if (weekStart.after(Calendar.getInstance())) weekStart.add(Calendar.DAY_OF_MONTH, -7);
        // Each interval gets one song an hour after its start and one an hour before, so only the
        // boundary decides.
        added(alphaOne, yearStart.getTimeInMillis() + 3600_000);
        added(alphaTwo, yearStart.getTimeInMillis() - 3600_000);
        added(betaOne, weekStart.getTimeInMillis() + 3600_000);
        added(betaTwo, weekStart.getTimeInMillis() - 3600_000);
        // commit() writes synchronously, so the following load already reads the new interval.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_added_interval", "this_year").commit();
        assertTrue(titles(new RecentlyAdded("Recently added", -4).loadSongs(context)).contains("Alpha One"));
        assertFalse(titles(new RecentlyAdded("Recently added", -4).loadSongs(context)).contains("Alpha Two"));
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("last_added_interval", "this_week").commit();
        List<String> thisWeek = titles(new RecentlyAdded("Recently added", -4).loadSongs(context));
        // Only the Beta songs are checked for this week, because Alpha One can fall inside the
        // week when the year began within it.
        assertTrue(thisWeek.contains("Beta One"));
        assertFalse(thisWeek.contains("Beta Two"));

        // Smart playlists go to their screen as Parcelables and come back as themselves.
        Parcel parcel = Parcel.obtain();
        // The whole intent is written to a Parcel and read back, so the extra really goes through
        // RecentlyAdded's Parcelable code.
        new Intent(context, PlaylistDetailActivity.class).putExtra("extra_playlist", new RecentlyAdded("Recently added", -4)).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent intent = Intent.CREATOR.createFromParcel(parcel);
        // Without the app's class loader the unparcelled extras could not rebuild app classes such
        // as RecentlyAdded.
        intent.setExtrasClassLoader(getClass().getClassLoader());
        PlaylistDetailActivity screen = Robolectric.buildActivity(PlaylistDetailActivity.class, intent).setup().get();
        assertTrue(screen.playlist instanceof RecentlyAdded);
        // The screen must list as many songs as the this_week load above.
        idleUntil(() -> screen.adapter.getItemCount() == thisWeek.size());
    }

    static void added(long songId, long millis) {
        ContentValues values = new ContentValues();
        // date_added holds seconds, so 7200500 ms is stored as 7200.
        values.put("date_added", millis / 1000);
        // The update goes straight to the provider's database, bypassing the content resolver.
        provider.db.update("audio", values, "_id = " + songId, null);
    }
}
