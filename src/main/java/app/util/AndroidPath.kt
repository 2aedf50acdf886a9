package app.util

import android.graphics.Path
import android.graphics.RectF

/** A PathBuilder over an android.graphics.Path, with the bounds and radii arrays it reuses. */
class AndroidPath(val path: Path = Path()) : PathBuilder {
	var boundsCache: RectF? = null
	var radiiCache: FloatArray? = null
}
