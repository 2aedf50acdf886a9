package registry;

import java.util.ArrayList;
import java.util.List;

/** A shared list that DispatchAdapter.unregister replaces, under lock, by a copy without the target. */
public final class ListHolder {
    public static final Object lock = new Object();
    public static List entries = new ArrayList();
}
