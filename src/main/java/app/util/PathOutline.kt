/*
 * An Outline backed by an AndroidPath. Its bounds come from computeBounds, written into the path's
 * shared boundsCache and then copied into a new Compose Rect.
 */
package app.util

import android.graphics.RectF
import androidx.compose.ui.geometry.Rect

class PathOutline(path: AndroidPath) : Outline() {
	val path: AndroidPath

	init {
		this.path = path
	}

	override fun getBounds(): Rect {
		if ((path.boundsCache == null)) {
			path.boundsCache = RectF()
		}
		val boundsCache = path.boundsCache!!
		path.path.computeBounds(boundsCache, true)
		return Rect(boundsCache.left, boundsCache.top, boundsCache.right, boundsCache.bottom)
	}
}
