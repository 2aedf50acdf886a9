package marker;

/** A type with no members (EmptyModifierHolder). */
public interface Marker {
}
