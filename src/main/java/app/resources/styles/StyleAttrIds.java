/*
 * Keeps two static arrays of attribute resource ids: a pair array with two entries and a list
 * array with seven.
 */
package app.resources.styles;

// Styleable attribute ids
public abstract class StyleAttrIds {
    public static final int[] pairAttrIds = new int[]{
            2130969287,
            2130969838
    };

    public static final int[] listAttrIds = new int[]{
            16842931,
            2130969301,
            2130969302,
            2130969303,
            2130969352,
            2130969362,
            2130969363
    };
}
