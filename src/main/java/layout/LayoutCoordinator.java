package layout;

import geometry.Bounds;

/** The layout position of a semantics node. */
public interface LayoutCoordinator {
    boolean isHidden();

    Bounds boundsInWindow();
}
