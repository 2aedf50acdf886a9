/*
 * Composes two Modifiers. matches needs both, and inner is skipped when outer fails; transform
 * passes outer's result to inner.
 */
package modifier;

import context.ModifierContext;

/** Two modifiers applied in turn: outer first, then inner. */
public final class ModifierChain implements Modifier {
    public final Modifier outer;
    public final Modifier inner;

    public ModifierChain(Modifier outer, Modifier inner) {
        this.outer = outer;
        this.inner = inner;
    }

    @Override
    public boolean matches(ModifierContext modifierContext) {
        return outer.matches(modifierContext) && inner.matches(modifierContext);
    }

    @Override
    public Object transform(Object obj) {
        return inner.transform(outer.transform(obj));
    }
}
