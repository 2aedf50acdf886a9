/*
 * AsyncTask with two jobs, chosen by the constructor that builds it. Built for SplashActivity
 * (mode 0), it fetches the remote ad configuration into AdConfig in the background; then, on the
 * main thread, it starts the consent check and, if ads may already be requested, the ad setup
 * thread. Built for StartActivity (mode 1), it scans MediaStore for short videos into
 * StartActivity.selectedItems and then shows them, shuffled, in a two-column grid. Each callback
 * switches on mode and casts activity back to the matching type, so the two fields must stay
 * paired.
 */
package app.callbacks;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;

import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import app.config.AdConfig;
import app.config.AppPreferences;
import app.ui.adapters.LanguageListAdapter;
import app.video.list.Video;

import org.json.JSONException;
import org.json.JSONObject;

import video.player.media.player.videomedia.tikitvideoplayer.activity.SplashActivity;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class DataLoadTask extends AsyncTask {
    public final AppCompatActivity activity;
    /**
     * Set to 0 by the SplashActivity constructor and to 1 by the StartActivity constructor;
     * doInBackground and onPostExecute treat any value other than 0 as the video scan.
     */
    public final int mode;

    /**
     * Mode 0, the config fetch and consent start; unlike the mode 1 constructor, it sets no list
     * on the activity.
     */
    public DataLoadTask(SplashActivity splashActivity) {
        super();
        this.mode = 0;
        this.activity = splashActivity;
    }

    /**
     * Splits a millisecond duration with integer division. For example, 3,725,000 ms gives 1 hour
     * (3,725,000 / 3,600,000), 2 minutes (125,000 / 60,000) and 5 seconds (5,000 / 1,000). Parts
     * below 10 get a leading "0", the hours part is only built when it is non-zero, and any
     * exception is swallowed.
     */
    public static void formatTime(long millis) {
        try {
            int hours = (int) (millis / 3600000);
            // The remainder below one hour always fits in an int, so casting it before dividing
            // loses nothing.
            int minutes = (int) (millis % 3600000) / 60000;
            int seconds = (int) ((millis % 3600000) % 60000) / 1000;
            if (hours != 0) {
                if (hours < 10) {
                    new StringBuilder("0").append(hours).append(":");
                } else if (hours >= 10) {
                    new StringBuilder("").append(hours).append(":");
                }
            }
            if (minutes == 0) {
                new StringBuilder("0").append(minutes);
            } else if (minutes < 10) {
                new StringBuilder("0").append(minutes);
            } else if (minutes >= 10) {
                new StringBuilder("").append(minutes);
            }
            if (seconds == 0) {
                new StringBuilder("0").append(seconds);
            } else if (seconds < 10) {
                new StringBuilder("0").append(seconds);
            } else if (seconds >= 10) {
                new StringBuilder("").append(seconds);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        // Runs on the AsyncTask worker thread, which is why the network fetch and the MediaStore
        // query live here and not in the main-thread callbacks.
        switch (this.mode) {
            case 0:
                try {
                    // Any exception from this call, or a non-JSON failure during parsing, lands in
                    // the outer catch; onPostExecute then goes on as for every fetch. A null
                    // response leaves AdConfig untouched.
                    String response = AppPreferences.fetchAdConfig();
                    if (response != null) {
                        try {
                            // Remote ad configuration
                            JSONObject jSONObject = new JSONObject(response).getJSONArray("Ads_id_status").getJSONObject(0);
                            AdConfig.openAdId = jSONObject.getString("admob_openad");
                            AdConfig.openAdResumeId = jSONObject.getString("admob_openad_resume");
                            AdConfig.bannerAdId = jSONObject.getString("admob_banner");
                            AdConfig.nativeAdUnitId = jSONObject.getString("admob_native");
                            AdConfig.splashInterstitialAdId = jSONObject.getString("admob_interstial_spalsh");
                            AdConfig.interstitialAdUnitId = jSONObject.getString("admob_interstial");
                            AdConfig.splashAdEnabled = jSONObject.getBoolean("splash_ad_on");
                            AdConfig.openAdOn = jSONObject.getBoolean("open_ad_on");
                            AdConfig.useInterstitial = jSONObject.getBoolean("splash_interstial_ad_on");
                            AdConfig.alwaysShowLanguage = jSONObject.getBoolean("language_activity_show");
                            AdConfig.introEnabled = jSONObject.getBoolean("swipe_activity_show");
                            AdConfig.isAdEnabled = jSONObject.getBoolean("swip_done_ads");
                            AdConfig.intBackAdShow = jSONObject.getBoolean("int_back_ad_show");
                            AdConfig.nativeAdEnabled = jSONObject.getBoolean("short_play_ad_show");
                            AdConfig.reviewEnabled = jSONObject.getBoolean("review_dialog_show");
                            // The three integer settings below are read with getInt, so a value
                            // that cannot be converted also stops the remaining assignments.
                            AdConfig.clickCount = jSONObject.getInt("click_count");
                            AdConfig.adShowPosition = jSONObject.getInt("ad_show_position");
                            AdConfig.maxCount = jSONObject.getInt("subfolder_native_click_count");
                            AdConfig.interval = jSONObject.getInt("subfolder_native_show_position");
                            AdConfig.moreAppsUrl = jSONObject.getString("privacy_policy");
                            AdConfig.version = jSONObject.getInt("version");
                        } catch (JSONException e) {
                            Log.e("splash", "-ex--" + e.getMessage());
                        }
                    }
                } catch (Exception e) {
                    Log.e("splash", "-ex1--" + e.getMessage());
                }
                // The result is always null; the mode 0 branch of onPostExecute does not read it.
                return null;
            default:
                // Mode 1 builds a column projection, queries every external video with the newest
                // modification first, and keeps only the rows that pass the checks below.
                StartActivity startActivity = (StartActivity) this.activity;
                ContentResolver contentResolver = startActivity.getContentResolver();
                ArrayList arrayList = new ArrayList();
                arrayList.add("_id");
                arrayList.add("title");
                arrayList.add("_data");
                arrayList.add("bucket_id");
                arrayList.add("bucket_display_name");
                arrayList.add("mime_type");
                arrayList.add("date_added");
                arrayList.add("date_modified");
                arrayList.add("_size");
                arrayList.add("duration");
                arrayList.add("resolution");
                arrayList.add("album");
                arrayList.add("width");
                arrayList.add("height");
                String str = "date_modified DESC";
                // With no selection or arguments, every row in the external video collection is
                // returned; onPostExecute later shuffles this order.
                Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, (String[]) arrayList.toArray(new String[arrayList.size()]), (String) null, (String[]) null, str);
                // A null cursor leaves selectedItems as the empty list that the constructor set,
                // so onPostExecute still finds a list to size.
                if (query != null) {
                    // Replaces the list set by the constructor before any rows are added.
                    startActivity.selectedItems = new ArrayList();
                    while (query.moveToNext()) {
                        try {
                            String path = query.getString(query.getColumnIndex("_data"));
                            // Rows with an empty path, or whose file is not on disk, are skipped
                            // before any other column is read.
                            if (TextUtils.isEmpty(path) || !new File(path).exists()) {
                                continue;
                            }
                            long id = query.getLong(query.getColumnIndex("_id"));
                            String title = query.getString(query.getColumnIndex("title"));
                            String bucketId = query.getString(query.getColumnIndex("bucket_id"));
                            String bucketName = query.getString(query.getColumnIndex("bucket_display_name"));
                            String mimeType = query.getString(query.getColumnIndex("mime_type"));
                            // getColumnIndexOrThrow throws if the column is absent; the catch
                            // around the row body then skips just that row, and the loop
                            // continues.
                            int albumColumn = query.getColumnIndexOrThrow("album");
                            // The duration is in milliseconds and the bounds below are inclusive:
                            // 10,000 and 30,000 pass, while 9,999 and 30,001 are skipped.
                            long duration = query.getLong(query.getColumnIndex("duration"));
                            // Only clips from 10 to 30 seconds long are listed
                            if (duration < 10000 || duration > 30000) {
                                continue;
                            } else {
                                Video video = null;
                                try {
                                    // The three text fields start empty before the cursor values
                                    // are copied in. If an exception hits after the Video is
                                    // created, the partly filled object is still added below.
                                    video = new Video();
                                    video.mimeType = "";
                                    video.bucketId = "";
                                    video.bucketDisplayName = "";
                                    video.id = id;
                                    video.title = title;
                                    video.originalPath = path;
                                    query.getString(albumColumn);
                                    video.bucketId = bucketId;
                                    video.bucketDisplayName = bucketName;
                                    video.mimeType = mimeType;
                                    // Reads the same duration column again; the value equals the
                                    // one already checked against the 10 to 30 second range.
                                    long durationMs = query.getLong(query.getColumnIndex("duration"));
                                    formatTime(durationMs);
                                    video.duration = durationMs;
                                } catch (Exception ignored) {
                                }
                                try {
                                    // Runs even when the block above threw, so video is null here
                                    // only if the Video constructor itself failed.
                                    startActivity.selectedItems.add(video);
                                } catch (Exception ignored) {
                                }
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // Reached once the loop ends, because the exceptions of each row are caught
                    // inside the loop.
                    query.close();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Runs on the main thread after doInBackground returns, in both modes.
        switch (this.mode) {
            case 0:
                Log.e("splash", "-fine--");
                SplashActivity splashActivity = (SplashActivity) this.activity;
                // Default consent request parameters, with no extra options set.
                ConsentRequestParameters build = new ConsentRequestParameters.Builder().build();
                splashActivity.consentInformation = UserMessagingPlatform.getConsentInformation(splashActivity);
                // The same listener type serves as both the success and the failure listener; on
                // success it may show the consent form, whose dismissal can start ad setup through
                // ConsentFormListener.
                splashActivity.consentInformation.requestConsentInfoUpdate(splashActivity, build, new ConsentInfoListener(splashActivity), new ConsentInfoListener(splashActivity));
                // Checked right away, without waiting for the update above, so consent stored from
                // an earlier session lets ad setup start now. isLoadingAd stops this path and
                // ConsentFormListener from both starting a SplashTask.
                if (splashActivity.consentInformation.canRequestAds() && !splashActivity.isLoadingAd.getAndSet(true)) {
                    // A mode 0 SplashTask initializes Mobile Ads on this new thread, then passes
                    // control back to the main thread.
                    SplashTask splashTask = new SplashTask(splashActivity, 0);
                    new Thread(splashTask).start();
                    return;
                }
                return;
            default:
                super.onPostExecute((Void) obj);
                StartActivity startActivity = (StartActivity) this.activity;
                // Hides the loading indicator whether or not any video was found.
                startActivity.loadingProgress.setVisibility(View.GONE);
                Log.e("uvs", "onPostExecute: " + startActivity.selectedItems.size());
                if (startActivity.selectedItems.size() != 0) {
                    startActivity.noVideosText.setVisibility(View.VISIBLE);
                } else {
                    startActivity.noVideosText.setVisibility(View.GONE);
                }
                Log.e("Suitcatt", "--videoList1_size_2--- " + startActivity.selectedItems.size());
                ArrayList arrayList = startActivity.selectedItems;
                // Shuffles in place, so selectedItems and the adapter's items list are the same
                // reordered object.
                Collections.shuffle(arrayList);
                // An adapter in mode 0 is given this activity and the video list, then stored on
                // the activity before the RecyclerView gets it.
                LanguageListAdapter languageListAdapter = new LanguageListAdapter(0);
                languageListAdapter.activity = startActivity;
                languageListAdapter.items = arrayList;
                LayoutInflater.from(startActivity);
                startActivity.adapter = languageListAdapter;
                // A grid with two columns; each run sets a new layout manager along with the new
                // adapter.
                startActivity.featuredRecycler.setLayoutManager(new GridLayoutManager(startActivity, 2));
                startActivity.featuredRecycler.setAdapter(startActivity.adapter);
                return;
        }
    }

    /**
     * Mode 1, the video scan. Sets selectedItems to an empty list at once, so the activity holds a
     * non-null list even before the task runs.
     */
    public DataLoadTask(StartActivity startActivity) {
        super();
        this.mode = 1;
        this.activity = startActivity;
        startActivity.selectedItems = new ArrayList();
    }

    @Override
    public void onPreExecute() {
        // Both branches only call the base implementation.
        switch (this.mode) {
            case 1:
                super.onPreExecute();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }
}
