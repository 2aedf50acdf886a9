package app.util;

import android.graphics.BlendMode;
import android.graphics.Paint;

/** API 29+ blend mode for PrimitivePool.setBlendMode: the code indexes android.graphics.BlendMode. */
public final class BlendModeColorFilter {
    public static void setBlendMode(Paint paint, int code) {
        BlendMode[] modes = BlendMode.values();
        paint.setBlendMode(code >= 0 && code < modes.length ? modes[code] : BlendMode.SRC_OVER);
    }
}
