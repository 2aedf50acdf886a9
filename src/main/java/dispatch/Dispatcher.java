package dispatch;

import tasks.TaskQueue;

/** Runs a TaskQueue's worker again (DispatchRunnable type 4). */
public interface Dispatcher {
    void schedule(TaskQueue queue, Runnable worker);
}
