/*
 * Tests the video library screens against a fake MediaStore that setUp fills with three videos.
 * They cover the tabs, sort order, folder grouping, the history kept in the "VIDPlayer"
 * preferences, the intents that start the player, and row deletion. AsyncTasks run inline and
 * idle() drains the main looper after each action, so queries and posted UI updates are finished
 * before any assertion. row measures and lays out a RecyclerView at 1080x1920 so that view holders
 * exist to click. Deletion goes through a system IntentSender request, and the test dispatches the
 * user's answer itself through the activity result registry.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.VideoFolder;
import model.VideoInfo;
import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.TestMediaProvider;
import video.player.media.player.videomedia.tikitvideoplayer.activity.VideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.MainTabsFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.SubVideoActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoMenuItemClickListener;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.FolderFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.HistoryFragment;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.VideoListFragment;

/**
 * Issue 5, the video library, on three videos in two MediaStore buckets: Camera (100) holds Beach
 * (newest) and Alpha, Downloads (200) holds Zebra.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoLibraryTest {
    /**
     * The player screen, named in full because VideoActivity in this file is the library screen
     * that hosts the tabs.
     */
    private static final Class<?> PLAYER = video.player.media.player.videomedia.tikitvideoplayer.videoplayer.ModVideo.VideoActivity.class;
    private Application app;
    private TestMediaProvider media;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        // Background work of each AsyncTask runs on the calling thread, so loads finish before the
        // next line.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        // The preferences file whose "order", "video_view" and "video_history" keys the tests set
        // and read.
        prefs = app.getSharedPreferences("VIDPlayer", 0);
        media = TestMediaProvider.install();
        media.addVideo("Beach", "100", "Camera", 65000, 3000);
        media.addVideo("Alpha", "100", "Camera", 5000, 1000);
        media.addVideo("Zebra", "200", "Downloads", 125000, 2000);
    }

    @Test
    public void libraryShowsThreeTitledTabs() {
        TabLayout tabs = tabs(library().get()).tabLayout;
        assertEquals(3, tabs.getTabCount());
        assertEquals(Arrays.asList("Videos", "Folders", "History"),
                Arrays.asList(text(tabs.getTabAt(0)), text(tabs.getTabAt(1)), text(tabs.getTabAt(2))));
    }

    @Test
    public void videosTabSortsTogglesGridAndPlaysWithHistory() {
        // Committed before the library is built so that it is read on start; with "2" the expected
        // order is by title: Alpha, Beach, Zebra.
        prefs.edit().putString("order", "2").commit();
        MainTabsFragment tabs = tabs(library().get());
        VideoListFragment videos = (VideoListFragment) tabs.tabFragments.get(0);
        assertEquals(View.GONE, ((View) videos.binding.first).getVisibility());
        assertEquals(Arrays.asList("Alpha", "Beach", "Zebra"), titles(videos.visibleVideos));
        // binding.second is the list; binding.first must stay hidden once videos are present.
        RecyclerView list = (RecyclerView) videos.binding.second;
        assertEquals("Beach", ((TextView) row(list, 1).findViewById(R.id.video_title)).getText().toString());

        // The toggle stores 1 under "video_view" and switches the list to a grid.
        tabs.viewToggleButton.performClick();
        assertEquals(1, prefs.getInt("video_view", 0));
        assertTrue(list.getLayoutManager() instanceof GridLayoutManager);

        // Clicking Beach sends its index in the sorted list and the whole list, and records Beach
        // alone in history.
        row(list, 1).performClick();
        idle();
        // getNextStartedActivity hands back the oldest started intent not yet taken.
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PLAYER.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("video_position", -1));
        assertTrue(play.getBooleanExtra("video_gotoNext", false));
        assertEquals(Arrays.asList("Alpha", "Beach", "Zebra"), titles(fromJson(play.getStringExtra("video_list"))));
        assertEquals(Arrays.asList("Beach"), titles(fromJson(prefs.getString("video_history", ""))));
    }

    @Test
    public void foldersTabListsBucketsAndOpensOne() {
        FolderFragment folders = (FolderFragment) tabs(library().get()).tabFragments.get(1);
        // An "All Video" entry holding all three comes first, then one entry per bucket with its
        // count.
        assertEquals(3, folders.folders.size());
        assertFolder(folders.folders.get(0), "All Video", 3);
        assertFolder(folders.folders.get(1), "Camera", 2);
        assertFolder(folders.folders.get(2), "Downloads", 1);
        assertEquals("(2 Videos)", ((TextView) row(folders.recyclerView, 1).findViewById(R.id.video_info)).getText().toString());

        row(folders.recyclerView, 1).performClick();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SubVideoActivity.class.getName(), open.getComponent().getClassName());
        // The bucket id travels as a String extra.
        assertEquals("100", open.getStringExtra("video_bucket_id"));
    }

    @Test
    public void folderScreenListsItsVideosPlaysAndGoesBack() {
        // Bucket 100 lists Beach before Alpha, and the title view shows Beach, the first one.
        SubVideoActivity folder = subVideos("100");
        assertEquals(Arrays.asList("Beach", "Alpha"), titles(folder.list));
        assertEquals("Beach", folder.titleView.getText().toString());
        assertEquals(View.GONE, folder.progressBar.getVisibility());

        row(folder.recyclerView, 1).performClick();
        idle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PLAYER.getName(), play.getComponent().getClassName());
        assertEquals(1, play.getIntExtra("video_position", -1));
        assertEquals(Arrays.asList("Beach", "Alpha"), titles(fromJson(play.getStringExtra("video_list"))));

        folder.findViewById(R.id.back_button).performClick();
        idle();
        assertTrue(folder.isFinishing());
        // A bucket id of Integer.MIN_VALUE lists all three videos, the same count as the All Video
        // entry.
        assertEquals(3, subVideos(String.valueOf(Integer.MIN_VALUE)).list.size());
    }

    @Test
    public void videoFolderActivityListsFoldersAndOpensOne() {
        VideoFolderActivity screen = Robolectric.buildActivity(VideoFolderActivity.class).setup().get();
        idle();
        assertEquals(3, screen.folders.size());
        assertFolder(screen.folders.get(2), "Downloads", 1);
        // The shimmer placeholder is hidden once the folders are loaded.
        assertEquals(View.GONE, screen.findViewById(R.id.shimmer_layout).getVisibility());

        // Row 2 is Downloads, so bucket "200" is sent.
        row(screen.recyclerView, 2).performClick();
        idle();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(SubVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("200", open.getStringExtra("video_bucket_id"));
    }

    @Test
    public void historyTabShowsNewestFirstOrEmptyAndPlays() {
        ActivityController<VideoActivity> controller = library();
        HistoryFragment history = (HistoryFragment) tabs(controller.get()).tabFragments.get(2);
        // With no stored history the empty view shows.
        assertEquals(View.VISIBLE, history.emptyView.getVisibility());

        // Stored oldest first; pause and resume make the tab reload, and it shows the entries
        // reversed.
        prefs.edit().putString("video_history", new Gson().toJson(Arrays.asList(video("Old"), video("New")))).commit();
        controller.pause().resume();
        idle();
        assertEquals(View.GONE, history.emptyView.getVisibility());
        assertEquals(Arrays.asList("New", "Old"), titles(history.history));

        row(history.recyclerView, 1).performClick();
        idle();
        Intent play = shadowOf(app).getNextStartedActivity();
        assertEquals(PLAYER.getName(), play.getComponent().getClassName());
        // Position 1 of the reversed list is Old, and the list is sent in the shown order.
        assertEquals(1, play.getIntExtra("video_position", -1));
        assertEquals(Arrays.asList("New", "Old"), titles(fromJson(play.getStringExtra("video_list"))));
    }

    @Test
    public void rowMenuShowsInformationAndDeletesThroughTheSystemRequest() {
        SubVideoActivity folder = subVideos("100");
        View first = row(folder.recyclerView, 0);
        first.findViewById(R.id.menu_button).performClick();
        // The menu is inflated here only to obtain MenuItems with the right ids for the listener,
        // which acts on row 0.
        PopupMenu menu = new PopupMenu(folder, first);
        menu.inflate(R.menu.menu_video_item);

        new VideoMenuItemClickListener(folder.adapter, 0).onMenuItemClick(menu.getMenu().findItem(R.id.information));
        idle();
        Dialog info = ShadowDialog.getLatestDialog();
        String message = ((TextView) info.findViewById(android.R.id.message)).getText().toString();
        assertTrue(message, message.contains(((VideoInfo) folder.list.get(0)).path));

        // Delete removes nothing directly; it issues a system IntentSender request.
        new VideoMenuItemClickListener(folder.adapter, 0).onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        idle();
        assertNotNull(shadowOf(folder).getLastIntentSenderRequest());
        // The system removes the row when the user allows it.
        media.db.delete("video", "title = ?", new String[]{"Beach"});
        // Dispatching RESULT_OK with the recorded request code plays the user's consent.
        folder.getActivityResultRegistry().dispatchResult(shadowOf(folder).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        idle();
        assertEquals("Successfully deleted.", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("Alpha"), titles(folder.list));
    }

    @Test
    public void videosTabDeleteDropsTheRowOnlyWhenTheSystemConfirms() {
        VideoActivity activity = library().get();
        VideoListFragment videos = (VideoListFragment) tabs(activity).tabFragments.get(0);
        // After a cancel all three rows remain; after consent the row leaves both the adapter and
        // allVideos without the test touching the provider.
        deleteRow(activity, videos.adapter, Activity.RESULT_CANCELED);
        assertEquals(3, videos.adapter.getItemCount());
        assertEquals(3, videos.allVideos.size());
        deleteRow(activity, videos.adapter, Activity.RESULT_OK);
        assertEquals(2, videos.adapter.getItemCount());
        assertEquals(2, videos.allVideos.size());
    }

    @Test
    public void historyTabDeleteDropsTheVideoFromTheStoredHistory() {
        prefs.edit().putString("video_history", new Gson().toJson(Arrays.asList(video("Old"), video("New")))).commit();
        ActivityController<VideoActivity> controller = library();
        HistoryFragment history = (HistoryFragment) tabs(controller.get()).tabFragments.get(2);
        // History rows are newest first, so row 0 is New, and consent also removes it from the
        // stored JSON.
        deleteRow(controller.get(), (VideoAdapter) history.recyclerView.getAdapter(), Activity.RESULT_OK);
        controller.pause().resume();
        idle();
        assertEquals(Arrays.asList("Old"), titles(history.history));
        assertEquals(Arrays.asList("Old"), titles(fromJson(prefs.getString("video_history", ""))));
    }

    /** The first row's menu → Delete, and the user's answer to the system's request. */
    private static void deleteRow(VideoActivity activity, VideoAdapter adapter, int answer) {
        // The decor view serves only as the anchor the PopupMenu constructor needs.
        PopupMenu menu = new PopupMenu(activity, activity.getWindow().getDecorView());
        menu.inflate(R.menu.menu_video_item);
        new VideoMenuItemClickListener(adapter, 0).onMenuItemClick(menu.getMenu().findItem(R.id.delete));
        idle();
        // Uses the request the delete click just issued; if no request was issued, the lookup
        // fails here.
        activity.getActivityResultRegistry().dispatchResult(shadowOf(activity).getLastIntentSenderRequest().requestCode, answer, null);
        idle();
    }

    private ActivityController<VideoActivity> library() {
        ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class).setup();
        idle();
        layout(controller.get());
        return controller;
    }

    private SubVideoActivity subVideos(String bucketId) {
        Intent intent = new Intent(app, SubVideoActivity.class).putExtra("video_bucket_id", bucketId);
        SubVideoActivity activity = Robolectric.buildActivity(SubVideoActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static MainTabsFragment tabs(VideoActivity activity) {
        // The first fragment is the tabs fragment.
        return (MainTabsFragment) activity.fragments.get(0);
    }

    private static void idle() {
        // Runs every task queued on the main looper up to the present time.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(Activity activity) {
        // Three passes, so views and adapters set up by work posted during one pass are measured
        // and laid out in the next.
        for (int i = 0; i < 3; i++) {
            View decor = activity.getWindow().getDecorView();
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, 1080, 1920);
            idle();
        }
    }

    private static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(TabLayout.Tab tab) {
        return String.valueOf(tab.getText());
    }

    private static void assertFolder(VideoFolder folder, String name, int count) {
        assertEquals(name, folder.name);
        assertEquals(count, folder.count);
    }

    /**
     * A history entry with a title and a path built from it; no size or folder is set.
     */
    private static VideoInfo video(String title) {
        VideoInfo video = new VideoInfo();
        video.title = title;
        video.path = "/sdcard/Movies/" + title + ".mp4";
        return video;
    }

    private static List<VideoInfo> fromJson(String json) {
        // The TypeToken keeps the element type, so Gson builds VideoInfo objects instead of maps.
        return new Gson().fromJson(json, new TypeToken<ArrayList<VideoInfo>>() { }.getType());
    }

    private static List<String> titles(List<?> videos) {
        List<String> titles = new ArrayList<>();
        for (Object video : videos) {
            // Each element must be a VideoInfo, otherwise the cast throws.
            titles.add(((VideoInfo) video).title);
        }
        return titles;
    }
}
