/*
 * Modifiers test a context with matches, change a value with transform and can be chained with
 * compose.
 */
package modifier;

import context.ModifierContext;

public interface Modifier {

    default Modifier compose(Modifier other) {
        // Composing with IDENTITY returns this, so no chain is built.
        if (other == IdentityModifier.IDENTITY) {
            return this;
        }
        return new ModifierChain(this, other);
    }

    boolean matches(ModifierContext modifierContext);

    Object transform(Object obj);
}
