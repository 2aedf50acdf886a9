/*
 * One class fills several roles, and the constructor used decides how size and buffer are read. As
 * an object pool, buffer is an array of slots used as a stack: release pushes at index size and
 * acquire pops the top. The long methods treat buffer as a growable set of longs. setBlendMode
 * treats buffer as a Paint and size as the last mode applied, and onRefresh opens SubVideoActivity
 * for the folder at index size. Each method casts buffer to the type it expects, so it works only
 * on an instance whose buffer holds that type.
 */
package app.util

import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff.Mode
import android.graphics.PorterDuffXfermode
import android.os.Build
import android.view.MotionEvent
import app.ads.AdRefreshCallback
import app.dispatch.DispatchHolder
import app.input.ActionState
import app.pool.ObjectPool
import app.result.ResultItem
import kotlin.math.max
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.SubVideoActivity
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoItemClickHandler
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.HistoryClickHandler
import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.fragment.FolderFragment

/**
 * size is a count, a folder index or a blend mode depending on the method; type is read only by
 * onRefresh.
 */
class PrimitivePool(
	var size: Int,
	val type: Int,
	var buffer: Any?,
) : ObjectPool<Any>, AdRefreshCallback {
	/**
	 * Pops last in, first out and clears the slot so the pool keeps no reference; an empty pool
	 * returns null.
	 */
	override fun acquire(): Any? {
		if(size > 0) {
			val lastIndex = size - 1
			val items = (buffer as Array<Any?>)
			val item = items[lastIndex]
			items[lastIndex] = null
			--size
			return item
		} else {
			return null
		}
	}

	fun containsLong(logLSN: Long): Boolean {
		for (i in 0 until size) {
			if ((buffer as LongArray)[i] == logLSN) {
				return true
			}
		}
		return false
	}

	/**
	 * Duplicates are ignored. When the array is full it grows to max(size + 1, 2 × capacity):
	 * capacity 4 grows to 8, and capacity 0 grows to 1. The new value goes at index size, and size
	 * grows by one.
	 */
	fun addLong(e: Long) {
		var newLength = size
		if (!containsLong(e)) {
			if (newLength >= (buffer as LongArray).size) {
				val newArray = (buffer as LongArray).copyOf(max((newLength + 1), (buffer as LongArray).size * 2))
				buffer = newArray
			}
			(buffer as LongArray)[newLength] = e
			if (newLength >= size) {
				newLength++
				size = newLength
			}
		}
	}

	/**
	 * Shifts later entries left by one; an index at or past size is ignored, and the old last slot
	 * stays in the array beyond size.
	 */
	fun removeAt(index: Int) {
		if (index < size) {
			val newLen = size - 1
			for (i in index until newLen) {
				(buffer as LongArray)[i] = (buffer as LongArray)[i + 1]
			}
			size--
		}
	}

	override fun onRefresh() {
		// Type 6 takes the VideoFolderActivity from a VideoItemClickHandler. Any other type takes
		// the FolderFragment from a HistoryClickHandler. Either way the folder id at index size is
		// sent as "video_bucket_id".
		when (type) {
			6 -> {
				val clickHandler = (buffer as VideoItemClickHandler)
				val video = Intent(clickHandler.owner as VideoFolderActivity, SubVideoActivity::class.java)
				video.putExtra("video_bucket_id", (clickHandler.owner as VideoFolderActivity).folders.get(size).id)
				(clickHandler.owner as VideoFolderActivity).startActivity(video)
			}

			else -> {
				val clickHandler = (buffer as HistoryClickHandler)
				val video = Intent((clickHandler.fragment as FolderFragment).getActivity(), SubVideoActivity::class.java)
				video.putExtra("video_bucket_id", (clickHandler.fragment as FolderFragment).folders.get(size).id)
				(clickHandler.fragment as FolderFragment).startActivity(video)
			}
		}
	}

	fun setBlendMode(blendMode: Int) {
		// size caches the last mode, so setting the same mode again does nothing.
		if (size == blendMode) {
			return
		}

		size = blendMode
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			BlendModeColorFilter.setBlendMode((buffer as Paint), blendMode)
		} else {
			var mode: Mode
			// Maps codes 0–17 to PorterDuff modes, for example 13 to MULTIPLY and 14 to SCREEN;
			// any other code falls back to SRC_OVER.
			when (blendMode) {
				0 -> {
					mode = Mode.CLEAR
				}

				1 -> {
					mode = Mode.SRC
				}

				2 -> {
					mode = Mode.DST
				}

				3 -> {
					mode = Mode.SRC_OVER
				}

				4 -> {
					mode = Mode.DST_OVER
				}

				5 -> {
					mode = Mode.SRC_IN
				}

				6 -> {
					mode = Mode.DST_IN
				}

				7 -> {
					mode = Mode.SRC_OUT
				}

				8 -> {
					mode = Mode.DST_OUT
				}

				9 -> {
					mode = Mode.SRC_ATOP
				}

				10 -> {
					mode = Mode.DST_ATOP
				}

				11 -> {
					mode = Mode.XOR
				}

				12 -> {
					mode = Mode.ADD
				}

				14 -> {
					mode = Mode.SCREEN
				}

				15 -> {
					mode = Mode.OVERLAY
				}

				16 -> {
					mode = Mode.DARKEN
				}

				17 -> {
					mode = Mode.LIGHTEN
				}

				13 -> {
					mode = Mode.MULTIPLY
				}

				else -> {
					mode = Mode.SRC_OVER
				}
			}

			val xfermode = PorterDuffXfermode(mode)
			(buffer as Paint).xfermode = xfermode
		}
	}

	/**
	 * Searches the first size slots by identity. Releasing an instance already pooled throws
	 * IllegalStateException, and a full pool returns false without storing it.
	 */
	override fun release(instance: Any): Boolean {
		var index = 0
		var found = false
		while (index < size) {
			if ((buffer as Array<Any?>)[index] === instance) {
				found = true
				break
			}
			index++
		}
		check(!found) { "Already in the pool!" }
		if (size < (buffer as Array<Any?>).size) {
			(buffer as Array<Any?>)[size] = instance
			size++
			return true
		} else {
			return false
		}
	}

	/**
	 * Starts an empty pool of maxSize null slots; a maxSize of zero or less throws
	 * IllegalArgumentException.
	 */
	constructor(maxSize: Int) : this(
		size = 0,
		type = 5,
		buffer = if (maxSize <= 0) throw IllegalArgumentException("The max pool size must be > 0") else arrayOfNulls<Any>(maxSize)
	)

	/**
	 * size is the code from stateOf for the MotionEvent held in ev.second.first, and buffer keeps
	 * the action list.
	 */
	constructor(actions: ArrayList<ActionState>, ev: DispatchHolder) : this(
		size = stateOf(
			actions = actions,
			ev = (ev.second as DispatchHolder).first as MotionEvent?
		),
		type = 1,
		buffer = actions,
	) {
		((ev.second as DispatchHolder).first as MotionEvent?)?.buttonState
		((ev.second as DispatchHolder).first as MotionEvent?)?.metaState
	}

	companion object {
		// Type code for the event; without an event it is derived from the pointer states (3 when none changed).
		private fun stateOf(actions: ArrayList<ActionState>, ev: MotionEvent?): Int {
			if (ev == null) {
				// Returns at the first pointer that decides: enrolled but not left gives 2, and
				// left but not enrolled gives 1.
				for (i in 0 until actions.size) {
					val rs = actions[i]
					if (rs.enrolled && !rs.left) return 2
					if (!rs.enrolled && rs.left) return 1
				}
				return 3
			}
			// Down actions give 1, up actions 2, move and hover move 3, hover enter 4, hover exit
			// 5, scroll 6, and anything else, such as ACTION_CANCEL, gives 0.
			return when (ev.actionMasked) {
				MotionEvent.ACTION_DOWN,
				MotionEvent.ACTION_POINTER_DOWN -> 1
				MotionEvent.ACTION_UP,
				MotionEvent.ACTION_POINTER_UP -> 2
				MotionEvent.ACTION_MOVE,
				MotionEvent.ACTION_HOVER_MOVE -> 3
				MotionEvent.ACTION_SCROLL -> 6
				MotionEvent.ACTION_HOVER_ENTER -> 4
				MotionEvent.ACTION_HOVER_EXIT -> 5
				else -> 0
			}
		}
	}

	/**
	 * Wraps a result array with its item count under type 4.
	 */
	constructor(count: Int, items: Array<ResultItem?>) : this(
		size = count,
		type = 4,
		buffer = items
	)

	/**
	 * b is not read; buffer starts null.
	 */
	constructor(b: Byte, type: Int) : this(
		size = 0,
		type = type,
		buffer = null,
	)
}
