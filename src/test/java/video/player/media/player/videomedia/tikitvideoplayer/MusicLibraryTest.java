/*
 * library() builds the fixture shared by both test classes. It resets the app's static singletons
 * and installs the test media provider. It fills that provider with songs, a genre and a playlist,
 * then creates a MusicService that Robolectric hands out on every bind. insert() and member()
 * write rows straight into the provider's database. idleUntil() polls the main looper until a
 * condition holds. title() and tap() lay out a RecyclerView so that a row exists before it is read
 * or clicked. setUp starts MainActivity and waits until the songs tab lists all four songs; tab()
 * then reaches each tab's fragment.
 */
package video.player.media.player.videomedia.tikitvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.musicplayer.ui.BaseRecyclerFragment;
import app.musicplayer.ui.GridRecyclerFragment;
import app.musicplayer.ui.LibraryTabsFragment;
import app.songdelete.DeleteSongsDialog;
import model.GenreData;
import model.Playlist;
import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.activity.ActivitySetting;
import video.player.media.player.videomedia.tikitvideoplayer.activity.MainActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.AlbumDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.ArtistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.GenreDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.activity.PlaylistDetailActivity;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

/**
 * Issue 9: the music library (MainActivity, its tabs, deleting songs) on four songs in two albums
 * by two artists, one genre and one playlist. The fixture is shared with MusicDetailTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLibraryTest {
    static TestMediaProvider provider;
    static MusicService service;
    /**
     * Static so MusicDetailTest can read them through its static import; library() reassigns them
     * for each test.
     */
    static long alphaTwo, alphaOne, betaOne, betaTwo, genreId, playlistId;

    /** Album Alpha (10) by Ann (1): tracks 2, 1; album Beta (20) by Bob (2): tracks 1, 2; genre Rock; playlist Mix. */
    static void library() {
        // Clearing these singletons keeps settings and a bound service from a previous test out of
        // the next one.
        SettingsStore.instance = null;
        MusicServiceHolder.service = null;
        MusicServiceHolder.connections.clear();
        provider = TestMediaProvider.install();
        // Alpha Two is inserted before Alpha One, so ordering checks cannot pass on insertion
        // order alone.
        alphaTwo = provider.addSong("Alpha Two", "Ann", 1, "Alpha", 10, 2, 400);
        alphaOne = provider.addSong("Alpha One", "Ann", 1, "Alpha", 10, 1, 300);
        betaOne = provider.addSong("Beta One", "Bob", 2, "Beta", 20, 1, 200);
        betaTwo = provider.addSong("Beta Two", "Bob", 2, "Beta", 20, 2, 100);
        genreId = insert("genres", "name", "Rock");
        // An order of -1 leaves play_order unset, as genre members have no order.
        member("genre_members", "genre_id", genreId, alphaOne, -1);
        member("genre_members", "genre_id", genreId, betaOne, -1);
        playlistId = insert("playlists", "name", "Mix");
        // Play orders 0 to 2 put Mix in the order Beta Two, Alpha One, Alpha Two.
        member("playlist_members", "playlist_id", playlistId, betaTwo, 0);
        member("playlist_members", "playlist_id", playlistId, alphaOne, 1);
        member("playlist_members", "playlist_id", playlistId, alphaTwo, 2);
        Application app = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(MusicService.class);
        // Any bind to MusicService gets this instance's binder, so the app and the tests see the
        // same service object.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MusicService.class), service.onBind(null));
    }

    static long insert(String table, String column, String value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        return provider.db.insert(table, null, values);
    }

    static void member(String table, String listColumn, long listId, long songId, int order) {
        ContentValues values = new ContentValues();
        values.put(listColumn, listId);
        values.put("audio_id", songId);
        // A negative order leaves the column out entirely rather than storing it.
        if (order >= 0) values.put("play_order", order);
        provider.db.insert(table, null, values);
    }

    /** Runs the main looper (loaders finish on a background thread) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // 500 rounds with 10 ms sleeps give at least five seconds of real time before the test
        // fails.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) return;
            // The sleep gives loaders on background threads time to post their results for the
            // next idle.
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }

    static String title(RecyclerView list, int position) {
        // A fixed 480 by 1600 layout creates view holders; without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return ((android.widget.TextView) row.findViewById(R.id.item_title)).getText().toString();
    }

    static void tap(RecyclerView list, int position) {
        // title() is called only for its layout side effect, so the row exists before it is
        // clicked.
        title(list, position);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    MainActivity main;
    LibraryTabsFragment tabs;

    @Before
    public void setUp() throws Exception {
        library();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tabs = (LibraryTabsFragment) main.fragments.get(0);
        // The songs tab must be created and loaded before any test starts, which needs the service
        // bound, the pager adapter set and tab 0 holding four songs.
        idleUntil(() -> MusicServiceHolder.service != null && tabs.adapter != null && tab(0) != null && tab(0).adapter.getItemCount() == 4);
    }

    BaseRecyclerFragment tab(int position) {
        // Tabs are held weakly, so this returns null for a tab that was never created or has been
        // collected.
        java.lang.ref.WeakReference<androidx.fragment.app.Fragment> ref = tabs.adapter.fragmentReferences.get(position);
        return ref == null ? null : (BaseRecyclerFragment) ref.get();
    }

    @Test
    public void mainActivityHostsTheLibraryAndItsButtonsNavigate() {
        // The pager hosts a single page, the library tabs.
        assertTrue(((ViewPager) main.binding.viewPager).getAdapter().getCount() == 1);
        main.binding.videoCard.performClick();
        assertEquals(ActivitySetting.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.binding.backButton.performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void tabsFollowTheCategorySetting() throws Exception {
        TabLayout tabLayout = (TabLayout) tabs.binding.second;
        // The default set has five categories, from Songs to Playlists.
        assertEquals(5, tabLayout.getTabCount());
        assertEquals("Songs", tabLayout.getTabAt(0).getText().toString());
        assertEquals("Playlists", tabLayout.getTabAt(4).getText().toString());
        // Rewriting the category setting as JSON must rebuild the tabs with just Genres and Songs,
        // in that order.
        PreferenceManager.getDefaultSharedPreferences(main).edit()
                .putString("library_categories", "[{\"category\":\"GENRES\"},{\"category\":\"SONGS\"}]").commit();
        idleUntil(() -> tabLayout.getTabCount() == 2);
        assertEquals("Genres", tabLayout.getTabAt(0).getText().toString());
    }

    @Test
    public void eachTabListsMediaStoreAndOpensWhatIsTapped() throws Exception {
        RecyclerView songs = tab(0).recyclerView;
        // Row 2 of this list is Beta One; the whole list of four becomes the queue.
        tap(songs, 2);
        assertEquals(4, service.playingQueue.size());
        assertEquals("Beta One", service.getCurrentSong().title);
        assertEquals(songs.getAdapter().getItemCount(), service.playingQueue.size());

        // Expected counts: two albums, two artists, one genre and four playlists, namely three
        // smart ones followed by Mix.
        idleUntil(() -> tab(1).adapter.getItemCount() == 2 && tab(2).adapter.getItemCount() == 2
                && tab(3).adapter.getItemCount() == 1 && tab(4).adapter.getItemCount() == 4);
        tap(tab(1).recyclerView, 1);
        Intent album = shadowOf(main).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), album.getComponent().getClassName());
        // Row 1 of the albums tab is Beta, id 20.
        assertEquals(20, album.getLongExtra("extra_album_id", 0));
        tap(tab(2).recyclerView, 0);
        Intent artist = shadowOf(main).getNextStartedActivity();
        assertEquals(ArtistDetailActivity.class.getName(), artist.getComponent().getClassName());
        // Only a positive id is checked, so the artists' order is not pinned down.
        assertTrue(artist.getLongExtra("extra_artist_id", 0) > 0);
        tap(tab(3).recyclerView, 0);
        Intent genre = shadowOf(main).getNextStartedActivity();
        assertEquals(GenreDetailActivity.class.getName(), genre.getComponent().getClassName());
        // Rock has two songs in the fixture.
        assertEquals(2, ((GenreData) genre.getParcelableExtra("extra_genre")).songCount);
        assertEquals("Most played", title(tab(4).recyclerView, 0));
        tap(tab(4).recyclerView, 3);
        Intent playlist = shadowOf(main).getNextStartedActivity();
        assertEquals(PlaylistDetailActivity.class.getName(), playlist.getComponent().getClassName());
        assertEquals(playlistId, ((Playlist) playlist.getParcelableExtra("extra_playlist")).id);
    }

    @Test
    public void aPlayingSongLeavesTheRowsOnScreenAboveA64dpMiniPlayer() throws Exception {
        RecyclerView songs = tab(0).recyclerView;
        tap(songs, 0);
        View miniPlayer = main.findViewById(R.id.mini_player_fragment);
        idleUntil(() -> miniPlayer.getVisibility() == View.VISIBLE && !songs.isLayoutRequested());
        // 64 dp in pixels, so density 1.0 gives 64 px; the list must still have height and a
        // visible first row.
        assertEquals(Math.round(64 * main.getResources().getDisplayMetrics().density), miniPlayer.getHeight());
        assertTrue(songs.getHeight() > 0);
        assertTrue(songs.getChildAt(0).isShown());
    }

    @Test
    public void deletingFromTheRowMenuRemovesFileRowAndTellsOnce() throws Exception {
        GridRecyclerFragment songs = (GridRecyclerFragment) tab(0);
        title(songs.recyclerView, 0);
        Song first = (Song) ((adapters.GenreAdapter) songs.adapter).items.get(0);
        // Opens the row menu and fires its first entry through the shadow's listener, as a user's
        // pick would.
        songs.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_menu).performClick();
        android.widget.PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().getItem(0));
        ShadowLooper.idleMainLooper();
        // The delete dialog is found by its fragment tag, and its positive button confirms.
        MaterialDialog dialog = (MaterialDialog) ((DeleteSongsDialog) main.getSupportFragmentManager().findFragmentByTag("DELETE_SONGS")).getDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        idleUntil(() -> songs.adapter.getItemCount() == 3);
        assertFalse(new File(first.data).exists());
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Deleted 1 songs.", ShadowToast.getTextOfLatestToast());
        // The file could be removed directly, so no system delete request was needed and one toast
        // was shown.
        assertEquals(0, provider.deleteRequests);
    }

    @Test
    public void failedDeletesAskTheSystemOnceAndDeletedOnesTellOnce() throws Exception {
        GridRecyclerFragment songs = (GridRecyclerFragment) tab(0);
        ArrayList<Song> chosen = new ArrayList<>();
        for (Object song : ((adapters.GenreAdapter) songs.adapter).items) {
            chosen.add((Song) song);
        }
        // Two files are gone already (the app may not delete them itself); two can be deleted.
        new File(chosen.get(1).data).delete();
        new File(chosen.get(3).data).delete();
        // Static fields are set before show, since the dialog reads them instead of taking them as
        // arguments.
        DeleteSongsDialog.activity = main;
        DeleteSongsDialog.songHelper = songs;
        DeleteSongsDialog dialog = new DeleteSongsDialog();
        Bundle args = new Bundle();
        args.putParcelableArrayList("songs", chosen);
        dialog.setArguments(args);
        dialog.show(main.getSupportFragmentManager(), "DELETE_SONGS");
        ShadowLooper.idleMainLooper();
        ((MaterialDialog) dialog.getDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, provider.deleteRequests);
        assertTrue(shadowOf(main).getLastIntentSenderRequest() != null);
        assertEquals(1, ShadowToast.shownToastCount());
        // The toast counts only the two songs deleted directly; the two sent to the system are not
        // included.
        assertEquals("Deleted 2 songs.", ShadowToast.getTextOfLatestToast());
    }
}
