package app.window;

import android.view.View;

import androidx.constraintlayout.core.state.Interpolator;
import androidx.constraintlayout.core.state.Transition;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.transition.B_2;
import androidx.transition.D_2;
import androidx.transition.E_2;

import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
import com.google.android.exoplayer2.extractor.amr.AmrExtractor;

import graphics.Insets;

/**
 * One class serves several interfaces; apply uses variants 0–1, getInterpolation 18–23, a() 27–28,
 * and other values take each method's default.
 */
public final class WindowInsetsDispatcher implements TransferFunction, ExtractorsFactory, Interpolator, OnApplyWindowInsetsListener, D_2 {

    public final int variant;

    public WindowInsetsDispatcher(int variant) {
        this.variant = variant;
    }

    @Override
    public double apply(double value) {
        switch (variant) {
            default:
                return value;
            case 0: {
                // Both curves mirror the sign through copySign, so f(-x) equals -f(x) and 0 maps
                // to 0.
                double magnitude = value < 0.0 ? -value : value;
                // 0.4166… is 1/2.4, inverting case 1's power segment; e.g. 0.0031 falls below the
                // threshold and gives 0.0031 / 0.0774 ≈ 0.04.
                double result = magnitude >= 0.0031308049535603718
                        ? (Math.pow(magnitude, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991
                        : magnitude / 0.07739938080495357;
                return Math.copySign(result, value);
            }
            case 1: {
                double magnitude = value < 0.0 ? -value : value;
                // Below 0.04045 the curve is linear, so 0.04 gives about 0.0031, which case 0 maps
                // back to 0.04.
                double result = magnitude >= 0.04045
                        ? Math.pow(0.9478672985781991 * magnitude + 0.05213270142180095, 2.4)
                        : magnitude * 0.07739938080495357;
                return Math.copySign(result, value);
            }
        }
    }

    @Override
    public Extractor[] createExtractors() {
        // Every variant returns the same extractors.
        return AmrExtractor.a();
    }

    @Override
    public float getInterpolation(float input) {
        switch (variant) {
            case 18:
                return Transition.a(input);
            case 19:
                return Transition.h(input);
            case 20:
                return Transition.f(input);
            case 21:
                return Transition.e(input);
            case 22:
                return Transition.c(input);
            case 23:
                return Transition.g(input);
            default:
                return Transition.b(input);
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat result) {
        // every screen pads its root view by the insets of type mask 7
        Insets insets = result.a.f(7);
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
        // The insets are returned unchanged to the caller.
        return result;
    }

    @Override
    public void a(B_2 listener, E_2 transition, boolean flag) {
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
