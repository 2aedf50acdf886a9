/*
 * Single-method callback that maps one float to another float.
 */
package app.function;

public interface FloatMapper {
    public float transform(final float value);
}
