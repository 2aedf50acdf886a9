package tasks;

import dispatch.Dispatcher;

/** Queued tasks that DispatchRunnable type 4 drains, and the dispatcher that runs it. */
public abstract class TaskQueue {
    public Dispatcher executor;

    public abstract Runnable poll();
}
