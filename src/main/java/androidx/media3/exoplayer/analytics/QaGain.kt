/*
 * Packs many small callbacks into one class whose two captured values are cast, per call, to the
 * types the chosen behaviour needs. Track-info creation and analytics events pick a helper by the
 * mode number, while the result, progress, message and event-set callbacks each use the captured
 * pair in one fixed way. The mode never changes after construction, so the captured values must
 * match it or the casts throw ClassCastException.
 */
package androidx.media3.exoplayer.analytics

import android.content.Context
import android.net.Uri

import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

import callbacks.ValueCallback
import checks.Assertions2
import com.blankj.utilcode.util.Qa28_2
import com.oplus.tbl.exoplayer2.QbWave_2
import events.Result2
import events.Sink
import flow.FlowCallback
import math.MathUtils
import processing.ProcessResult
import processing.ProgressStats
import processing.TaskCallback
import processing.TaskListener
import provider.ProviderUris
import reports.ErrorReports
import tasks.TaskBean
import tracking.EventSet
import tracking.EventTimeCollector
import tracking.EventTimestamp
import tracking.EventsListener

/**
 * Shared callback implementation: [q_fx_27] selects the behaviour, [q_fx_28] and [q_fx_29]
 * hold the captured values.
 */
class QaGain(
  @JvmField val q_fx_28: Any?,
  @JvmField val q_fx_29: Any?,
  @JvmField val q_fx_27: Int
) : ListenerSet.Event<AnalyticsListener>, ListenerSet.IterationFinishedEvent<AnalyticsListener>,
  DefaultTrackSelector.TrackInfo.Factory<Nothing>, FlowCallback, TaskCallback, TaskListener, ErrorReports, Sink {

  @Suppress("UNCHECKED_CAST")
  override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<Nothing> {
    // Mode 11 passes the captured int array to one helper and any other mode passes a String to
    // the other; the list is then cast unchecked, so its element types are not checked here.
    return when (q_fx_27) {
      11 -> DefaultTrackSelector.q_fx_14(
        q_fx_28 as DefaultTrackSelector.Parameters?, q_fx_29 as IntArray?, rendererIndex, trackGroup, formatSupports
      )
      else -> DefaultTrackSelector.q_fx_12(
        q_fx_28 as DefaultTrackSelector.Parameters?, q_fx_29 as String?, rendererIndex, trackGroup, formatSupports
      )
    } as List<Nothing>
  }

  override fun get(): Any {
    val bean = q_fx_28 as TaskBean?
    val context = q_fx_29 as Context?
    // Read for its side effect only; the value is not used.
    val contentUri: Uri? = ProviderUris.contentUri
    // String concatenation renders a missing bean or context as "null", so the message is built
    // even when both are absent.
    return "AtomAgent add Task error -- bean or context is null--" + bean + "," + context
  }

  override fun invoke(listener: AnalyticsListener) {
    // The event time is always the first captured value; modes 0 to 4 and 6 to 9 each cast the
    // second to their own event type, while 5, 10 and any other mode fall to the video-size
    // handler.
    when (q_fx_27) {
      0 -> DefaultAnalyticsCollector.q_fx_l(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as PlaybackParameters?, listener
      )
      1 -> DefaultAnalyticsCollector.q_fx_18(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as TrackSelectionParameters?, listener
      )
      2 -> DefaultAnalyticsCollector.q_fx_39(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as Player.Commands?, listener
      )
      3 -> DefaultAnalyticsCollector.q_fx_24(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as DeviceInfo?, listener
      )
      4 -> DefaultAnalyticsCollector.q_fx_33(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as Tracks?, listener
      )
      6 -> DefaultAnalyticsCollector.q_fx_50(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as List<*>?, listener
      )
      7 -> DefaultAnalyticsCollector.q_fx_19(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as Metadata?, listener
      )
      8 -> DefaultAnalyticsCollector.q_fx_42(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as CueGroup?, listener
      )
      9 -> DefaultAnalyticsCollector.q_fx_26(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as AudioAttributes?, listener
      )
      else -> DefaultAnalyticsCollector.q_fx_54(
        q_fx_28 as AnalyticsListener.EventTime?, q_fx_29 as VideoSize?, listener
      )
    }
  }

  /**
   * Wraps the result and both captured callbacks, with the constant 13, into one object for a
   * static dispatcher instead of calling either callback here.
   */
  override fun onResult(result: ProcessResult) {
    val firstCallback = q_fx_28 as ValueCallback?
    val secondCallback = q_fx_29 as ValueCallback?
    Qa28_2.q_fx_11(androidx.media3.common.util.QaWave_2(13, result, firstCallback, secondCallback))
  }

  override fun accept(listener: Any?, result: Result2?) {
    val collector = q_fx_28 as EventTimeCollector
    val player = q_fx_29 as QbWave_2?
    val eventsListener = listener as EventsListener
    val events = result as EventSet
    val knownTimes = collector.eventTimes
    val eventTimes = events.eventTimes
    // The set's own time table is cleared and rebuilt from the collector's known times, so only
    // flags recorded there keep a time.
    eventTimes.clear()
    // Keep only the event times of the flags present in this event set.
    var i = 0
    while (i < events.size()) {
      Assertions2.checkArgument(i >= 0 && i < events.size())
      val key = events.flags.keyAt(i)
      // A null table in the collector leaves every time out, yet the listener still receives the
      // events.
      if (knownTimes != null && knownTimes.get(key) != null) {
        eventTimes.append(key, knownTimes.get(key) as EventTimestamp)
      }
      i++
    }
    eventsListener.onEvents(player, events)
  }

  override fun onProgress(stats: ProgressStats) {
    val duration = q_fx_28 as Long?
    val callback = q_fx_29 as ValueCallback?
    var divisor = 1L
    val total: Long = duration ?: 1L
    // A null, zero or negative duration keeps the divisor at 1; the ratio is clamped, so with
    // duration 0 a time of 3 reports 1.0, and a null callback reports nothing.
    if (total > 0L) {
      divisor = total
    }
    callback?.invoke(MathUtils.clamp((stats.time / divisor).toDouble(), 0.0, 1.0))
  }

  override fun invoke(listener: AnalyticsListener, flags: FlagSet) {
    // Runs for every mode once an iteration of listener events ends, handing the captured
    // collector and player to one handler along with the flags.
    DefaultAnalyticsCollector.q_fx_h(q_fx_28 as DefaultAnalyticsCollector?, q_fx_29 as Player?, listener, flags)
  }
}
