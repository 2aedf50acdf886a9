package app.util

import android.graphics.Canvas

/** A DrawingCanvas over an android.graphics.Canvas. */
class AndroidCanvas : DrawingCanvas {
	var internalCanvas: Canvas = Canvas()
}
