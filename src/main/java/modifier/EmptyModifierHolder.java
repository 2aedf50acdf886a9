/*
 * Holds one shared, stateless Marker instance, reachable as EMPTY.
 */
package modifier;

import marker.Marker;

public final class EmptyModifierHolder implements Marker {

    public static final EmptyModifierHolder EMPTY = new EmptyModifierHolder();
}
