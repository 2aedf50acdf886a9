package app.collections;

import java.util.AbstractList;

/** Base of SubList: size() forwards to count(). */
public abstract class ListBase extends AbstractList {
    public ListBase(int unused) {
    }

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
