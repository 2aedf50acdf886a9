/*
 * Serves three kinds of click by mode. Mode 0 saves the selected language, applies it as the
 * locale of the activity's resources, reapplies ActivityThemeUtils settings and posts
 * AppOpenDismissTask to the UI thread. Mode 1 shows an interstitial for the language adapter's
 * activity, with ActivityResultHandler mode 11 as its continuation, and any other mode opens a
 * video item's popup menu. Owner and data are untyped and cast per mode, so their classes must
 * match the mode.
 */
package app.callbacks;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;

import java.util.ArrayList;
import java.util.Locale;

import app.ui.adapters.LanguageListAdapter;
import app.ads.InterstitialAdManager;
import app.ActivityResultHandler;
import app.config.AppPreferences;
import app.video.list.LanguageItem;
import tasks.AppOpenDismissTask;
import utils.ActivityThemeUtils;
import video.player.media.player.videomedia.tikitvideoplayer.activity.LanguageSelectActivity;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoAdapter;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoMenuItemClickListener;
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.adapter.VideoViewHolder;

public final class LanguageOrMenuClickListener implements View.OnClickListener {

    public final int    mode;
    public final Object owner;
    public final Object data;

    public LanguageOrMenuClickListener( int mode, Object owner, Object data ) {
        this.mode  = mode;
        this.owner = owner;
        this.data  = data;
    }

    @Override
    public final void onClick( View view ) {
        switch( this.mode ) {
            case 0: {
                    LanguageSelectActivity activity = ( LanguageSelectActivity ) this.owner;
                    // Read from the adapter at click time, so it reflects the selection made in
                    // the list so far.
                    ArrayList items = ( ( LanguageListAdapter ) this.data ).items;
                    // first item marked as selected
                    LanguageItem selectedItem = null;
                    // The loop breaks on the first hit, so if several items are marked, only the
                    // earliest is used.
                    if( items != null && items.size() > 0 ) {
                        int size = items.size();
                        for( int i = 0; i < size; i++ ) {
                            LanguageItem item = ( LanguageItem ) items.get( i );
                            if( item.selected ) {
                                selectedItem = item;
                                break;
                            }
                        }
                    }
                    Log.e( "TAG_LANG", "selectedItem: ".concat( selectedItem.code ) );
                    // The new instance is discarded; it is created before the static
                    // AppPreferences.prefs is read below.
                    new AppPreferences( activity );
                    // code serves as the language tag here. It is stored under
                    // selectedLanguage and passed to Locale.
                    String lang = selectedItem.code;
                    SharedPreferences sp = AppPreferences.prefs;
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString( "selectedLanguage", lang );
                    // apply writes the preference asynchronously, so the locale change below does
                    // not wait for storage.
                    editor.apply();
                    Resources res = activity.getResources();
                    DisplayMetrics dm = res.getDisplayMetrics();
                    Configuration conf = res.getConfiguration();
                    // The Locale is rebuilt from the stored code and pushed into the activity's
                    // Resources, so later lookups through those Resources use that language.
                    conf.setLocale( new Locale( lang ) );
                    res.updateConfiguration( conf, dm );
                    ActivityThemeUtils.applySettings( activity );
                    // Runs after the locale and theme settings are in place.
                    Runnable task = new AppOpenDismissTask( activity, 4 );
                    activity.runOnUiThread( task );
                    return;
                }
            case 1: {
                    LanguageListAdapter adapter = ( LanguageListAdapter ) this.owner;
                    InterstitialAdManager.showInterstitial( adapter.activity, new ActivityResultHandler( this, 11 ) );
                    return;
                }
            default: {
                    VideoViewHolder holder = ( VideoViewHolder ) this.data;
                    // The position is read when the button is tapped, not when the holder was
                    // bound, so it follows later moves in the list.
                    int position = holder.getAdapterPosition();
                    VideoAdapter adapter = ( VideoAdapter ) this.owner;
                    PopupMenu menu = new PopupMenu( adapter.context, view );
                    VideoMenuItemClickListener listener = new VideoMenuItemClickListener( adapter, position );
                    menu.setOnMenuItemClickListener( listener );
                    menu.inflate( 2131689475 );
                    menu.show();
                    return;
                }
        }
    }
}
