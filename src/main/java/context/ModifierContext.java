package context;

/** What a Modifier is matched against. */
public interface ModifierContext {
}
