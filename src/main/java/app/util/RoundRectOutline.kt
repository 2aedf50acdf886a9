/*
 * An Outline for a rounded rectangle: equality and hashing use the whole RoundRect, while the
 * bounds keep only its edges and drop the corner radii.
 */
package app.util

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.isSimple

class RoundRectOutline(roundRect: RoundRect) : Outline() {
	val roundRect: RoundRect

	init {
		this.roundRect = roundRect
		// A RoundRect whose corners are not all the same is drawn into a new AndroidPath, which is
		// not kept afterwards.
		if (!roundRect.isSimple) {
			PathBuilder.fillRoundRect(AndroidPath(), roundRect)
		}
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is RoundRectOutline) return false
		if (roundRect != other.roundRect) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return roundRect.hashCode()
	}

	override fun getBounds(): Rect {
		val rrect = roundRect
		return Rect(rrect.left, rrect.top, rrect.right, rrect.bottom)
	}
}
