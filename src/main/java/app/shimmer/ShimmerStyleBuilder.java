/*
 * Style builder for the shimmer config in which the type chooses behaviour. Every type other than
 * 1 turns on alphaHighlight at construction. Type 1 also reads base and highlight colors from
 * styled attributes after the superclass pass.
 */
package app.shimmer;

import style.StyleBuilder;

import android.content.res.TypedArray;

public final class ShimmerStyleBuilder extends StyleBuilder {
    public final int type;

    public ShimmerStyleBuilder(int type) {
        super(1);
        this.type = type;
        switch (type) {
            case 1:
                return;
            default:
                ((ShimmerConfig) this.config).alphaHighlight = true;
                return;
        }
    }

    @Override
    public final StyleBuilder build() {
        return this;
    }

    @Override
    public StyleBuilder applyAttributes(TypedArray tA) {
        if (this.type == 1) {
            // Runs first, so the color values below override anything the superclass pass wrote.
            super.applyAttributes(tA);
            ShimmerConfig config = (ShimmerConfig) this.config;
            // Example: a baseColor of 0x4CFFFFFF with an attribute of 0xFF112233 becomes
            // 0x4C112233.
            if (tA.hasValue(2)) {
                // Only the RGB part comes from the attribute; the current alpha is kept
                config.baseColor = tA.getColor(2, config.baseColor) & 0xffffff | config.baseColor & ~0xffffff;
            }
            if (tA.hasValue(12)) {
                config.highlightColor = tA.getColor(12, config.highlightColor);
            }
            return this;
        }
        return super.applyAttributes(tA);
    }
}
