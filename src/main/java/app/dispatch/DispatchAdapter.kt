/*
 * Routes several unrelated callbacks through one class: every method casts the stored target to
 * the type it needs, so each instance works only for the callbacks its target fits. The shown
 * methods never read kind. One method removes the target from a shared list under a lock. Another
 * wraps IME-supplied content as a ContentInfoCompat and hands it to an edit text. The others build
 * an easing curve, convert FLAC times, launch a review flow, and label tabs.
 */
package app.dispatch

import app.tasks.AdLaunchRunnable

import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.core.motion.utils.Easing
import androidx.constraintlayout.core.state.Interpolator
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat

import functions.Payload

import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo

import registry.ListHolder

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity

// Shared callback implementation; [kind] selects which behaviour [target] is used for.
class DispatchAdapter(
        val target: Any,
        val kind: Int,
) : Interpolator,
        TabLayoutMediator.TabConfigurationStrategy,
        OnCompleteListener<Any?> {

    /**
     * Wraps a Payload as the target with kind fixed at 20.
     */
    constructor(e: Payload) : this(e, 20)

    // Removes the first occurrence of the target from the shared list.
    fun unregister() {
        val d1 = target
        // Rebuilds the list under ListHolder.lock and then swaps the reference. The previous list
        // object is never modified.
        synchronized(ListHolder.lock) {
            var removed = false
            var keep: Boolean
            val g = ListHolder.entries as List<Any?>
            val item = ArrayList<Any?>(g.size)
            val i = g.iterator()
            while (i.hasNext()) {
                val next = i.next()
                keep = true
                // Equality uses ==, so equals decides the match, and removed lets only the first
                // match drop. For example, entries [A, B, A] with target A become [B, A].
                if (!removed && next == d1) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    item.add(next)
                }
            }
            // When nothing matches, the new list holds the same elements in the same order.
            ListHolder.entries = item
        }
    }

    fun commitContent(m: AdLaunchRunnable, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // On API 25 and later, when bit 0 of flags is set, read permission must be granted first.
        // If requestPermission fails, the method returns false and inserts nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && flags and 1 != 0) {
            try {
                ((m.target as InputContentHolder).requestPermission())
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable: Parcelable = ((m.target as InputContentHolder).inputContentInfo()) as Parcelable
            // Copies opts, so the caller's Bundle is never modified.
            if (opts == null) {
                opts = Bundle()
            } else {
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val d1 = m.target as InputContentHolder
        val data = ClipData(d1.description, ClipData.Item(d1.contentUri()))
        // Source 2 is the input method.
        val builder = ContentInfoCompat.Builder(data, 2)
        builder.setLinkUri(d1.linkUri())
        builder.setExtras(opts)
        val build: ContentInfoCompat = builder.build()
        // performReceiveContent returns whatever the view did not consume. Null means all of it
        // was taken, which yields true.
        return ViewCompat.performReceiveContent(target as AppCompatEditText, build) == null
    }

    override fun getInterpolation(f: kotlin.Float): kotlin.Float {
        // The target must be an easing-spec string, and it is parsed again on every call.
        return Easing.getInterpolator(target as String).get(f.toDouble()).toFloat()
    }

    /**
     * The target must be FLAC stream metadata. Maps a time in microseconds to a sample number.
     */
    fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun onComplete(task: Task<Any?>) {
        val d1 = target as VideoFolderActivity
        val successful: Boolean = task.isSuccessful
        // A failed task is ignored. The flow's own completion listener does nothing.
        if (successful) {
            val result: ReviewInfo = task.result as ReviewInfo
            d1.reviewManager.launchReviewFlow(d1, result).addOnCompleteListener { }
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val d1 = target as Context
        // Any position outside 0 to 2 leaves the tab text unset.
        when (i) {
            0 -> tab.setText(d1.getString(2131952126))
            1 -> tab.setText(d1.getString(2131951662))
            2 -> tab.setText(d1.getString(2131952094))
        }
    }
}
