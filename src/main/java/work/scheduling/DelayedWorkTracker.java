/*
 * Holds the scheduler and clock passed in, plus a raw map for pending work. DispatchRunnable type
 * 0 logs under TAG and schedules through this scheduler.
 */
package work.scheduling;

import app.tasks.AdLaunchRunnable;

import androidx.work.Logger;

import java.util.HashMap;

public final class DelayedWorkTracker {
    public static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    public final Scheduler scheduler;
    public final AdLaunchRunnable clock;
    public final HashMap pendingWork = new HashMap();

    public DelayedWorkTracker(Scheduler scheduler, AdLaunchRunnable clock) {
        this.scheduler = scheduler;
        this.clock = clock;
    }
}
