/*
 * A single Runnable whose type, fixed at construction, picks one action over the target and
 * payload objects, each cast to whatever that action needs. The actions schedule delayed work,
 * relay network and constraint updates, drain a task queue, release a resource after a task,
 * refresh MusicService, handle lifecycle callbacks, stop an activity by reflection and deliver a
 * font. If target or payload does not match the type, run fails with a ClassCastException. payload
 * is not final because the queue-draining case swaps in each next task.
 */
package work.scheduling;

import network.NetworkEvent;

import app.constraints.ConstraintTracker;
import app.constraints.NetworkStateTracker;

import app.dispatch.InputContentHolder;

import app.ActivityResultHandler;
import handlers.ResourceReleaser;

import dispatch.Dispatcher;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.res.ResourcesCompat.FontCallback;
import androidx.core.util.Consumer;
import androidx.work.Logger;

import java.util.ArrayList;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;

import lifecycle.ActivityRecreator;
import lifecycle.LifecycleCallbacks;

import listeners.ConstraintListener;
import messages.IndexMessages;
import responses.NetworkResponse;
import tasks.TaskQueue;

import video.player.media.player.videomedia.tikitvideoplayer.musicplayer.service.MusicService;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final Object target;
    public Object payload;

    /**
     * Refreshes progress and state, then reposts itself 500 ms later on the Handler held in
     * payload. Removing pending posts first keeps at most one queued copy of this runnable on that
     * handler.
     */
    public void postPeriodicUpdate() {
        MusicService service = (MusicService) target;
        service.refreshProgress();
        service.refreshState();
        Handler handler = (Handler) payload;
        handler.removeCallbacks(this);
        handler.postDelayed(this, 500);
    }

    public DispatchRunnable(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Acts like the three-argument constructor with payload first. marker is not stored.
     */
    public DispatchRunnable(Object payload, int type, Object target, boolean marker) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void run() {
        int idx;
        switch (type) {
            case 0:
                // Logs the work item's id, then passes the item alone, in a one-element array, to
                // the tracker's scheduler.
                Logger.get().debug(DelayedWorkTracker.TAG, IndexMessages.concat("Scheduling work ", ((InputContentHolder) payload).id));
                ((DelayedWorkTracker) target).scheduler.schedule(new InputContentHolder[] {(InputContentHolder) payload});
                return;

            case 1:
                ((NetworkStateTracker) target).onEvent((NetworkEvent) payload);
                return;

            // Roles are reversed here: payload is the tracker and target is the response it
            // receives.
            case 2:
                ((NetworkStateTracker) payload).onResponse((NetworkResponse) target);
                return;

            case 3:
                ArrayList listeners = (ArrayList) payload;
                // The size is read once, so listeners appended during the loop are not notified.
                int listenerCount = listeners.size();
                for (idx = 0; idx < listenerCount; idx++) {
                    ConstraintListener listener = (ConstraintListener) listeners.get(idx);
                    // Each listener gets the tracker's current state before its callback fires.
                    listener.state = ((ConstraintTracker) target).state;
                    listener.onConstraintChanged(listener.tag, listener.state);
                }
                return;

            case 4:
                // runs queued tasks; after 16 in a row the worker is handed back to the dispatcher
                int count = 0;
                while (true) {
                    try {
                        ((Runnable) payload).run();
                    } catch (Throwable err) {
                        // A failing task is reported to the coroutine exception handler, and the
                        // loop carries on with the next one.
                        CoroutineExceptionHandlerKt.handleCoroutineException(EmptyCoroutineContext.INSTANCE, err);
                    }

                    TaskQueue queue = (TaskQueue) target;
                    Runnable next = queue.poll();
                    if (next == null) {
                        return;
                    }

                    // Keeping the next task in payload lets the rescheduled runnable resume with
                    // it. Example: start with task A and 20 more queued. A and 15 queued tasks
                    // run, the 16th queued task becomes payload, and this runnable goes to
                    // queue.executor.
                    payload = next;
                    count++;
                    if (count < 16) continue;

                    Dispatcher executor = queue.executor;
                    executor.schedule(queue, this);
                    return;
                }

            case 5:
                ResourceReleaser releaser = (ResourceReleaser) payload;
                try {
                    ((Runnable) target).run();
                } finally {
                    // The release happens even if the task throws, and the exception still
                    // propagates afterwards.
                    releaser.release();
                }
                return;

            case 8:
                final MusicService svc = (MusicService) target;
                // The session is updated before the play-state broadcast goes out.
                svc.updateSession();
                svc.sendChangeBroadcast("audio.bassbooster.virtualizer.eqaulizer.musicplayer.music.effect.sound.volume.saga.Utils.playstatechanged");
                return;

            // MusicService's periodic refresh: each run reposts itself (postPeriodicUpdate).
            case 13:
                postPeriodicUpdate();
                return;

            case 9:
                ((LifecycleCallbacks) payload).activity = target;
                return;

            case 10:
                ((Application) payload).unregisterActivityLifecycleCallbacks((LifecycleCallbacks) target);
                return;

            case 11:
                try {
                    // With no performStopActivity method available, the fallback is invoked
                    // without the reason string.
                    if (ActivityRecreator.performStopActivityMethod != null) {
                        ActivityRecreator.performStopActivityMethod.invoke(payload, target, false, "AppCompat recreation");
                    } else {
                        ActivityRecreator.fallbackStopMethod.invoke(payload, target, false);
                    }
                } catch (RuntimeException err) {
                    // Only an exact RuntimeException, not a subclass, whose message starts with
                    // "Unable to stop" is rethrown. Every other failure is logged and swallowed.
                    if (err.getClass() == RuntimeException.class && err.getMessage() != null &&
                            err.getMessage().startsWith("Unable to stop")) {
                        throw err;
                    }
                } catch (Throwable err) {
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", err);
                }
                return;

            case 12:
                FontCallback callback = (FontCallback) ((ActivityResultHandler) payload).callback;
                if (callback != null) {
                    // When the holder's callback is null, the typeface is dropped without notice.
                    callback.onFontRetrieved((Typeface) target);
                }
                return;

            // Every other type (6, 7, above 13, or negative) hands target to the payload consumer.
            default:
                ((Consumer) payload).accept(target);
        }
    }
}
