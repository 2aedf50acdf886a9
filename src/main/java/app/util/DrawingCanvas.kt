package app.util

/** A canvas to draw on; CanvasAccess unwraps the Android one. */
interface DrawingCanvas
