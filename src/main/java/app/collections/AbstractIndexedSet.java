/*
 * Set base whose final size() forwards to the abstract count(), so subclasses report their size
 * through count() alone.
 */
package app.collections;

import java.util.AbstractSet;
import java.util.Set;

import kotlin.jvm.internal.markers.KMutableSet;

public abstract class AbstractIndexedSet extends AbstractSet implements Set, KMutableSet {
    @Override // java.util.AbstractCollection, java.util.Collection, java.util.Set
    public final int size() {
        return count();
    }

    public abstract int count();
}
