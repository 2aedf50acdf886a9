package lifecycle;

import android.app.Application;

/** Lifecycle callbacks that remember one activity (DispatchRunnable types 9-10). */
public abstract class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object activity;
}
