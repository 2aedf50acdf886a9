package app.view;

import android.view.View;

/**
 * Looks up a required child of a freshly inflated root (ViewBindings.findChildViewById with the
 * arguments swapped). Returns null when the id is missing so the caller can name it.
 */
public final class ViewFinder {
    public static <T extends View> T findChildViewById(int id, View root) {
        return root.findViewById(id);
    }

    public static <T extends View> T findView(int id, View root) {
        return root.findViewById(id);
    }
}
