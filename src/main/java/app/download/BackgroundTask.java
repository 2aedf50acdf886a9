/*
 * Runs one of two steps chosen by taskType. Type 0 only hands a new type-1 task to a fresh
 * single-thread pool, and every other type calls SdkSupport.process with ActionSelector(1), the
 * default target and false.
 */
package app.download;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.config.AppPreferences;
import common.ActionSelector;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Context context;

    public BackgroundTask(Context context, int taskType) {
        this.taskType = taskType;
        this.context = context;
    }

    @Override
    public final void run() {
        switch (taskType) {
            // Covers type 1 and any value other than 0, so the re-queued task does the processing.
            default: {
                final ActionSelector callback = new ActionSelector(1);
                final AppPreferences target = SdkSupport.defaultTarget;
                SdkSupport.process(context, callback, target, false);
                break;
            }

            case 0: {
                // Re-runs this task as type 1 on a single background thread
                final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue());
                final BackgroundTask task = new BackgroundTask(context, 1);
                // With a core size of 0 and no keep-alive, the worker thread ends once the queue
                // is empty.
                threadPoolExecutor.execute(task);
            }
        }
    }
}
