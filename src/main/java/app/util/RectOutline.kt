/*
 * An Outline for a plain rectangle: the bounds are the stored Rect itself, and equality and
 * hashing depend only on that Rect.
 */
package app.util

import androidx.compose.ui.geometry.Rect

class RectOutline(rect: Rect) : Outline() {
	val rect: Rect

	init {
		this.rect = rect
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) {
			return true
		}
		if (other !is RectOutline) return false
		val otherOutline = other
		if (rect != otherOutline.rect) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		return rect.hashCode()
	}

	override fun getBounds(): Rect {
		return rect
	}
}
