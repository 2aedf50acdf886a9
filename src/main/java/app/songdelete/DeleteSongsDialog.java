/*
 * Builds the confirmation dialog for deleting the songs in the "songs" parcelable list argument. A
 * plural title and count message is used for more than one song; otherwise the message names the
 * single song. The positive button hands this dialog and the list to SongDeleteAction, which also
 * reads the static activity and songHelper fields.
 */
package app.songdelete;

import app.musicplayer.ui.GridRecyclerFragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.afollestad.materialdialogs.MaterialDialog;

import model.Song;

import java.util.List;

public class DeleteSongsDialog
extends DialogFragment {
    public static AppCompatActivity activity;
    public static GridRecyclerFragment songHelper;

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        int titleRes;
        Spanned message;
        List songs = this.getArguments().getParcelableArrayList("songs");
        // Expects at least one song, since the else branch reads get(0).
        if (songs.size() > 1) {
            message = Html.fromHtml(this.getString(2131951731, Integer.valueOf(songs.size())));
            titleRes = 2131951729;
        } else {
            // The title is HTML-escaped before Html.fromHtml, so markup in a song title shows as
            // plain text.
            message = Html.fromHtml(this.getString(2131951728, TextUtils.htmlEncode(String.valueOf(((Song)songs.get(0)).title))));
            titleRes = 2131951727;
        }
        return new MaterialDialog.Builder(this.getActivity()).title(titleRes).content(message).positiveText(2131951723).negativeText(android.R.string.cancel).onPositive(new SongDeleteAction(0, this, songs)).build();
    }
}
