package semantics;

/** Gives the root of the semantics tree. */
public interface SemanticsTree {
    SemanticsNode getRoot();
}
