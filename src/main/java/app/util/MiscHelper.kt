/*
 * Groups several unrelated helpers: the kind field decides the toString text, a wrapper reads an
 * app's signatures from PackageManager, and companion functions build a FilePath from a String or
 * File by way of a TextBuffer or test for .class names. The largest routine works on an Editable
 * with a collapsed selection. It measures a range of chars or code points around the cursor,
 * widens that range to cover every AtomicSpan it touches, and deletes the result inside a batch
 * edit on the EditorConnection.
 */
package app.util

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.text.Editable
import android.text.Selection
import app.ime.EditorConnection
import app.io.FilePath
import app.io.TextBuffer
import app.io.platform.PlatformOkio
import app.path.PathSource
import app.render.RenderSource
import app.shape.Shape
import app.signature.SignatureSource
import app.span.AtomicSpan
import app.support.Setup
import app.text.CustomPlatformTypefaceSpan
import java.io.File
import kotlin.math.max
import kotlin.math.min

class MiscHelper :
	SignatureSource,
	PathSource,
	Shape {
	/**
	 * Set by every constructor; only kind 0 changes what toString returns.
	 */
	val kind: Int

	/**
	 * Stores size as kind; reverseComposing is not read.
	 */
	constructor(size: Int, reverseComposing: Boolean) {
		kind = size
	}

	/**
	 * source is not read; kind is fixed at 1.
	 */
	constructor(source: RenderSource) {
		kind = 1
	}

	constructor(size: Int) {
		kind = size
		// Both branches construct Setup(18), so every size makes the same call, and the object is
		// not kept.
		when (size) {
			20 -> Setup(18)
			else -> Setup(18)
		}
	}

	/**
	 * Requests the GET_SIGNATURES flag; PackageManager throws NameNotFoundException when no
	 * package has that name.
	 */
	@Throws(PackageManager.NameNotFoundException::class)
	fun getSignatures(packageManager: PackageManager, packageName: String): Array<Signature>? {
		return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
	}

	override fun toString(): String {
		// Kind 0 reports "RectangleShape"; any other kind falls back to the default Any.toString.
		return when (kind) {
			0 -> "RectangleShape"
			else -> super.toString()
		}
	}

	fun isCustomSequence(sequence: CharSequence): Boolean {
		return sequence is CustomPlatformTypefaceSpan
	}

	companion object {
		@kotlin.jvm.JvmField
		var instance: MiscHelper? = null
		@kotlin.jvm.JvmStatic
		fun isNotClassFile(path: FilePath): Boolean {
			return !path.name().endsWith(".class", ignoreCase = true)
		}

		@kotlin.jvm.JvmStatic
		fun parsePath(s: String, b: Boolean): FilePath {
			// Writes s as UTF-8 into a fresh TextBuffer, then hands that buffer and the flag b to
			// PlatformOkio.toPath.
			val buffer = TextBuffer()
			buffer.writeUtf8(s)
			return PlatformOkio.toPath(buffer, b)
		}

		@kotlin.jvm.JvmStatic
		fun fromFile(file: File): FilePath {
			// Passes false as the flag to parsePath.
			val path = file.toString()
			return parsePath(path, false)
		}

		/**
		 * Deletes the spans that touch the range around the collapsed selection.
		 * With [codePointAware] the lengths count code points; an unpaired surrogate aborts.
		 */
		@kotlin.jvm.JvmStatic
		fun deleteSpansAround(connection: EditorConnection, editable: Editable?, beforeLength: Int, afterLength: Int, codePointAware: Boolean): Boolean {
			var start : Int
			var end : Int
			var text : Editable? = editable
			var before : Int = beforeLength
			var after : Int = afterLength
			var cp : Boolean = codePointAware
			// Null text or a negative length returns false before the selection is read.
			if (text == null || beforeLength < 0 || afterLength < 0) return false
			val start1 = Selection.getSelectionStart(text)
			val end1 = Selection.getSelectionEnd(text)
			// Continues only when both ends exist (not -1) and are equal; a range selection or a
			// missing selection returns false.
			if (start1 != -1 && end1 != -1 && start1 == end1) {
				if (cp) {
					var start2 = start1
					val beforeC = max(before, 0)
					val textLength = text.length
					if (start2 >= 0 && textLength >= start2 && beforeC >= 0) {
						var remaining = beforeC
						var lowSurrogate = false
						var i = start2
						var invalid : Boolean
						// Walks left from the cursor. A low surrogate must be preceded by a high
						// one, and the pair counts as one code point. Example: "a" plus an emoji
						// pair, cursor 3, before 1: index 2 is low, index 1 is high, so start
						// becomes 1. A high surrogate met first, or a low one whose neighbour is
						// not high, is invalid.
						while (true) {
							if (remaining == 0) {
								invalid = false
								break
							}
							--i
							// Running out of text clamps start to 0, unless a low surrogate is
							// still waiting for its high partner.
							if (i < 0) {
								if (lowSurrogate) {
									invalid = true
								} else {
									i = 0
									invalid = false
								}
								break
							}

							val ch = text.get(i)
							if (lowSurrogate) {
								if (!Character.isHighSurrogate(ch)) {
									invalid = true
									break
								}

								--remaining
								lowSurrogate = false
							} else if (Character.isSurrogate(ch)) {
								if (Character.isHighSurrogate(ch)) {
									invalid = true
									break
								}

								lowSurrogate = true
							} else {
								--remaining
							}
						}
						if (invalid) {
							start = -1
						} else {
							start = i
						}
					} else {
						start = -1
					}
				} else {
					// Plain mode counts UTF-16 chars and clamps at 0: cursor 2 with before 5 gives
					// start 0.
					start = max((start1 - before), 0)
				}

				if (cp) {
					var end2 = end1
					val afterC = max(after, 0)
					val textLength = text.length
					if (end2 >= 0 && textLength >= end2 && afterC >= 0) {
						var remaining = afterC
						var lowSurrogate = false
						var i = end2
						var invalid : Boolean
						// Mirrors the backward walk: a high surrogate must be followed by a low
						// one, the pair counts once, and a lone low surrogate is invalid.
						while (true) {
							if (remaining == 0) {
								invalid = false
								break
							}

							// Reaching the end clamps to textLength, unless a high surrogate is
							// still waiting for its low partner.
							if (i >= textLength) {
								if (lowSurrogate) {
									invalid = true
								} else {
									i = textLength
									invalid = false
								}
								break
							}

							val ch = text.get(i)
							if (lowSurrogate) {
								if (!Character.isLowSurrogate(ch)) {
									invalid = true
									break
								}

								--remaining
								++i
								lowSurrogate = false
							} else if (Character.isSurrogate(ch)) {
								if (Character.isLowSurrogate(ch)) {
									invalid = true
									break
								}

								++i
								lowSurrogate = true
							} else {
								--remaining
								++i
							}
						}
						if (invalid) {
							end = -1
						} else {
							end = i
						}
					} else {
						end = -1
					}
				} else {
					// Plain mode clamps to the text length: cursor 8 with after 10 in 12 chars
					// gives end 12.
					end = min((end1 + after), text.length)
				}

				// A broken surrogate pair on either side aborts the call with nothing deleted.
				if (start == -1) return false

				if (end == -1) return false


				val spans = text.getSpans(start, end, AtomicSpan::class.java)
				// Text is deleted only when at least one AtomicSpan lies in the range; with none,
				// the call returns false even for positive lengths.
				if (spans != null && !spans.isEmpty()) {
					// Grows the range to the union with each span, so atomic spans go whole: range
					// 4..5 with a span 2..7 becomes 2..7.
					for (span in spans) {
						val spanStart = text.getSpanStart(span)
						val spanEnd = text.getSpanEnd(span)
						start = min(spanStart, start)
						end = max(spanEnd, end)

					}
					val deleteStart = max(start, 0)
					val deleteEnd = min(end, text.length)
					// The delete sits between beginBatchEdit and endBatchEdit, so the connection
					// treats it as one batched edit.
					connection.beginBatchEdit()
					text.delete(deleteStart, deleteEnd)
					connection.endBatchEdit()
					return true
				} else {
					return false
				}
			} else {
				return false
			}
		}
	}
}
