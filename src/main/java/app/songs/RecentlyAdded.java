package app.songs;

import parcel.ParcelCreators;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.format.DateUtils;

import library.MediaStoreQuery;
import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.util.SettingsStore;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class RecentlyAdded extends SongSource {
    public static final Parcelable.Creator<RecentlyAdded> CREATOR = new ParcelCreators(29);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final ArrayList loadSongs(final Context context) {
        final SettingsStore settings = SettingsStore.getInstance(context);
        final SettingsStore dateTimeUtil = new SettingsStore();
        final Calendar calendar = Calendar.getInstance();
        dateTimeUtil.prefs = calendar;
        final String interval = ((SharedPreferences) settings.prefs).getString("last_added_interval", "");
        char c = '\0';
        switch (interval) {
            default: {
                c = '\uffff';
                break;
            }
            case "this_month": {
                c = '\u0005';
                break;
            }
            case "this_year": {
                c = '\u0004';
                break;
            }
            case "past_three_months": {
                c = '\u0003';
                break;
            }
            case "past_seven_days": {
                c = '\u0002';
                break;
            }
            case "this_week": {
                c = '\u0001';
                break;
            }
            case "today":
                break;
        }
        long millis;
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        if (c != 4) {
                            millis = dateTimeUtil.getMillisSinceMonthStart();
                        } else {
                            millis = dateTimeUtil.getMillisSinceMonthStart();
                            int month = calendar.get(Calendar.MONTH) - 1;
                            calendar.get(Calendar.YEAR);
                            // Down to month 0, so January counts too.
                            for (; month >= 0; month--) {
                                millis += DateUtils.DAY_IN_MILLIS * new GregorianCalendar(((Calendar) dateTimeUtil.prefs).get(Calendar.YEAR), month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                            }
                        }
                    } else {
                        millis = dateTimeUtil.getMillisSinceMonthStart();
                        int month = calendar.get(Calendar.MONTH);
                        calendar.get(Calendar.YEAR);
                        for (int i = 0; i < 3; i++) {
                            if (--month < 0) {
                                month = 11;
                            }
                            millis += DateUtils.DAY_IN_MILLIS * new GregorianCalendar(((Calendar) dateTimeUtil.prefs).get(Calendar.YEAR), month, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
                        }
                    }
                } else {
                    millis = dateTimeUtil.getTimeOfDayMillis() + DateUtils.WEEK_IN_MILLIS;
                }
            } else {
                millis = dateTimeUtil.getTimeOfDayMillis();
                // Whole days since the week began: on its first day 0.
                final int days = calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek();
                if (days > 0) {
                    millis = days * DateUtils.DAY_IN_MILLIS + millis;
                }
            }
        } else {
            millis = dateTimeUtil.getTimeOfDayMillis();
        }
        return MediaStoreQuery.getSongsFromCursor(MediaStoreQuery.makeSortedSongCursor(context, "date_added>?", new String[] { String.valueOf((System.currentTimeMillis() - millis) / 1000L) }, "date_added DESC"));
    }

    public RecentlyAdded(final Parcel parcel) {
        super(parcel);
    }

    public RecentlyAdded(final String title, final int id) {
        super(title, id);
    }
}
