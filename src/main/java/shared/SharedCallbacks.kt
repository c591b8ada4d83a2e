/*
 * Gives fixed, minimal answers to a wide set of callback interfaces, alongside a few methods that
 * do real work. The minimal answers are an always-online check, a stream that reports its end, and
 * extractor hooks that return constants or throw UnsupportedOperationException. The real work is
 * parsing a color from a JSON reader, building track selections, logging errors and building a
 * placeholder drawable. The class has no instance fields, so its eight companion instances all
 * behave the same. The companion adds standalone helpers: filling a char buffer from a Reader,
 * animating a floating window to or from a screen edge, running a media probe into a session,
 * turning collected XML indentation into events, and unwrapping nested serializer descriptors.
 */
package shared

import adapter.BindViewHolderListener
import adapter.ItemListener
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import coil3.network.ConnectivityChecker
import com.airbnb.lottie.parser.moshi.JsonReader.Token
import com.lzf.easyfloat.enums.SidePattern
import com.garvovex.qmedia.QMediaConfig
import com.arthenica.ffmpegkit.SessionState
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.R
import com.mikepenz.iconics.QaNode
import com.mikepenz.iconics.QaSpec_2
import com.mikepenz.iconics.QaSync
import com.mikepenz.materialdrawer.icons.MaterialDrawerFont.Icon
import com.oplus.tbl.exoplayer2.Qc19_2
import com.oplus.tbl.exoplayer2.extractor.DefaultExtractorInput
import decoder.DecoderBuffer
import drawer.PlaceholderProvider
import errors.ThrowableUtils
import extractor.ExtractorOutput
import extractor.MediaTimeline
import extractor.SeekMap2
import extractor.TrackOutput
import com.arthenica.ffmpegkit.MediaInformationSession
import com.arthenica.ffmpegkit.ReturnCode
import com.arthenica.ffmpegkit.FFmpegKitConfig
import java.io.IOException
import java.io.Reader
import java.util.Date
import logging.ErrorLogger
import logging.LogListener
import nl.adaptivity.xmlutil.EventType
import nl.adaptivity.xmlutil.XmlException
import ogg.OggSeeker
import source.SampleStream
import trackselection.AdaptiveTrackSelection
import trackselection.FixedTrackSelection
import trackselection.TrackDefinition
import trackselection.TrackSelection
import trackselection.TrackSelectionFactory
import upstream.BandwidthMeter
import util.HandlerFactory
import util.HandlerWrapper
import xml.IndentUtils
import kotlin.math.min

/**
 * Every override depends only on its arguments, since the class keeps no per-instance state.
 */
class SharedCallbacks :
    ValueParser,
    ErrorLogger,
    PlaceholderProvider,
    BindViewHolderListener,
    ItemListener,
    SampleStream,
    OggSeeker,
    ExtractorOutput,
    HandlerFactory,
    TrackSelectionFactory,
    kotlin.time.QaCore_2,
    nl.adaptivity.xmlutil.Qa14_2,
    ConnectivityChecker,
    LogListener,
    com.mikepenz.iconics.utils.QaWave_2,
    kotlin.coroutines.QaGain {

    /**
     * Connectivity is reported as available unconditionally, without asking the system.
     */
    override fun isOnline(): Boolean {
        return true
    }

    // Always reports the end of the stream.
    override fun readData(
        formatHolder: Qc19_2,
        cBlockBuf: DecoderBuffer,
        readingMediaPeriod: Boolean
    ): Int {
        cBlockBuf.flags = 4
        return -4
    }

    /**
     * A new SeekMap2 with the same fixed constant is built on every call.
     */
    override fun getSeekMap(): MediaTimeline {
        return SeekMap2(-9223372036854775807L)
    }

    override fun read(
        readBuf: DefaultExtractorInput
    ): Long {
        // Returns -1 on every call without reading from the input.
        return -1L
    }

    override fun getSampleOffset(
        timeUs: Long
    ): Int {
        return 0
    }

    override fun maybeThrowError() {

    }

    override fun startSeek(position: Long) {

    }

    /**
     * The Handler is bound to the given looper, and the callback, which may be null, is handed
     * straight to the Handler constructor.
     */
    override fun createHandler(looper: Looper, callback: Handler.Callback?): HandlerWrapper {
        return HandlerWrapper(Handler(looper, callback))
    }

    @Throws(IOException::class)
    override fun parseColor(
        reader: com.airbnb.lottie.parser.moshi.QaWave_2,
        scale: Float
    ): Any {
        // If the reader's current token is BEGIN_ARRAY, the components are wrapped in an array.
        // arrayStarted records that, so the matching calls before and after the components run
        // only in that case.
        var arrayStarted = reader.q_fx_40() == Token.BEGIN_ARRAY
        if (arrayStarted) {
            reader.q_fx_11()
        }

        var r = reader.q_fx_27()
        var g = reader.q_fx_27()
        var b = reader.q_fx_27()
        var a = 1.0
        // Alpha is optional: a fourth component is read only when the next token is a number,
        // otherwise it stays 1.0.
        if (reader.q_fx_40() == Token.NUMBER) {
            a = reader.q_fx_27()
        }

        if (arrayStarted) {
            reader.q_fx_20()
        }

        // When red, green and blue are all at most 1.0 they are taken as fractions and scaled to
        // 0–255; alpha is scaled only if it is also at most 1. Example: [1, 0.5, 0, 1] gives
        // r=255, g=127.5, b=0 and a=255.
        if (r <= 1.0 && g <= 1.0 && b <= 1.0) {
            r *= 255.0
            g *= 255.0
            b *= 255.0

            if (a <= 1) {
                a *= 255.0
            }
        }

        // toInt truncates toward zero, so 127.5 becomes 127 before Color.argb packs the four
        // channels.
        return Color.argb(a.toInt(), r.toInt(), g.toInt(), b.toInt())
    }

    override fun createSampleQueues(
        contentTracks: Array<TrackDefinition?>,
        sequenceableLoader: BandwidthMeter
    ): Array<TrackSelection?> {
        // The checkpoints are computed once over all definitions and looked up by the same index i
        // in the loop.
        val defaultIndices = AdaptiveTrackSelection.getAdaptationCheckpoints(contentTracks)
        val sampleQueues =
            kotlin.arrayOfNulls<TrackSelection>(size = contentTracks.size)
        for (i in contentTracks.indices) {
            val contentTrack = contentTracks[i] ?: continue
            if (contentTrack.tracks.isEmpty()) {
                continue
            }

            // trackType holds the number of tracks. Exactly one track gives a FixedTrackSelection
            // on that track, and two or more give an AdaptiveTrackSelection using the checkpoints
            // for index i.
            val trackType = contentTrack.tracks.size
            sampleQueues[i] = if (trackType == 1) {
                FixedTrackSelection(
                    contentTrack.group,
                    contentTrack.tracks[0],
                    contentTrack.type
                )
            } else {
                AdaptiveTrackSelection(
                    contentTrack.group,
                    contentTrack.tracks,
                    defaultIndices[i]
                )
            }
        }
        return sampleQueues
    }

    /**
     * Receiving a seek map is not supported, so any extractor that calls this fails with
     * UnsupportedOperationException.
     */
    override fun seekMap(seekMap: MediaTimeline) {
        throw UnsupportedOperationException()
    }

    override fun logError(
        tag: String,
        msg: String,
        tr: Throwable?
    ) {
        // The message and the stack trace go out as two separate ERROR entries under the same tag;
        // with a null throwable only the message is logged.
        Log.println(Log.ERROR, tag, msg)
        if (tr != null) {
            Log.println(Log.ERROR, tag, Log.getStackTraceString(tr))
        }
    }

    /**
     * Looks up the FastAdapter stored as a tag on the item view and calls q_fx_15 with the bound
     * position; if the tag is missing or not a FastAdapter, nothing happens.
     */
    override fun onBindViewHolder(
        viewHolder: RecyclerView.ViewHolder,
        longitude: Int,
        payloads: MutableList<Any>
    ) {
        (viewHolder.itemView.getTag(R.id.fastadapter_item_adapter) as? FastAdapter<*>)?.q_fx_15(
            longitude
        )

    }

    /**
     * Builds a fresh QaSync drawable on every call, showing the mdf_person icon. It gets two
     * QaNode color settings and a square size derived from 56 with the drawable's q_fx_40, and
     * q_fx_20 is then called with a value derived from 16.
     */
    override fun placeholder(
        ctx: Context
    ): QaSync {
        val mdfPerson = Icon.mdf_person
        val drawable = QaSync(ctx)
        drawable.q_fx_17(mdfPerson)
        val iconColor = QaNode()
        iconColor.q_fx_13 = 2131099673
        drawable.q_fx_13(iconColor)
        val background = QaNode()
        background.q_fx_13 = 2131101093
        drawable.q_fx_10(background)
        val size = QaSpec_2.q_fx_21(56)
        val sizePx = size.q_fx_10(drawable.q_fx_40)
        drawable.q_fx_18 = sizePx
        drawable.q_fx_17 = sizePx
        // The same pixel size goes into both dimension fields and the bounds, so the placeholder
        // is always square; invalidateSelf makes it redraw at that size.
        drawable.setBounds(0, 0, sizePx, sizePx)
        drawable.invalidateSelf()
        drawable.q_fx_20(QaSpec_2.q_fx_21(16))
        return drawable
    }

    /**
     * Track and endTracks fail the same way as seekMap, so this object cannot act as an output
     * that receives tracks.
     */
    override fun track(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    companion object {

        /**
         * Joins the parts only when a prefix is present, so ("xs", "int") gives "xs:int" and
         * (null, "int") gives "int".
         */
        @JvmStatic
        fun joinWithColon(prefix: String?, localName: String?): String? {
            return if (prefix != null) "$prefix:$localName" else localName
        }

        @Volatile
        @JvmField
        var initialized: Boolean = false

        /**
         * All eight instances are separate objects, but with no instance state they can be used
         * interchangeably.
         */
        @JvmField
        val instanceA: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceB: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceC: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceD: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceE: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceF: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceG: SharedCallbacks = SharedCallbacks()

        @JvmField
        val instanceH: SharedCallbacks = SharedCallbacks()

        // Reads until the buffer is full or the reader ends; -1 if nothing could be read.
        @JvmStatic
        fun readFully(reader: Reader, buffer: CharArray): Int {
            val length = buffer.size
            var read = reader.read(buffer, 0, length)
            // Only the first read can produce -1. After any successful read, reaching the end just
            // stops the loop and the partial count is returned. Example: a 10-char buffer and a
            // reader yielding 4 and then its end returns 4; yielding 4 and then 6 returns 10.
            if (read >= 0) {
                while (read < length) {
                    val count = reader.read(buffer, read, length - read)
                    if (count < 0) {
                        break
                    }
                    read += count
                }
                return read
            }
            return -1
        }

        /**
         * Builds, but does not start, an animator that moves a window-managed view along one axis
         * between its current position and a point just past a screen edge. Each frame pushes the
         * new position to the WindowManager.
         */
        @JvmStatic
        fun createSnapAnimator(
            target: View,
            params: WindowManager.LayoutParams,
            windowManager: WindowManager,
            sidePattern: SidePattern,
            moveLeft: Boolean
        ): ValueAnimator {
            val screenRect = Rect()
            windowManager.defaultDisplay.getRectSize(screenRect)

            // l and r are the gaps between the view and the left and right screen edges, and t and
            // b are the gaps to the top and bottom. Example: screen right 1080, x=100, view right
            // 200 gives l=100 and r=1080-300=780.
            val l = params.x
            val r = screenRect.right - (target.right + l)
            val t = params.y
            val b = screenRect.bottom - (target.bottom + t)

            // startPosition and endPosition are the nearest horizontal and nearest vertical gaps;
            // only the fallback branch compares them.
            val startPosition = min(l, r)
            val endPosition = min(t, b)

            // Each Triple holds the off-screen coordinate, the current coordinate, and whether the
            // animation drives x (true) or y (false).
            val bootstrapPrams: Triple<Int, Int, Boolean> = when (sidePattern) {
                SidePattern.LEFT, SidePattern.RESULT_LEFT ->
                    Triple(-target.right, params.x, true)

                SidePattern.RIGHT, SidePattern.RESULT_RIGHT ->
                    Triple(screenRect.right, params.x, true)

                SidePattern.TOP, SidePattern.RESULT_TOP ->
                    Triple(-target.bottom, params.y, false)

                // Bottom targets add the status bar offset, which is nonzero only under the
                // condition checked in getStatusBarOffset.
                SidePattern.BOTTOM, SidePattern.RESULT_BOTTOM ->
                    Triple(
                        screenRect.bottom + getStatusBarOffset(target, params),
                        params.y, false
                    )

                // These patterns pick the nearer horizontal side: in the example above l<r, so the
                // view leaves to -200.
                SidePattern.DEFAULT, SidePattern.AUTO_HORIZONTAL,
                SidePattern.RESULT_HORIZONTAL ->
                    Triple(
                        if (l < r) -target.right else screenRect.right,
                        params.x, true
                    )

                SidePattern.AUTO_VERTICAL, SidePattern.RESULT_VERTICAL ->
                    Triple(
                        if (t < b) -target.bottom
                        else (screenRect.bottom + getStatusBarOffset(target, params)),
                        params.y, false
                    )

                else -> {
                    // On a tie the horizontal axis wins. Example: l=100, r=780, t=50, b=1500 gives
                    // 100 versus 50, so the vertical branch is taken and, since t<b, the target is
                    // -target.bottom.
                    if (startPosition <= endPosition) { //  靠近左右
                        Triple(
                            if (l < r) -target.right else screenRect.right,
                            params.x,
                            true
                        )
                    } else { // 靠近上下
                        Triple(
                            if (t < b) -target.bottom else (screenRect.bottom + getStatusBarOffset(
                                target,
                                params
                            )),
                            params.y,
                            false
                        )
                    }
                }
            }

            // With moveLeft true the animation runs from the current coordinate to the off-screen
            // one; with false it runs the other way.
            return ValueAnimator.ofInt(
                if (moveLeft) bootstrapPrams.second else bootstrapPrams.first,
                if (moveLeft) bootstrapPrams.first else bootstrapPrams.second
            ).apply {
                // Each frame writes the value into params and reapplies the layout, so params is
                // changed in place for the caller as well.
                addUpdateListener {
                    val value = it.animatedValue as Int
                    if (bootstrapPrams.third) {
                        params.x = value
                    } else {
                        params.y = value
                    }
                    windowManager.updateViewLayout(target, params)
                }
            }
        }

        /**
         * Returns the status bar height when the view's on-screen y equals its layout y,
         * otherwise 0.
         */
        @JvmStatic
        fun getStatusBarOffset(target: View, params: WindowManager.LayoutParams): Int {
            val location = IntArray(2)
            target.getLocationOnScreen(location)
            var heightDiff = 0
            if (location[1] == params.y) {
                val appContext = target.context.applicationContext
                val resourceId =
                    appContext.resources.getIdentifier("status_bar_height", "dimen", "android")
                // getIdentifier returns 0 when the platform has no such dimension, and then the
                // offset stays 0.
                if (resourceId > 0) {
                    heightDiff = appContext.resources.getDimensionPixelSize(resourceId)
                }
            }
            return heightDiff
        }

        @JvmStatic
        fun getMediaInformation(path: String): MediaInformationSession {
            // The arguments ask for error-level logging only, no banner, and JSON output covering
            // format, streams and chapters of the given path.
            val session = MediaInformationSession(
                arrayOf(
                    "-v", "error", "-hide_banner", "-print_format", "json",
                    "-show_format", "-show_streams", "-show_chapters", "-i", path
                )
            )
            // The state is set to RUNNING and the start time recorded before the probe runs, so
            // the session carries timing even if the probe throws.
            session.state = SessionState.RUNNING
            session.startTime = Date()
            try {
                val returnCodeValue: Int
                val output = QMediaConfig.executeProbe(session.sessionId, session.arguments)
                // A null output becomes return code 1 and any output becomes 0; in both cases the
                // session is marked COMPLETED.
                if (output == null) {
                    returnCodeValue = 1
                } else {
                    returnCodeValue = 0
                }
                val returnCode = ReturnCode(returnCodeValue)
                session.returnCode = returnCode
                session.state = SessionState.COMPLETED
                session.endTime = Date()

                // Media information is parsed only for code 0 with output present. If parsing
                // throws, the catch below changes the COMPLETED state to FAILED.
                if (returnCode.value == 0 && output != null) {
                    val output_string = String(output, kotlin.text.QaTrack.q_fx_10)
                    session.setMediaInformation(com.google.common.reflect.Qa18_2.q_fx_16(output_string))
                }
            } catch (e: Exception) {
                // Any Exception is recorded on the session and logged as a warning rather than
                // thrown. If the probe itself threw, no return code is set.
                session.failStackTrace = ThrowableUtils.stackTraceOf(e)
                session.state = SessionState.FAILED
                session.endTime = Date()
                val message = String.format(
                    "Get media information execute failed: %s.%s",
                    FFmpegKitConfig.argumentsToString(session.arguments),
                    ThrowableUtils.stackTraceOf(e)
                )
                Log.w("ffmpeg-kit-next", message)
            }
            // The same session object is returned on every path; callers check its state and
            // return code instead of catching.
            return session
        }

        // Moves the collected indentation into the event list as ignorable whitespace.
        @JvmStatic
        @Throws(XmlException::class)
        fun flushIndent(builder: StringBuilder, list: ArrayList<in nl.adaptivity.xmlutil.Qa24_2>) {
            // An empty builder makes this a no-op, so it can be called at every point where
            // indentation might have accumulated.
            if (builder.length > 0) {
                val indent = builder.toString()
                if (!IndentUtils.isValidIndent(indent)) {
                    // The check runs before anything is added or cleared, so on this exception the
                    // list is unchanged and the builder still holds the rejected text.
                    throw XmlException(
                        androidx.compose.ui.input.pointer.QaCore_2.q_fx_18(
                            "Indents can only be whitespace or comments: ",
                            indent
                        )
                    )
                }
                list.add(nl.adaptivity.xmlutil.Qa24_2(null, EventType.IGNORABLE_WHITESPACE, indent))
                // Clearing the builder only after the event is added means the next run of
                // indentation starts empty.
                builder.setLength(0)
            }
        }

        // Follows wrapper descriptors down to the descriptor they wrap.
        @JvmStatic
        fun unwrapDescriptor(
            descriptor: nl.adaptivity.xmlutil.serialization.structure.Qa14_2
        ): nl.adaptivity.xmlutil.serialization.structure.Qa14_2 {
            var current = descriptor
            // Qa17_2 descriptors, and Qa19_2 descriptors whose q_fx_36 is true, are replaced by
            // their child at index 0 until neither case applies.
            while (current is nl.adaptivity.xmlutil.serialization.structure.Qa17_2 ||
                (current is nl.adaptivity.xmlutil.serialization.structure.Qa19_2 && current.q_fx_36)
            ) {
                current = current.q_fx_15(0)
            }
            // A Qa23 with q_fx_36 set and q_fx_27() true is instead unwrapped through its child at
            // index 1. This goes through a recursive call, so the loop rules above apply to that
            // child as well.
            if (current is nl.adaptivity.xmlutil.serialization.structure.Qa23) {
                if (current.q_fx_36 && current.q_fx_27()) {
                    current = unwrapDescriptor(current.q_fx_15(1))
                }
            }
            return current
        }
    }

}
