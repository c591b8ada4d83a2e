/*
 * Routes callbacks from many unrelated interfaces into one object. These cover media extraction,
 * track selection, decoders, preload listeners, accessibility, refresh and item clicks, activity
 * and fragment results, box parsing and corner sizing. Each method casts target to the type its
 * call site supplied, and where several cases share one method it branches on kind. The two
 * constructor values must match: a kind chosen for one method paired with a target of another type
 * fails with a ClassCastException when that method runs. No state is kept beyond the two fields;
 * methods change target or objects it reaches, such as decoder buffer pools, frame timing and
 * adapters.
 */
package text

import android.content.Context
import android.content.pm.PackageInfo
import android.graphics.RectF
import android.os.Bundle
import android.text.InputType
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.constraintlayout.core.state.Interpolator
import androidx.constraintlayout.core.state.Transition
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingSeiMessageQueue
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.PreloadException
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.media3.extractor.ts.SeiReader
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import boxes.Box
import boxes.BoxHeader
import boxes.MetaBox
import captions.CaptionDecoder
import captions.CaptionOutputBuffer
import codec.CodecInfo
import codec.ScoreProvider
import com.blankj.utilcode.util.GsonUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDragHandleView
import com.google.common.collect.QdTune
import com.huawei.hms.audioeditor.sdk.HAETimeLine
import com.huawei.hms.audioeditor.sdk.s_2
import com.huawei.hms.network.embedded.m9
import com.huawei.hms.network.embedded.z8
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.garvovex.quick.edit.music.bean.MetronomeInfo
import com.garvovex.quick.edit.music.ui.adapter.SelectableAdapter
import com.garvovex.quick.edit.music.ui.dialog.MetronomeDialog
import com.garvovex.quick.edit.music.ui.fragment.MediaFragment
import com.garvovex.quick.edit.music.ui.fragment.MineFragment
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.filepicker.ui.QuickDirectoryFragment
import com.oplus.tbl.exoplayer2.Format
import com.oplus.tbl.exoplayer2.c.k
import decoder.BufferedDecoder
import decoder.OutputBuffer
import decoder.OutputBufferOwner
import diagnostics.LogSupplier
import functions.Action
import functions.ResultHandler
import listeners.OnItemClickListener
import media.DisplayCallback
import media.MathUtils
import media.SampleTable
import menu.MenuItemListener
import mp4.BoxFactory
import numbers.Bounds
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util
import shape.CornerSize
import shape.CsjSdkHolder
import shape.RelativeCornerSize
import supply.TextSupplier
import textfield.DropdownIconDelegate
import video.FrameReleaseHelper

/**
 * One callback object shared by many call sites: [kind] selects the behaviour
 * and [target] is the object the callback works on.
 */
class CallbackBridge(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<CuesWithTiming>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    AccessibilityViewCommand, DisplayCallback, m9.b,
    ListenerSet.Event<BasePreloadManager.Listener>,
    ScoreProvider, SwipeRefreshLayout.OnRefreshListener,
    s_2,
    Interpolator,
    OutputBufferOwner, TextSupplier, BinarySearchSeeker.SeekTimestampConverter,
    LogSupplier, BoxFactory,
    CsjSdkHolder, ReorderingSeiMessageQueue.SeiConsumer,
    MenuItemListener, FragmentResultListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener,
    ActivityResultCallback<ActivityResult>, OnItemClickListener,
    DefaultTrackSelector.TrackInfo.Factory<DefaultTrackSelector.TrackInfo>,
    EventListener.Factory
{
    // kind is not consulted; target is passed to a static helper of HAETimeLine.
    override fun a() {
        HAETimeLine.q_fx_10(target as HAETimeLine)
    }

    // Kind 9 hands each cue batch to the SubtitleExtractor helper; any other kind treats target as
    // QdTune, so a mismatched target fails at the cast rather than being ignored.
    override fun accept(cues: CuesWithTiming) {
        when (kind) {
            9 -> SubtitleExtractor.q_fx_10(target as SubtitleExtractor, cues)
            else -> (target as QdTune).q_fx_13(cues)
        }
    }

    // Kind 8 routes SEI payloads to the FragmentedMp4Extractor helper and every other kind to the
    // SeiReader helper, with timestamp and buffer passed through unchanged.
    override fun consume(presentationTimeUs: Long, seiBuffer: ParsableByteArray) {
        when (kind) {
            8 -> FragmentedMp4Extractor.q_fx_12(target as FragmentedMp4Extractor, presentationTimeUs, seiBuffer)
            else -> SeiReader.q_fx_10(target as SeiReader, presentationTimeUs, seiBuffer)
        }
    }

    override fun create(request: z8): m9 {
        return m9.a(target as m9, request)
    }

    // kind is ignored; the definition goes with target to a static helper on
    // RandomTrackSelection.Factory.
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.q_fx_10(target as RandomTrackSelection.Factory, definition)
    }

    // Builds a log message only when asked: kind 26 reports a failed task add and embeds the
    // Context's string form, while any other kind prints the PackageInfo's versionName, which
    // appears as null when unset.
    override fun get(): Any {
        return when (kind) {
            26 -> "add Task failed: bean or context is null. context=${target as Context}"
            else -> "versionName=${(target as PackageInfo).versionName}"
        }
    }

    // target is the String handed to Transition's helper along with the animation fraction, and
    // that helper's value is returned as is.
    override fun getInterpolation(fraction: Float): Float {
        return Transition.q_fx_15(target as String, fraction)
    }

    // Scores a codec for the Format in target: 1 when it reports support, 0 when not, -1 when the
    // check throws k.b; a null codecInfo fails the cast before the try, and other exceptions
    // propagate.
    override fun getScore(codecInfo: Any?): Int {
        val format = target as Format
        val info = codecInfo as CodecInfo
        return try {
            if (info.isFormatSupported(format)) 1 else 0
        } catch (e: k.b) {
            -1
        }
    }

    // Kind 3 passes a PreloadException held in target to the listener helper; any other kind
    // passes a MediaSource target to the other BasePreloadManager helper.
    override fun invoke(listener: BasePreloadManager.Listener) {
        when (kind) {
            3 -> BasePreloadManager.q_fx_11(target as PreloadException, listener)
            else -> BasePreloadManager.q_fx_14(target as MediaSource, listener)
        }
    }

    // The ActivityResult itself is never read; both branches gate their work on Qa11_2.q_fx_48.
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            23 -> {
                val fragment = target as MediaFragment
                // checkPermissions runs whatever q_fx_48 returns, while loadMediaList runs only
                // when it returns true.
                fragment.checkPermissions()
                if (kotlin.jvm.internal.Qa11_2.q_fx_48()) {
                    fragment.loadMediaList()
                }
            }
            else -> {
                val fragment = target as MineFragment
                if (kotlin.jvm.internal.Qa11_2.q_fx_48()) {
                    // Hides the tip, then posts 0 under the REFRESH_MEDIA_LIST key so observers
                    // registered on that key receive the event.
                    fragment.showPermissionTip.value = false
                    val observable: Observable<Any> = LiveEventBus.get("REFRESH_MEDIA_LIST", Any::class.java)
                    observable.post(0)
                }
            }
        }
    }

    // kind is not consulted; the request key and bundle go with target to FragmentKt's helper.
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        FragmentKt.q_fx_10(target as ResultHandler, requestKey, result)
    }

    // Kind 20 invokes an Action held in target; any other kind reloads the current directory of a
    // QuickDirectoryFragment.
    override fun onRefresh() {
        when (kind) {
            20 -> (target as Action).invoke()
            else -> {
                with(target as QuickDirectoryFragment) {
                    loadDirectory(directory)
                    // A QaGain task is scheduled 500 ms later on the root layout, after the reload
                    // call has returned.
                    binding.rootLayout.postDelayed(
                        com.huawei.hms.audioeditor.ui.editor.trackview.view.QaGain(this, 9), 500
                    )
                }
            }
        }
    }

    // Acts only when the dropdown's text view takes no typed input (TYPE_NULL); a null text view
    // also compares unequal and returns early. With touch exploration on, the end icon is hidden
    // from accessibility, otherwise it is exposed.
    override fun onTouchExplorationStateChanged(enabled: Boolean) {
        with(target as DropdownIconDelegate) {
            if (autoCompleteTextView?.inputType != InputType.TYPE_NULL) return
            val mode = if (enabled) ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_NO else ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_YES
            ViewCompat.setImportantForAccessibility(endIconView, mode)
        }
    }

    // Returns false without touching the sheet when q_fx_29 is unset, so the accessibility action
    // is reported as not handled.
    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val handleView = target as BottomSheetDragHandleView
        if (!handleView.q_fx_29) {
            return false
        }
        val behavior = handleView.q_fx_27
        // halfExpandable is true exactly when the behaviour's q_fx_28 flag is false.
        val halfExpandable = !behavior.q_fx_28
        val state = behavior.state
        // Collapsed opens to half-expanded if allowed, else expanded; expanded closes to
        // half-expanded if allowed, else collapsed; any other state goes to expanded or collapsed
        // depending on q_fx_30.
        val newState = when {
            state == BottomSheetBehavior.STATE_COLLAPSED ->
                if (halfExpandable) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_EXPANDED
            state != BottomSheetBehavior.STATE_EXPANDED ->
                if (handleView.q_fx_30) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            else ->
                if (halfExpandable) BottomSheetBehavior.STATE_HALF_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        }
        handleView.q_fx_27.state = newState
        return true
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (kind) {
            21 -> (target as SelectableAdapter).onItemSelected.invoke(adapter.getItem(position))
            else -> with(target as MetronomeDialog) {
                val item = adapter.getItem(position)
                val info = item as? MetronomeInfo
                // Any clicked item that is not a MetronomeInfo falls back to a 1/4 meter with one
                // beat per measure.
                var selected = info ?: MetronomeInfo("1/4", 1, MathUtils.listOf(1))
                // Zero or negative beats per measure is raised to 1, so a stored value of 0
                // becomes 1 before it is saved or shown.
                if (selected.beatsPerMeasure <= 0) {
                    selected = selected.copy(beatsPerMeasure = 1)
                }
                beatAdapter.setSelect(selected)
                // Persists the chosen meter as JSON under BEATS_PER_MEASURE before the adapter
                // redraws, the callback fires and the dialog closes.
                SpUtils.putValue("BEATS_PER_MEASURE", GsonUtils.getGson().toJson(selected))
                beatAdapter.notifyDataSetChanged()
                onBeatSelected.invoke(selected)
                dismiss()
            }
        }
    }

    // Headers with fourcc meta are built as MetaBox and given the target factory via setFactory;
    // every other header is built by that factory directly.
    override fun newBox(header: BoxHeader): Box {
        val factory = target as BoxFactory
        return if (header.fourcc == "meta") {
            val metaBox = MetaBox(header)
            metaBox.setFactory(factory)
            metaBox
        } else {
            factory.newBox(header)
        }
    }

    // Converts an absolute corner size into a fraction of the shorter side of the bounds in
    // target, passing relative sizes through. Example: 20 px on a 200 by 100 rect gives 20 / 100 =
    // 0.2; a zero width or height divides by zero.
    override fun apply(cornerSize: CornerSize): CornerSize {
        val bounds = target as RectF
        return if (cornerSize is RelativeCornerSize) cornerSize
        else RelativeCornerSize(cornerSize.getSize(bounds) / Math.min(bounds.width(), bounds.height()))
    }

    // Returns a consumed output buffer to its decoder's free pool: kind 0 uses the locked array
    // pool, any other kind an unlocked list.
    override fun releaseOutputBuffer(outputBuffer: OutputBuffer) {
        when (kind) {
            0 -> {
                val decoder: BufferedDecoder = target as SubtitleDecoderBase
                val buffer = outputBuffer as SubtitleOutputBuffer
                // The lock guards the free array and its count against the decode thread, and the
                // buffer is cleared before it becomes visible in the pool.
                synchronized(decoder.lock) {
                    buffer.clear()
                    // Stores at index availableOutputBufferCount, then advances it: with 2 free
                    // buffers the slot is index 2 and the count becomes 3.
                    decoder.availableOutputBuffers[decoder.availableOutputBufferCount++] = buffer
                    // wake the decode loop once there is input to decode and a free output buffer
                    if (!decoder.queuedInputBuffers.isEmpty() && decoder.availableOutputBufferCount > 0) {
                        (decoder.lock as java.lang.Object).notify()
                    }
                }
            }
            else -> {
                val decoder = target as CaptionDecoder
                val buffer: SubtitleOutputBuffer = outputBuffer as CaptionOutputBuffer
                // Clears and appends the buffer without taking any lock.
                buffer.clear()
                decoder.availableOutputBuffers.add(buffer)
            }
        }
    }

    // Passes the item and the NavController in target to NavigationUI's helper and returns its
    // result.
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return NavigationUI.q_fx_11(target as NavController, item)
    }

    // At 60 Hz the vsync duration is 1e9 / 60, about 16,666,666 ns, and the offset is 80% of that,
    // 13,333,332 ns.
    fun updateRefreshRate(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display both fields get the same negative constant instead of a measured
            // timing.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    // Maps microseconds to a sample index: kind 7 asks the FLAC metadata, and any other kind
    // scales by the table's sample rate and clamps to 0..sampleCount-1.
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return when (kind) {
            7 -> (target as FlacStreamMetadata).getSampleNumber(timeUs)
            else -> {
                val table = target as SampleTable
                // Example: 1.5 s at 44100 Hz gives 1500000 * 44100 / 1000000 = 66150; multiplying
                // before dividing keeps sub-second precision.
                Bounds.constrainValue(timeUs * table.sampleRate / 1000000L, 0L, table.sampleCount - 1L)
            }
        }
    }

    // Builds track info for one renderer and group from the Parameters in target; formatSupports
    // is passed through unchanged.
    override fun create(
        rendererIndex: Int, group: TrackGroup, formatSupports: IntArray
    ): List<DefaultTrackSelector.TrackInfo> {
        return DefaultTrackSelector.q_fx_11(target as DefaultTrackSelector.Parameters, rendererIndex, group, formatSupports)
    }

    // Creates a per-call event listener through Util's helper from the EventListener in target.
    override fun create(call: Call): EventListener {
        return Util.q_fx_10(target as EventListener, call)
    }
}
