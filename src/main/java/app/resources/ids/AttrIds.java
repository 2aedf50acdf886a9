/*
 * Keeps thirteen attribute resource ids in one static array, so any code reading it depends on
 * their order.
 */
package app.resources.ids;

// Styleable attribute ids
public abstract class AttrIds {
    public static final int[] attrIds = new int[]{
            16843071,
            16843072,
            2130968758,
            2130968759,
            2130968760,
            2130968762,
            2130968763,
            2130968764,
            2130968931,
            2130968932,
            2130968934,
            2130968935,
            2130968937
    };
}
