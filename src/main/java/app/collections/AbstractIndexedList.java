/*
 * Adapts AbstractList to a contract of count() and removeAt(int). The final size() and remove(int)
 * forward to those two, so subclasses implement count() and removeAt(int) instead.
 */
package app.collections;

import java.util.AbstractList;
import java.util.List;

import kotlin.jvm.internal.markers.KMutableList;

public abstract class AbstractIndexedList extends AbstractList implements List, KMutableList {
    public AbstractIndexedList() {
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object remove(int index) {
        return removeAt(index);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return count();
    }

    public abstract int count();

    public abstract Object removeAt(int index);

    public AbstractIndexedList(int unused) {
    }
}
