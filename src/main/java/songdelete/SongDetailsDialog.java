/*
 * Dialog fragment that reads a Song parcelable from its arguments, fills a details layout with its
 * fields, and closes through a DismissClickListener on the layout's close button.
 */
package songdelete;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.songdelete.DismissClickListener;
import model.Song;

import video.player.media.player.videomedia.tikitvideoplayer.R;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.MusicUtils;

/**
 * Details of the song passed as argument "song" (title, artist, album, length, file), with a
 * close button.
 */
public class SongDetailsDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws when no arguments were set; a missing "song" entry gives null
        // and leaves the text views as the layout defines them.
        Song song = requireArguments().getParcelable("song");
        // A null parent means the view gets its parent only when the AlertDialog shows it, so the
        // root's layout params are not applied here.
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_song_details, null);
        if (song != null) {
            ((TextView) view.findViewById(R.id.song_details_title)).setText(song.title);
            ((TextView) view.findViewById(R.id.song_details_artist)).setText(song.artist);
            ((TextView) view.findViewById(R.id.song_details_album)).setText(song.albumName);
            ((TextView) view.findViewById(R.id.song_details_duration)).setText(MusicUtils.getDurationString(song.duration));
            ((TextView) view.findViewById(R.id.song_details_path)).setText(song.data);
        }
        AlertDialog dialog = new AlertDialog.Builder(requireActivity()).setView(view).create();
        view.findViewById(R.id.song_details_close).setOnClickListener(new DismissClickListener(dialog, 0));
        return dialog;
    }
}
