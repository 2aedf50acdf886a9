package semantics;

/** Property keys of a semantics node's property map. */
public final class SemanticsPropertyKeys {
    public static final SemanticsKey invisible = new SemanticsKey();
    public static final SemanticsKey disabled = new SemanticsKey();
    public static final SemanticsKey verticalScrollRange = new SemanticsKey();
}
