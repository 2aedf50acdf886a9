/*
 * Puts several unrelated callbacks behind one int fixed at construction: a signed piecewise curve
 * on doubles, an extractor factory, a window-insets listener and a relay to a transition listener.
 * Only apply and notifyListener read the variant. createExtractors and onApplyWindowInsets act the
 * same for every instance.
 */
package app.window;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.Transition;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

/**
 * One class serves several interfaces; apply uses variants 0–1, notifyListener 27–28,
 * and other values take each method's default.
 */
public final class WindowInsetsDispatcher implements TransferFunction, ExtractorsFactory, OnApplyWindowInsetsListener {

    public final int variant;

    public WindowInsetsDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public double apply(double value) {
        switch (variant) {
            default:
                return value;
            // This case undoes case 1. Below the threshold the curve is linear, and above it a
            // power of 1/2.4 is shifted and scaled. copySign mirrors negative input. Example:
            // 0.001 is below 0.0031308, so the result is 0.001 / 0.0774 ≈ 0.0129.
            case 0: {
                double magnitude = value < 0.0 ? -value : value;
                double result = magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357;
                return Math.copySign(result, value);
            }
            // From 0.04045 up a power curve applies, and below it a linear scale. The sign is
            // restored afterwards. Example: -0.5 has magnitude 0.5, so (0.9479 × 0.5 + 0.0521)^2.4
            // ≈ 0.214, and the result is -0.214.
            case 1: {
                double magnitude = value < 0.0 ? -value : value;
                double result = magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357;
                return Math.copySign(result, value);
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Each call builds a new array that holds a single AmrExtractor.
        return new Extractor[] {new AmrExtractor()};
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat result) {
        // every screen pads its root view by the insets of type mask 7
        Insets insets = result.getInsets(7);
        // Any padding already set on the view is overwritten on all four sides.
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        return result;
    }

    /**
     * The default branch reports a cancel and drops flag, since onTransitionCancel takes only the
     * transition.
     */
    public void notifyListener(Transition.TransitionListener listener, Transition transition, boolean flag) {
        switch (variant) {
            case 27:
                listener.onTransitionStart(transition, flag);
                break;
            case 28:
                listener.onTransitionEnd(transition, flag);
                break;
            default:
                listener.onTransitionCancel(transition);
                break;
        }
    }
}
