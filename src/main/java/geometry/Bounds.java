package geometry;

/** A rectangle in window coordinates. */
public final class Bounds {
    public float left;
    public float top;
    public float right;
    public float bottom;
}
