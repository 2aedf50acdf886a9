package app.shimmer;

/**
 * Holder for the styleable id array that the shimmer builders read by index.
 */
public abstract class ShimmerAttrs {
    // Styleable attribute ids; the builders read them by index
    public static final int[] attrs = {
            2130969754, 2130969755, 2130969756, 2130969757, 2130969758,
            2130969759, 2130969760, 2130969761, 2130969762, 2130969763,
            2130969764, 2130969765, 2130969766, 2130969767, 2130969768,
            2130969769, 2130969770, 2130969771, 2130969772, 2130969773
    };
}
