/*
 * Builds the folder list from the MediaStore video table and shows it in a single-column grid.
 * onViewCreated runs every query on the calling thread. First it counts all videos for a synthetic
 * "All Video" entry. Then it walks every video row newest first, turning each bucket not yet
 * listed into a VideoFolder with its own count query. The finished list goes to a type-0
 * MediaAdapter whose callback is a HistoryClickHandler of type 1, so folder taps reach
 * HistoryClickHandler.onItemClick.
 */
package video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import model.VideoFolder;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.MediaAdapter;

public class FolderFragment extends Fragment {
    public MediaAdapter adapter;
    public ArrayList<VideoFolder> folders = new ArrayList<>();
    public ProgressBar progressBar;
    public RecyclerView recyclerView;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558495, viewGroup, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = view.findViewById(2131362442);
        this.progressBar = view.findViewById(2131362432);
        // The host activity supplies the ContentResolver; this runs while the view exists, so the
        // fragment is attached.
        Context applicationContext = getActivity();
        ArrayList<VideoFolder> observableArrayList2 = new ArrayList<>();
        ContentResolver contentResolver = applicationContext.getContentResolver();
        // Order matters: index 0 is the bucket id, 1 the file path and 2 the bucket name, read
        // back by index inside the loop.
        String[] strArr = {"bucket_id", "_data", "bucket_display_name"};
        VideoFolder Video = new VideoFolder();
        // The id is Integer.MIN_VALUE as text, "-2147483648".
        Video.id = String.valueOf(Integer.MIN_VALUE);
        Video.name = "All Video";
        Uri contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // This cursor only supplies a count. With a null or empty cursor, count is left at
        // whatever VideoFolder starts with.
        Cursor query = contentResolver.query(contentUri, new String[]{"_data", "bucket_display_name"}, null, null, null);
        if (query != null && query.getCount() > 0) {
            Video.count = query.getCount();
        }
        if (query != null) {
            query.close();
        }
        observableArrayList2.add(Video);
        Cursor loadAllVideoFolder = null;
        try {
            // Any exception from the query leaves the cursor null, which skips the loop and leaves
            // only the All Video entry.
            loadAllVideoFolder = contentResolver.query(contentUri, strArr, null, null, "date_added DESC");
        } catch (Exception e) {
        }
        if (loadAllVideoFolder != null && loadAllVideoFolder.getCount() > 0) {
            loadAllVideoFolder.moveToFirst();
            do {
                VideoFolder f = new VideoFolder();
                f.id = loadAllVideoFolder.getString(loadAllVideoFolder.getColumnIndex(strArr[0]));
                f.name = loadAllVideoFolder.getString(loadAllVideoFolder.getColumnIndex(strArr[2]));
                String strFolderPath = loadAllVideoFolder.getString(loadAllVideoFolder.getColumnIndex(strArr[1]));
                String strPath = Video.path;
                String strPath2 = strPath != null ? strPath : "";
                // All Video's path is taken from the first row only, which is the newest video
                // given the date_added DESC order.
                if (TextUtils.isEmpty(strPath2)) {
                    Video.path = strFolderPath;
                }
                // Skipping repeats depends on how VideoFolder.equals compares entries. Each entry
                // that passes runs one more query, so N new buckets cost N extra queries.
                if (!observableArrayList2.contains(f)) {
                    Cursor loadVideoFolder = contentResolver.query(contentUri, strArr, "bucket_id=?", new String[]{f.id}, null);
                    if (loadVideoFolder != null && loadVideoFolder.getCount() > 0) {
                        f.count = loadVideoFolder.getCount();
                    }
                    // The folder's path is the file from the first, newest, row seen for that
                    // bucket.
                    f.path = strFolderPath;
                    if (loadVideoFolder != null && !loadVideoFolder.isClosed()) {
                        loadVideoFolder.close();
                    }
                    observableArrayList2.add(f);
                }
            } while (loadAllVideoFolder.moveToNext());
        }
        if (loadAllVideoFolder != null && !loadAllVideoFolder.isClosed()) {
            loadAllVideoFolder.close();
        }
        // The field and the adapter below share this same list reference.
        this.folders = observableArrayList2;
        this.progressBar.setVisibility(View.GONE);
        // Type 1 routes folder taps into the FolderFragment branch of
        // HistoryClickHandler.onItemClick.
        MediaAdapter mediaAdapter = new MediaAdapter(getActivity(), this.folders, new HistoryClickHandler(this, 1));
        this.adapter = mediaAdapter;
        RecyclerView recyclerView2 = this.recyclerView;
        // A span count of 1 gives one column.
        recyclerView2.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        this.recyclerView.setAdapter(this.adapter);
    }
}
