package style;

import android.content.res.TypedArray;

import app.shimmer.ShimmerConfig;

/** Builds a ShimmerConfig from code or from styled attributes. */
public abstract class StyleBuilder {
    public final Object config = new ShimmerConfig();

    public StyleBuilder(int unused) {
    }

    public abstract StyleBuilder build();

    public StyleBuilder applyAttributes(TypedArray attributes) {
        return this;
    }
}
