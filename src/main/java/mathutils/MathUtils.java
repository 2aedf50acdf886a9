package mathutils;

/** Linear interpolation for ShimmerDrawable. */
public final class MathUtils {
    /** start + (end - start) * fraction; the fourth argument is the end value again. */
    public static float interpolate(float start, float end, float fraction, float endAgain) {
        return start + (end - start) * fraction;
    }
}
