package app.shimmer;

/** The look of a shimmer: size, shape, direction, colours and gradient stops. */
public final class ShimmerConfig {
    public int fixedWidth;
    public int fixedHeight;
    public int shape;
    public int direction;
    public int baseColor;
    public int highlightColor;
    public float widthRatio;
    public float heightRatio;
    public float tilt;
    public int[] colors;
    public float[] positions;
    public boolean autoStart;
    public boolean translucent;
    public boolean alphaHighlight;
}
