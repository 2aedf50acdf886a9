/*
 * Paints an animated shimmer: a linear or radial gradient shader, sized from the config and the
 * bounds, that an animator moves on each frame. A bounds change records the size at the origin,
 * rebuilds the shader and tries to start the animator. Each animator update invalidates the
 * drawable. draw then turns the animated fraction into an offset, rotates by the tilt and
 * translates the shader's local matrix before filling the rectangle.
 */
package app.shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import mathutils.MathUtils;

public final class ShimmerDrawable
extends Drawable {
    public ValueAnimator animator;
    public ShimmerConfig config;
    /**
     * Size of the current bounds anchored at (0,0); draw fills this rectangle.
     */
    public final Rect bounds = new Rect();
    public final Paint paint = new Paint();
    public final Matrix matrix = new Matrix();
    /**
     * Each animator frame that reaches this listener calls invalidateSelf on this drawable.
     */
    public final ShimmerUpdateListener updateListener = new ShimmerUpdateListener(this);

    public ShimmerDrawable() {
        this.paint.setAntiAlias(true);
    }

    public final void updateShader() {
        Rect drawBounds = this.getBounds();
        int width = drawBounds.width();
        int height = drawBounds.height();
        // With empty bounds or no config, the paint keeps whatever shader it already had, possibly
        // none.
        if (width != 0 && height != 0) {
            ShimmerConfig shimmerConfig = this.config;
            if (shimmerConfig == null) {
                return;
            }
            int shaderWidth = shimmerConfig.fixedWidth;
            if (shaderWidth <= 0) {
                // Example: bounds 400 wide with widthRatio 0.5 give a 200-pixel gradient, unless
                // fixedWidth is positive.
                shaderWidth = Math.round((float)width * shimmerConfig.widthRatio);
            }
            int shaderHeight = this.config.fixedHeight;
            if (shaderHeight <= 0) {
                shaderHeight = Math.round((float)height * this.config.heightRatio);
            }
            Shader shader;
            // Shape 1 is radial. Any other value is linear, running downward for directions 1 and
            // 3 and across for the rest.
            if (this.config.shape != 1) {
                int direction = this.config.direction;
                boolean vertical = direction == 1 || direction == 3;
                float endX = vertical ? 0.0f : (float)shaderWidth;
                float endY = vertical ? (float)shaderHeight : 0.0f;
                shader = new LinearGradient(0.0f, 0.0f, endX, endY, this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
            } else {
                float centerX = (float)shaderWidth / 2.0f;
                float centerY = (float)shaderHeight / 2.0f;
                // Half the diagonal of a square built on the larger side; for 200 by 100 the
                // radius is 200/√2 ≈ 141.4.
                double radius = Math.max(shaderWidth, shaderHeight) / Math.sqrt(2.0);
                shader = new RadialGradient(centerX, centerY, (float)radius, this.config.colors, this.config.positions, Shader.TileMode.CLAMP);
            }
            this.paint.setShader(shader);
        }
    }

    public final void maybeStartAnimation() {
        ValueAnimator valueAnimator = this.animator;
        ShimmerConfig shimmerConfig;
        // Needs a callback, so nothing starts until the drawable is attached; an animator that is
        // already started is not restarted.
        if (valueAnimator != null && !valueAnimator.isStarted() && (shimmerConfig = this.config) != null && shimmerConfig.autoStart && this.getCallback() != null) {
            this.animator.start();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        if (this.config == null) {
            return;
        }
        Paint shaderPaint = this.paint;
        // A shader exists only after updateShader has run with nonzero bounds and a config.
        if (shaderPaint.getShader() == null) {
            return;
        }
        float tiltTan = (float)Math.tan(Math.toRadians(this.config.tilt));
        Rect drawBounds = this.bounds;
        // Travel distances that let the tilted highlight fully cross the bounds
        float translateHeight = drawBounds.width() * tiltTan + (float)drawBounds.height();
        // Example: 300 by 100 at a 20° tilt gives tan ≈ 0.364, so translateWidth ≈ 336.4 and
        // translateHeight ≈ 209.2.
        float translateWidth = tiltTan * drawBounds.height() + (float)drawBounds.width();
        ValueAnimator valueAnimator = this.animator;
        float animatedFraction = valueAnimator != null ? valueAnimator.getAnimatedFraction() : 0.0f;
        float dx = 0.0f;
        float dy;
        // Directions 1 and 3 move the gradient vertically in opposite senses; 2 and the default
        // move it horizontally in opposite senses.
        switch (this.config.direction) {
            case 1:
                dy = MathUtils.interpolate(translateHeight, -translateHeight, animatedFraction, -translateHeight);
                break;
            case 2:
                dx = MathUtils.interpolate(-translateWidth, translateWidth, animatedFraction, translateWidth);
                dy = 0.0f;
                break;
            case 3:
                dy = MathUtils.interpolate(-translateHeight, translateHeight, animatedFraction, translateHeight);
                break;
            default:
                dx = MathUtils.interpolate(translateWidth, -translateWidth, animatedFraction, -translateWidth);
                dy = 0.0f;
                break;
        }
        this.matrix.reset();
        // Rotation about the center is set first and the translation is post-applied, so the
        // offset itself is not rotated by the tilt.
        this.matrix.setRotate(this.config.tilt, (float)drawBounds.width() / 2.0f, (float)drawBounds.height() / 2.0f);
        this.matrix.postTranslate(dx, dy);
        shaderPaint.getShader().setLocalMatrix(this.matrix);
        canvas.drawRect(drawBounds, shaderPaint);
    }

    @Override
    public final int getOpacity() {
        ShimmerConfig shimmerConfig = this.config;
        if (shimmerConfig != null && (shimmerConfig.translucent || shimmerConfig.alphaHighlight)) {
            // -3 is PixelFormat.TRANSLUCENT, returned when the config is translucent or highlights
            // through alpha; otherwise -1, PixelFormat.OPAQUE.
            return -3;
        }
        return -1;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        int width = rect.width();
        int height = rect.height();
        // Only the size is kept; draw works in coordinates starting at the origin.
        this.bounds.set(0, 0, width, height);
        this.updateShader();
        this.maybeStartAnimation();
    }

    @Override
    public final void setAlpha(int alpha) {
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
    }
}
