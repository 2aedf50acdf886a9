package work.scheduling;

import app.dispatch.InputContentHolder;

/** Takes work to run (DispatchRunnable type 0). */
public interface Scheduler {
    void schedule(InputContentHolder[] work);
}
