package app.dispatch

import ads.AdLaunchRunnable

import android.content.ClipData
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View

import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.c0_2
import androidx.core.view.f_2
import androidx.core.view.g_2
import androidx.core.view.i_2

import callbacks.Payload

import collections.IterableSizes

import com.google.android.datatransport.Transformer
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.extractor.BinarySearchSeeker
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.RandomTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionUtil
import com.google.android.exoplayer2.util.FlacStreamMetadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.android.material.canvas.CanvasCompat
import com.google.android.material.carousel.MaskableFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.review.ReviewInfo
import com.google.firebase.crashlytics.c_2
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.common.Utils
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.sessions.EventGDTLogger
import com.google.firebase.sessions.SessionEvent

import java.util.concurrent.CountDownLatch

import kotlin.jvm.internal.j_2

import registry.ListHolder

import video.player.media.player.videomedia.tikitvideoplayer.videoplayer.activitiy.VideoFolderActivity

import viewaction.DragEvent
import viewaction.ViewActionListener

// Shared callback implementation; [kind] selects which behaviour [target] is used for.
class DispatchAdapter(
        val target: Any,
        val kind: Int,
) : Interpolator,
        TrackSelectionUtil.AdaptiveTrackSelectionFactory,
        ViewActionListener,
        CanvasCompat.CanvasOperation,
        Deferred.DeferredHandler<Any?>,
        Continuation<Any?, Any?>,
        BinarySearchSeeker.SeekTimestampConverter,
        SynchronizationGuard.CriticalSection<Any?>,
        Transformer<Any?, Any?>,
        TabLayoutMediator.TabConfigurationStrategy,
        OnCompleteListener<Any?> {

    /**
     * Adapters built from a Payload always use kind 20.
     */
    constructor(e: Payload) : this(e as j_2, 20)

    // Removes the first occurrence of the target from the shared list.
    fun unregister() {
        val d1 = target as j_2
        // The list is rebuilt as a new ArrayList and swapped in under the lock, so code holding
        // the previous list never sees it change.
        synchronized(ListHolder.lock) {
            var removed = false
            var keep: Boolean
            val g = ListHolder.entries as List<Any?>
            val item = ArrayList<Any?>(IterableSizes.sizeOrDefault(g))
            val i = g.iterator()
            while (i.hasNext()) {
                val next = i.next()
                keep = true
                // Only the first entry equal to the target is dropped; later duplicates stay, and
                // with no match the list is replaced by an equal copy.
                if (!removed && next == d1) {
                    removed = true
                    keep = false
                }
                if (keep) {
                    item.add(next)
                }
            }
            ListHolder.entries = item
        }
    }

    override fun apply(o: Any?): Any? = EventGDTLogger.a(target as EventGDTLogger, o as SessionEvent)

    fun commitContent(m: AdLaunchRunnable, flags: Int, opts: Bundle?): Boolean {
        var opts = opts
        // With bit 1 of flags on API 25 and above, permission is requested before anything is
        // committed; if that throws, nothing is committed and false is returned.
        if (Build.VERSION.SDK_INT >= 25 && flags and 1 != 0) {
            try {
                ((m.target as InputContentHolder).requestPermission())
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val parcelable: Parcelable = ((m.target as InputContentHolder).inputContentInfo()) as Parcelable
            if (opts == null) {
                opts = Bundle()
            } else {
                // Copying the bundle keeps the caller's extras unchanged when the content info is
                // added.
                opts = Bundle(opts)
            }
            opts.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", parcelable)
        }
        val d1 = m.target as InputContentHolder
        val data = ClipData(d1.description, ClipData.Item(d1.contentUri()))
        // API 31 and above use the AdLaunchRunnable builder; older levels use g_2 with the same
        // data and the same value 2.
        val builder: f_2 = if (Build.VERSION.SDK_INT >= 31) {
            AdLaunchRunnable(data, 2)
        } else {
            g_2(0).apply {
                this.d = data
                this.f = 2
            }
        }
        builder.e(d1.linkUri())
        builder.setExtras(opts)
        val build: i_2 = builder.build()
        // True is returned only when this call yields null.
        return c0_2.k(target as AppCompatEditText?, build) == null
    }

    override fun createAdaptiveTrackSelection(definition: TrackSelection.Definition): TrackSelection {
        // The kind must match the type of target: any kind other than 8 takes the random branch,
        // and a mismatched target fails the cast with ClassCastException.
        return when (kind) {
            8 -> FixedTrackSelection.Factory.a(target as FixedTrackSelection.Factory, definition)
            else -> RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
        }
    }

    override fun execute(): Any? {
        // Kinds 3 to 5 pick a store or the uploader; every other kind treats target as a
        // WorkInitializer.
        return when (kind) {
            3 -> (target as EventStore).cleanUp()
            4 -> (target as ClientHealthMetricsStore).loadClientMetrics()
            5 -> Uploader.c(target as Uploader)
            else -> WorkInitializer.a(target as WorkInitializer)
        }
    }

    override fun getInterpolation(f: kotlin.Float): kotlin.Float {
        return Transition.d(target as String, f)
    }

    override fun timeUsToTargetTime(timeUs: Long): Long = (target as FlacStreamMetadata).getSampleNumber(timeUs)

    override fun handle(provider: Provider<Any?>) {
        // Kind 13 is the only one routed to the native component proxy; all others expect a remote
        // config listener.
        when (kind) {
            13 -> CrashlyticsNativeComponentDeferredProxy.b(target as CrashlyticsNativeComponentDeferredProxy, provider)
            else -> RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
        }
    }

    override fun onComplete(task: Task<Any?>) {
        val d1 = target as VideoFolderActivity
        val successful: Boolean = task.isSuccessful
        // A failed task is ignored, so no review flow starts and no error is reported.
        if (successful) {
            val result: ReviewInfo = task.result as ReviewInfo
            d1.reviewManager.launchReviewFlow(d1, result).addOnCompleteListener(c_2(8))
        }
    }

    override fun onConfigureTab(tab: TabLayout.Tab, i: Int) {
        val d1 = target as Context
        // Only positions 0 to 2 get a title; any other position leaves the tab text as it was.
        when (i) {
            0 -> tab.setText(d1.getString(2131952126))
            1 -> tab.setText(d1.getString(2131951662))
            2 -> tab.setText(d1.getString(2131952094))
        }
    }

    override fun perform(view: View, m: DragEvent): Boolean {
        return BottomSheetDragHandleView.a(target as BottomSheetDragHandleView, view)
    }

    override fun run(canvas: Canvas) {
        // Kind 11 draws through MaskableFrameLayout; every other kind expects a NavigationView
        // target.
        when (kind) {
            11 -> MaskableFrameLayout.b(target as MaskableFrameLayout, canvas)
            else -> NavigationView.a(target as NavigationView, canvas)
        }
    }

    override fun then(task: Task<Any?>): Any? {
        // Kinds 15 to 17 select specific handlers; any other kind expects a SuccessContinuation
        // target.
        return when (kind) {
            15 -> SessionReportingCoordinator.b(target as SessionReportingCoordinator, task)
            16 -> Utils.a(target as CountDownLatch, task)
            17 -> CrashlyticsWorker.d(target as Runnable, task)
            else -> CrashlyticsWorker.e(target as SuccessContinuation<*, *>, task)
        }
    }
}
