package semantics;

import java.util.LinkedHashMap;
import java.util.List;

import layout.LayoutCoordinator;

/** A node of the semantics tree: its properties, children and layout position. */
public abstract class SemanticsNode {
    public final Config config = new Config();

    public abstract List getChildren(boolean includeReplaced, boolean includeFakeNodes);

    public abstract LayoutCoordinator findCoordinator();

    public static final class Config {
        public final LinkedHashMap values = new LinkedHashMap();
    }
}
