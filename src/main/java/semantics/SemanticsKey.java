package semantics;

/** A key of a semantics node's property map. */
public final class SemanticsKey {
}
