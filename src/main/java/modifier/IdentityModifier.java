/*
 * A Modifier that matches every context and returns its input unchanged, shared as IDENTITY.
 */
package modifier;

import context.ModifierContext;

public final class IdentityModifier implements Modifier {
    public static final IdentityModifier IDENTITY = new IdentityModifier();

    @Override // modifier.Modifier
    public final boolean matches(ModifierContext modifierContext) {
        return true;
    }

    /**
     * Composing with the identity yields the other modifier itself, so no chain is created.
     */
    @Override // modifier.Modifier
    public final Modifier compose(Modifier modifier) {
        return modifier;
    }

    @Override // modifier.Modifier
    public final Object transform(Object obj) {
        return obj;
    }

    @Override
    public final String toString() {
        return "Modifier";
    }
}
