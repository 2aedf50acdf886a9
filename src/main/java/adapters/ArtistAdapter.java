/*
 * Shows an artist's songs in a ListView, one row per song with its title and album name, and plays
 * the items list from the tapped position through MusicServiceHolder.playAll.
 */
package adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import model.Song;
import remote.MusicServiceHolder;
import video.player.media.player.videomedia.tikitvideoplayer.R;

/**
 * An artist's songs in the artist screen's list; tapping a row plays them from that song.
 */
public class ArtistAdapter extends ArrayAdapter<Song> {
    public final Activity activity;
    public final Object cabHolder;
    public List<Song> items;

    public ArtistAdapter(Activity activity, List<Song> items, Object cabHolder) {
        // The ArrayAdapter keeps its own copy, so getItem reads that copy while the click handler
        // reads the items field.
        super(activity, R.layout.item_song, new ArrayList<>(items));
        this.activity = activity;
        this.items = items;
        this.cabHolder = cabHolder;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; with no holder, views are looked up on every call.
        View view = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.item_song, parent, false);
        Song song = getItem(position);
        ((TextView) view.findViewById(R.id.item_title)).setText(song.title);
        ((TextView) view.findViewById(R.id.item_text)).setText(song.albumName);
        view.findViewById(R.id.item_menu).setVisibility(View.GONE);
        // The listener is set again on every bind, so a recycled row plays from the position it
        // now shows.
        view.setOnClickListener(v -> MusicServiceHolder.playAll(position, new ArrayList<>(items)));
        return view;
    }
}
