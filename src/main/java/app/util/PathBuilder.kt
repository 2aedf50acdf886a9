/*
 * Appends a Compose RoundRect to the platform Path held by an AndroidPath. It creates the
 * builder's bounds RectF and 8-float radii array on first use and overwrites them on later calls.
 * The builder must be an AndroidPath, or the cast throws.
 */
package app.util

import android.graphics.Path
import android.graphics.RectF
import androidx.compose.ui.geometry.RoundRect
import app.enums.EnumSupport

interface PathBuilder {
	companion object {
		/**
		 * Adds [rect] with its corner radii to the path of [builder],
		 * reusing the cached bounds and radii arrays.
		 */
		@kotlin.jvm.JvmStatic
		fun fillRoundRect(builder : PathBuilder, rect: RoundRect) {
			val builder: AndroidPath = (builder as AndroidPath)
			if ((builder.boundsCache == null)) {
				builder.boundsCache = RectF()
			}
			val boundsCache = builder.boundsCache!!
			boundsCache.set(rect.left, rect.top, rect.right, rect.bottom)
			if ((builder.radiiCache == null)) {
				builder.radiiCache = FloatArray(8)
			}
			val radiiCache = builder.radiiCache!!
			// Radii are x,y pairs going clockwise from the top left: top left, top right, bottom
			// right, bottom left, the order Path.addRoundRect reads.
			radiiCache[0] = rect.topLeftCornerRadius.x
			radiiCache[1] = rect.topLeftCornerRadius.y
			radiiCache[2] = rect.topRightCornerRadius.x
			radiiCache[3] = rect.topRightCornerRadius.y
			radiiCache[4] = rect.bottomRightCornerRadius.x
			radiiCache[5] = rect.bottomRightCornerRadius.y
			radiiCache[6] = rect.bottomLeftCornerRadius.x
			radiiCache[7] = rect.bottomLeftCornerRadius.y
			val bounds: RectF = builder.boundsCache!!
			val radii: FloatArray = builder.radiiCache!!
			// The direction follows the ordinal from EnumSupport.ordinalOf(1): 0 gives CCW, 1
			// gives CW, and any other value throws NoWhenBranchMatchedException.
			val directionIndex = EnumSupport.ordinalOf(1)
			val direction: Path.Direction
			if (directionIndex != 0) {
				if (directionIndex != 1) {
					throw NoWhenBranchMatchedException()
				}

				direction = Path.Direction.CW
			} else {
				direction = Path.Direction.CCW
			}

			// addRoundRect adds a new contour, so repeated calls add to the path instead of
			// replacing it.
			builder.path.addRoundRect(bounds, radii, direction)
		}
	}
}
