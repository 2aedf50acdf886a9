package semantics;

/** Action keys of a semantics node's property map. */
public final class SemanticsActionKeys {
    public static final SemanticsKey scrollAction = new SemanticsKey();
}
