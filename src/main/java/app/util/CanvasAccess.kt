/*
 * Holds one shared scratch Canvas and unwraps a DrawingCanvas, which must be an AndroidCanvas, to
 * its platform Canvas.
 */
package app.util

import android.graphics.Canvas

object CanvasAccess {
	@kotlin.jvm.JvmField
	val scratchCanvas: Canvas = Canvas()
	@kotlin.jvm.JvmStatic
	fun toCanvas(g: DrawingCanvas): Canvas {
		return (g as AndroidCanvas).internalCanvas
	}
}
