/*
 * Orders objects by a chain of keys. Each selector extracts a key from both objects and
 * RangeChecks.compareValues compares them, and the first nonzero result decides. If every key
 * ties, or there are no selectors, the objects compare equal.
 */
package app.sort;

import java.util.Comparator;

import checks.RangeChecks;
import functions.UnaryFunction;

public final class ChainComparator implements Comparator {
    public final UnaryFunction[] keySelectors;

    public ChainComparator(UnaryFunction[] keySelectors) {
        this.keySelectors = keySelectors;
    }

    @Override
    public final int compare(Object first, Object second) {
        final UnaryFunction[] selectors = this.keySelectors;
        final int count = selectors.length;
        int index = 0;
        while (index < count) {
            final UnaryFunction selector = selectors[index];
            final Object firstKey = selector.invoke(first);
            final Object secondKey = selector.invoke(second);
            // Each key must be Comparable, or the cast throws ClassCastException.
            final int result = RangeChecks.compareValues(((Comparable) firstKey), ((Comparable) secondKey));
            if (result != 0) {
                return result;
            }
            ++index;
        }

        return 0;
    }
}
