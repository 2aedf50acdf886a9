package app.util

import androidx.compose.ui.geometry.Rect

/** The outline of a shape: a path, a rectangle or a rounded rectangle. */
abstract class Outline {
	abstract fun getBounds(): Rect
}
