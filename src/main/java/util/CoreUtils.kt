/*
 * Writes Android log lines tagged with the first calling frame outside CoreUtils, and turns
 * ISO-style duration strings and numeric amounts into packed Long durations. Every log method
 * sends its text through formatLogMessage, which reads callerInfoEnabled and uses padRight to pad
 * tags and locations. Durations pass from parseDuration through parseLongSafe, durationOf and
 * toDurationValue. Values that fit are stored as nanoseconds shifted left, which leaves the low
 * bit 0. Other values become milliseconds stored by packShortRaw with the low bit 1. The companion
 * also splits float samples into two WaveformPoint halves, scales their RMS into 0..1, and changes
 * an overlay's window flags before scheduling a QaGain on an EditText.
 */
package util

import overlay.OverlayRegistry

import waveform.WaveformPoint

import math.MathUtils

import numeric.NumberUtils

import wave.WaveHelper

import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.EditText

import com.huawei.hms.audioeditor.ui.editor.trackview.view.QaGain
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt
import kotlin.text.Qa20_2
import kotlin.text.Qa27_2
import kotlin.time.DurationUnit
import kotlin.time.QaTrack
import kotlin.time.toTimeUnit

/**
 * Logging helpers that prefix messages with the caller's location, together with
 * ISO-8601 duration parsing, packed duration arithmetic and waveform summaries.
 */
abstract class CoreUtils {
    companion object {
        val waveHelper = WaveHelper()

        // Parses a long; a plain digit string with more than 16 significant digits saturates to Long.MIN_VALUE / Long.MAX_VALUE
        fun parseLongSafe(str: String): Long {
            val length = str.length
            // startIndex skips one leading sign, so the length test counts only the characters
            // after it.
            val startIndex = if (length > 0 && str[0] in "+-") 1 else 0
            // Only strings longer than 16 characters after the sign are scanned here. Shorter ones
            // go straight to toLong.
            if (length - startIndex > 16) {
                run digits@{
                    var firstSignificant = startIndex
                    for (i in startIndex until length) {
                        val ch = str[i]
                        if (ch == '0') {
                            // Leading zeros advance firstSignificant, so padding does not count.
                            // For example, "00000000000000000042" has 20 digits but only 2 are
                            // significant, so it falls through to toLong and gives 42.
                            if (firstSignificant == i) firstSignificant++
                        } else if (ch !in '1'..'9') {
                            // Not a plain digit string: leave it to toLong()
                            return@digits
                        }
                    }
                    if (length - firstSignificant > 16) {
                        return if (str[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
                    }
                }
            }
            var s = str
            // This runs only for a leading '+' directly followed by a digit. Any other string,
            // including an empty one, reaches toLong unchanged, and toLong throws
            // NumberFormatException if the string is not a valid long.
            if (s.startsWith("+") && s.length > 1 && s[1] in '0'..'9') {
                s = Qa20_2.q_snd_35(1, s)
            }
            return s.toLong()
        }

        fun signedInfinity(zeroSign: Long): Long =
            if (zeroSign < 0L) QaTrack.q_fx_28.`getNEG_INFINITE_UwyO8pc$kotlin_stdlib`() else QaTrack.q_fx_28.getINFINITE_UwyO8pc()

        fun convertUnitDouble(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            // targetNanos is how many target units make one source unit, truncated by
            // TimeUnit.convert, so it is 0 when the target is coarser. For example, SECONDS to
            // NANOSECONDS gives 1_000_000_000, so 2.5 becomes 2.5e9. NANOSECONDS to MILLISECONDS
            // gives 0, so the value is divided by 1_000_000 instead.
            val targetNanos = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            return if (targetNanos > 0) value * targetNanos else value / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
        }

        // Packs a millisecond value, as nanoseconds when it fits, else as clamped milliseconds
        fun packLongRaw(millis: Long): Long {
            // ±4611686018426 ms is the widest range whose nanosecond count, doubled by the shift,
            // still fits in a Long: 4611686018426 × 1_000_000 × 2 = 9223372036852000000.
            val d = if (millis in -4611686018426L..4611686018426L) {
                val ms = millis * 1_000_000L
                // The shift leaves the low bit 0, which marks a nanosecond value. packShortRaw
                // sets that bit to 1 for milliseconds.
                val packed = ms shl 1
                QaTrack.q_fx_13(packed)
                packed
            } else {
                packShortRaw(MathUtils.clampLong(millis, -4611686018427387903L, 4611686018427387903L))
            }
            return d
        }

        /**
         * TimeUnit.convert truncates toward zero when converting to a coarser unit and saturates
         * at Long.MIN_VALUE or Long.MAX_VALUE on overflow, so this call does not throw.
         */
        fun convertUnit(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        fun convertUnitOverflow(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

        fun padRight(maxLength: Int, text: String): String {
            return StringBuilder().apply {
                if (text.length >= maxLength) {
                    append(text)
                } else {
                    val padding = "===================================================================================================="
                    append(text)
                    // The '=' padding string holds 100 characters, so maxLength must not exceed
                    // text.length + 100. For example, padRight(28, "^_^Net") appends 22 '='
                    // characters. Text at or beyond maxLength is returned whole.
                    append(padding.substring(0, maxLength - text.length))
                }
            }.toString()
        }

        // Enhanced logging methods with stack trace info
        fun formatLogMessage(message: String, vararg args: Any?): String {
            return try {
                // With no args the message is used verbatim, so '%' is not read as a format
                // specifier. Locale.US keeps number formatting independent of the device locale.
                val content = if (args.isEmpty()) {
                    message
                } else {
                    String.format(Locale.US, message, *args)
                }
                if (!callerInfoEnabled) {
                    return content
                }
                val stackTrace = Throwable().fillInStackTrace().stackTrace

                val element = run {
                    // Skip this class's own frames in stack
                    var depth = 2 // Skip this method and calling log method
                    var result: StackTraceElement? = null
                    while (depth < stackTrace.size) {
                        // Comparing only the part before '$' treats CoreUtils$Companion as
                        // CoreUtils, so the reported frame is the first caller outside this class.
                        if (stackTrace[depth].className.substringBefore('$') != CoreUtils::class.java.name) {
                            result = stackTrace[depth]
                            break
                        }
                        depth++
                    }
                    result
                }

                val className: String
                val methodName: String
                val sourceFileName: String?
                val lineNum: Int
                if (element != null) {
                    val fullClassName = element.className
                    className = fullClassName.substring(fullClassName.lastIndexOf('.') + 1)
                    methodName = element.methodName
                    sourceFileName = element.fileName
                    lineNum = element.lineNumber
                } else {
                    className = ""
                    methodName = ""
                    sourceFileName = ""
                    lineNum = 0
                }

                val threadId = Thread.currentThread().id
                val locationInfo = String.format(Locale.US, "[%03d] %s.%s(%s:%d)", threadId, className, methodName, sourceFileName, lineNum)

                // Padding the location to 93 characters lines up message text across log lines.
                // Longer locations push the text right.
                val dash = padRight(93, locationInfo)

                String.format(Locale.US, "%s> %s", dash, content)
            } catch (e: Exception) {
                // Any exception while formatting, such as a format string that does not match its
                // args, is logged with its stack trace, and the fixed placeholder string is
                // returned in place of the message.
                logErrorWithThrowable("QaCore",e.message.toString(),e)
                "----->ERROR LOG STRING<------"
            }
        }

        /**
         * Log debug message with caller info
         */
        fun logDebug(tag: String, message: String, vararg args: Any?) {
            val finalMessage = formatLogMessage(message, *args)
            // Each tag gets the "^_^" prefix and is padded with '=' to 28 characters. The other
            // log methods use the same rule.
            android.util.Log.d(padRight(28, "^_^" + tag), finalMessage)
        }

        /**
         * Log info message with caller info
         */
        fun logInfo(tag: String, message: String, vararg args: Any?) {
            val finalMessage = formatLogMessage(message, *args)
            android.util.Log.i(padRight(28, "^_^" + tag), finalMessage)
        }

        /**
         * Log error message with caller info
         */
        fun logError(tag: String, message: String, vararg args: Any?) {
            val finalMessage = formatLogMessage(message, *args)
            android.util.Log.e(padRight(28, "^_^" + tag), finalMessage)
        }

        /**
         * Log error message with throwable and caller info
         */
        fun logErrorWithThrowable(tag: String, message: String, throwable: Exception, vararg args: Any?) {
            val finalMessage = formatLogMessage(message, *args)
            android.util.Log.e(padRight(28, "^_^" + tag), finalMessage, throwable)
        }

        /**
         * Log verbose message with caller info
         */
        fun logVerbose(tag: String, message: String, vararg args: Any?) {
            val finalMessage = formatLogMessage(message, *args)
            android.util.Log.v(padRight(28, "^_^" + tag), finalMessage)
        }

        /**
         * Enable or disable caller info in all logging methods
         */
        var callerInfoEnabled: Boolean = true

        /**
         * This passes straight through to LiveEventBus.get. The result has a star type, so callers
         * cast it to the event type they expect.
         */
        fun getEventObservable(key: String, type: Class<*>): Observable<*> =
            LiveEventBus.get(key, type)

        fun buildWaveformSummary(samples: FloatArray): List<WaveformPoint> {
            if (samples.isEmpty()) return emptyList()

            val summaries = mutableListOf<WaveformPoint>()
            // Samples are always split into exactly two halves. For example, 5 samples give step
            // 2.5, so the halves cover indices 0..1 and 2..4.
            val step = samples.size / 2.0
            for (x in 0 until 2) {
                val start = MathUtils.clampInt((x * step).toInt(), 0, samples.size - 1)
                // Forcing end to at least start + 1 keeps every half non-empty. With a single
                // sample, both halves cover index 0 and report identical values.
                val end = MathUtils.clampInt(((x + 1) * step).toInt(), start + 1, samples.size)

                var min = Float.MAX_VALUE
                // max starts at -Float.MAX_VALUE because Float.MIN_VALUE is the smallest positive
                // float, not the most negative one.
                var max = -Float.MAX_VALUE
                var sumSquare = 0.0

                for (i in start until end) {
                    val value = samples[i]
                    if (value < min) min = value
                    if (value > max) max = value
                    sumSquare += (value * value)
                }

                val rms = if (end > start) {
                    val meanSquare = sumSquare / (end - start)
                    sqrt(meanSquare).toFloat()
                } else {
                    0f
                }

                summaries.add(
                    WaveformPoint(
                        min,
                        max,
                        rms
                    )
                )
            }
            return summaries
        }

        val channelCountTable = intArrayOf(1, 2, 2, 2, 2, 3, 3, 4, 4, 5, 6, 6, 6, 7, 8, 8)
        val sampleRateTable = intArrayOf(-1, 8000, 16000, 32000, -1, -1, 11025, 22050, 44100, -1, -1, 12000, 24000, 48000, -1, -1)
        val bitrateTable = intArrayOf(
            64, 112, 128, 192, 224, 256, 384, 448,
            512, 640, 768, 896, 1024, 1152, 1280, 1536,
            1920, 2048, 2304, 2560, 2688, 2816, 2823, 2944,
            3072, 3840, 4096, 6144, 7680
        )

        fun normalizePoints(points: List<WaveformPoint>): FloatArray {
            if (points.isEmpty()) return FloatArray(0)

            // absMax covers both extremes and the RMS, so only the RMS is output while min and max
            // only set the scale. For example, min -0.5, max 0.8 and rms 0.4 give absMax 0.8 and
            // an output of 0.5.
            val absMax = points.maxOf { max(abs(it.minVal), max(abs(it.maxVal), it.rms)) }
            // Below 0.0001 the points are left unscaled, which avoids a huge or infinite factor.
            val factor = if (absMax > 0.0001f) 1f / absMax else 1f

            return FloatArray(points.size) { i ->
                MathUtils.clampFloat(points[i].rms * factor, 0f, 1f)
            }
        }

        fun minusDuration(left: Long, right: Long, unit: DurationUnit): Long {
            val diff = left - right
            // This detects overflow in left - right: the test is negative only when diff's sign
            // differs from left's and matches right's, which requires left and right to have
            // opposite signs.
            if (((diff xor left) and (diff xor right).inv()) < 0) {
                // The subtraction overflowed: split it into whole milliseconds and the remainder
                if (unit < DurationUnit.MILLISECONDS) {
                    // By DurationUnit's declared order, this branch covers NANOSECONDS and
                    // MICROSECONDS. For NANOSECONDS the divisor is 1_000_000, so each operand
                    // splits into whole milliseconds plus a remainder. The differences of those
                    // parts fit, go through durationOf, and are combined by QaTrack.q_fx_16.
                    val wholeMillis = left / convertUnit(1, DurationUnit.MILLISECONDS, unit) - right / convertUnit(1, DurationUnit.MILLISECONDS, unit)
                    val remainder = left % convertUnit(1, DurationUnit.MILLISECONDS, unit) - right % convertUnit(1, DurationUnit.MILLISECONDS, unit)
                    return QaTrack.q_fx_16(durationOf(wholeMillis, DurationUnit.MILLISECONDS), durationOf(remainder, unit))
                } else {
                    // For milliseconds or coarser, the overflowed diff only supplies a sign to
                    // signedInfinity, where zero counts as non-negative.
                    return QaTrack.q_fx_19(signedInfinity(diff))
                }
            } else {
                return durationOf(diff, unit)
            }
        }

        fun durationOf(nanos: Long, unit: DurationUnit): Long {
            // The nanos parameter is a count of unit, not of nanoseconds. maxNanos is the
            // nanosecond limit expressed in that unit and truncated, so for SECONDS it is
            // 4611686018.
            val maxNanos = convertUnitOverflow(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            return if (nanos in -maxNanos..maxNanos) {
                val d = convertUnitOverflow(nanos, unit, DurationUnit.NANOSECONDS)
                // For example, 5 SECONDS is 5_000_000_000 ns, which is stored as 10_000_000_000
                // with the low bit 0.
                val e = d shl 1
                QaTrack.q_fx_13(e)
                e
            } else {
                // Out-of-range values are converted to milliseconds and clamped to
                // ±4611686018427387903. The clamp keeps the shift in packShortRaw within a Long:
                // 4611686018427387903 × 2 + 1 is Long.MAX_VALUE.
                packShortRaw(MathUtils.clampLong(convertUnit(nanos, unit, DurationUnit.MILLISECONDS), -4611686018427387903L, 4611686018427387903L))
            }
        }

        fun toDurationValue(value: Double, unit: DurationUnit): Long {
            // For example, 0.5 SECONDS becomes 500_000_000.0 ns, which rounds and is packed as
            // 1_000_000_000.
            val valueInNs = convertUnitDouble(value, unit, DurationUnit.NANOSECONDS)

            require(!valueInNs.isNaN()) { "Duration value cannot be NaN." }

            val nanos = NumberUtils.roundToLong(valueInNs)
            return if (nanos in (-4611686018426999999L..4611686018426999999L)) {
                val packed = nanos shl 1
                QaTrack.q_fx_13(packed)
                packed
            } else {
                // Out-of-range values are recomputed in milliseconds from the original Double, not
                // from the rounded nanos. packLongRaw then chooses the layout again.
                packLongRaw(NumberUtils.roundToLong(convertUnitDouble(value, unit, DurationUnit.MILLISECONDS)))
            }
        }

        // Packs a millisecond value with the low tag bit set
        fun packShortRaw(value: Long): Long {
            // For example, 3 ms becomes 7. The callers shown here clamp value first, so the shift
            // fits.
            val v = (value shl 1) + 1L
            QaTrack.q_fx_13(v)
            return v
        }

        fun makeOverlayFocusable(editText: EditText, overlayKey: String?) {
            // When findOverlay returns an overlay, its flags are replaced, not combined, with
            // FLAG_NOT_TOUCH_MODAL alone, and updateViewLayout applies the new params to the
            // attached frameLayout.
            OverlayRegistry.findOverlay(overlayKey)?.let { overlay ->
                overlay.params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                overlay.windowManager.updateViewLayout(overlay.frameLayout, overlay.params)
            }

            // The QaGain task is posted to the main thread 100 ms later whether or not an overlay
            // was found.
            Handler(Looper.getMainLooper()).postDelayed(QaGain(editText, 7), 100L)
        }

        fun parseDuration(value: String): Long {
            val s = value
            val length = s.length
            // The accepted shape is an optional sign, then 'P', then days before an optional 'T',
            // then hours, minutes and seconds, as in "-P1DT2H30.5S".
            if (length == 0) throw IllegalArgumentException("The string is empty")
            var index = 0
            var result = QaTrack.q_fx_28.getZERO_UwyO8pc()
            val firstChar = s[index]
            val hasSign = firstChar == '+' || firstChar == '-'
            if (hasSign) index++
            val negative = hasSign && Qa27_2.q_snd_22(s, '-')
            if (length <= index) throw IllegalArgumentException("No components")
            // A missing 'P', or a string that ends right after it, throws IllegalArgumentException
            // without a message.
            if (s[index++] != 'P') throw IllegalArgumentException()
            if (index == length) throw IllegalArgumentException()
            var prevUnit: DurationUnit? = null
            var afterT = false
            while (index < length) {
                if (s[index] == 'T') {
                    // 'T' may appear once and must be followed by more text, so "PT" and "P1DTT1H"
                    // both throw.
                    index++
                    if (!afterT && index != length) afterT = true
                    else throw IllegalArgumentException()
                    continue
                }
                val lengthBeforeCurrentIsoValue = index
                var valueEnd = index
                // The value run accepts digits, signs and dots in any order. A value like "1-2" is
                // collected here and only fails later, when toLong parses it.
                while (valueEnd < s.length && (s[valueEnd] in '0'..'9' || s[valueEnd] in "+-.")) {
                    valueEnd++
                }
                val currentIsoPart = s.substring(lengthBeforeCurrentIsoValue, valueEnd)
                if (currentIsoPart.isEmpty()) throw IllegalArgumentException()
                index += currentIsoPart.length
                // A value at the end of the string has no unit letter after it, so it throws.
                val currentUnit = if (index in s.indices) {
                    val u = s[index++]
                    if (!afterT) {
                        when (u) {
                            'D' -> DurationUnit.DAYS
                            else -> throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $u")
                        }
                    } else {
                        when (u) {
                            'H' -> DurationUnit.HOURS
                            'M' -> DurationUnit.MINUTES
                            'S' -> DurationUnit.SECONDS
                            else -> throw IllegalArgumentException("Invalid duration ISO time unit: $u")
                        }
                    }
                } else {
                    throw IllegalArgumentException("Missing unit for value $currentIsoPart")
                }
                // Each unit must be strictly larger than the one before it. Components must
                // therefore run D, H, M, S with none repeated, so "PT1M1H" and "PT1H1H" both
                // throw.
                if (prevUnit == null || prevUnit.compareTo(currentUnit) > 0) {
                    prevUnit = currentUnit
                } else {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }
                val dotIndex = Qa27_2.q_fx_v(currentIsoPart, '.', 0, false, 6)
                // Only SECONDS with a positive dotIndex is split. Any other unit, or a dotIndex
                // that is not positive, goes to parseLongSafe, where a '.' makes toLong throw
                // NumberFormatException.
                if (currentUnit == DurationUnit.SECONDS && dotIndex > 0) {
                    val intPartStr = currentIsoPart.substring(0, dotIndex)
                    // The whole seconds keep exact Long precision. Only the part from dotIndex
                    // onward goes through Double rounding to nanoseconds, and the two parts are
                    // then added.
                    val intPart = durationOf(parseLongSafe(intPartStr), currentUnit)
                    result = QaTrack.q_fx_16(result, intPart)
                    val fracPart = currentIsoPart.substring(dotIndex)
                    val fracDuration = toDurationValue(java.lang.Double.parseDouble(fracPart), currentUnit)
                    result = QaTrack.q_fx_16(result, fracDuration)
                } else {
                    val part = durationOf(parseLongSafe(currentIsoPart), currentUnit)
                    result = QaTrack.q_fx_16(result, part)
                }
            }
            // The sign is applied once, to the summed result, never to individual components.
            return if (negative) QaTrack.q_fx_19(result) else result
        }
    }
}
