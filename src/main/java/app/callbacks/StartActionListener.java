/*
 * Click handler for StartActivity with three actions chosen by mode. Mode 0 closes this activity
 * and those below it in the task, mode 1 opens ActivitySetting, and any other mode clears the
 * stored watch history. Clearing writes the JSON of an empty list under "video_history" in the
 * "VIDPlayer" preferences, then sets historyEmptyLayout's visibility from that list's size.
 */
package app.callbacks;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.google.gson.Gson;

import java.util.ArrayList;

import video.player.media.player.videomedia.tikitvideoplayer.activity.ActivitySetting;
import video.player.media.player.videomedia.tikitvideoplayer.activity.StartActivity;

public final class StartActionListener implements View.OnClickListener {
    public final StartActivity activity;
    public final int mode;

    public StartActionListener(StartActivity startActivity, int i) {
        this.mode = i;
        this.activity = startActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // finishAffinity finishes this activity and every activity below it in the same
                // task that shares its affinity.
                this.activity.finishAffinity();
                return;
            case 1:
                StartActivity startActivity = this.activity;
                startActivity.startActivity(new Intent(startActivity, ActivitySetting.class));
                return;
            default:
                StartActivity startActivity2 = this.activity;
                startActivity2.getClass();
                Gson gson = new Gson();
                ArrayList arrayList = new ArrayList();
                // Gson writes an empty ArrayList as "[]", so readers of video_history get a list
                // with no items.
                String json = gson.toJson(arrayList);
                SharedPreferences.Editor edit = startActivity2.getSharedPreferences("VIDPlayer", Context.MODE_PRIVATE).edit();
                edit.putString("video_history", json);
                edit.commit();
                edit.apply();
                // The list is the empty one just created, so this always takes the GONE branch.
                if (arrayList.size() > 0) {
                    startActivity2.historyEmptyLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    startActivity2.historyEmptyLayout.setVisibility(View.GONE);
                    return;
                }
        }
    }
}
