package lifecycle;

import java.lang.reflect.Method;

/** The ActivityThread stop methods DispatchRunnable type 11 invokes, when found. */
public final class ActivityRecreator {
    public static Method performStopActivityMethod;
    public static Method fallbackStopMethod;
}
