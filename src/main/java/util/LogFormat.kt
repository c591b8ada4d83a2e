/*
 * Gathers small top-level helpers: arithmetic one-liners, StringBuilder concatenations, a
 * remembered coroutine-scope canceller for Compose, elapsed-time calls to j.a and a debug-log
 * wrapper. The append functions change the StringBuilder they are given and return all of its
 * content, including any text it already held.
 */
package util

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import android.net.Uri
import android.util.Log
import com.ixtavio.mobad.core.helper.j
import function.Action
import function.IntAction
import ijiami_1011.s.s.s
import node.Node
import java.util.Collections
import java.util.HashSet
import kotlinx.coroutines.Qa20_2

fun sineOffset(i: Double, w: Double, j: Double) = Math.sin(i) * w + j

fun scaleOffset(i: Float, j: Float, scale: Float, offset: Float) = (i - j) * scale + offset

fun sumOfFour(a: Int, b: Int, c: Int, d: Int) = a + b + c + d

/**
 * Wraps scope in a canceller, stores it as the composer's remembered value and returns that same
 * instance.
 */
fun rememberScopeCanceller(scope: Qa20_2, composer: Composer): CompositionScopedCoroutineScopeCanceller {
    val canceller = CompositionScopedCoroutineScopeCanceller(scope)
    composer.updateRememberedValue(canceller)
    return canceller
}

/**
 * Counts back from the end with a negative offset, so on a list of size 4 offset -1 gives index 3,
 * and offset 0 or below -4 makes get throw.
 */
fun List<*>.getFromEnd(offset: Int) = get(size + offset)

fun concatInt(prefix: String, value: Int) = StringBuilder(prefix).append(value).toString()

fun concatLong(prefix: String, value: Long) = StringBuilder(prefix).append(value).toString()

fun concatUri(prefix: String, value: Uri?) = StringBuilder(prefix).append(value).toString()

fun concat3Strings(a: String, b: String?, c: String?) =
        StringBuilder(a).append(b).append(c).toString()

/**
 * res is ignored, so only the char is appended.
 */
fun appendChar(sb: StringBuilder, value: Char, res: String): String =
        sb.append(value).toString()

fun appendFloat(sb: StringBuilder, value: Float, res: String?): String =
        sb.append(value).append(res).toString()

fun appendIntChar(sb: StringBuilder, value: Int, res: Char): String =
        sb.append(value).append(res).toString()

fun appendInt(sb: StringBuilder, value: Int, res: String?): String =
        sb.append(value).append(res).toString()

fun appendLong(sb: StringBuilder, value: Long, res: String?): String =
        sb.append(value).append(res).toString()

fun appendStrings(sb: StringBuilder, a: String?, b: String?): String =
        sb.append(a).append(b).toString()

fun appendBoolean(sb: StringBuilder, value: Boolean, res: String?): String =
        sb.append(value).append(res).toString()

fun appendDecodedAndError(bytes: ByteArray, charset: String, sb: StringBuilder, e: Exception): String =
        sb.append(s.d(bytes, charset)).append(e.toString()).toString()

/**
 * Only prefix reaches the result: the named values, portCheck and checkFailMessage are ignored,
 * and a null prefix appends the text "null".
 */
fun appendCheckedPort3(
        a: CharSequence, aName: String,
        b: CharSequence, bName: String,
        c: CharSequence, cName: String,
        portCheck: Action, checkFailMessage: String,
        prefix: CharSequence?,
): StringBuilder = StringBuilder().append(prefix)

fun appendCheckedPort4(
        a: CharSequence, aName: String,
        b: CharSequence, bName: String,
        c: CharSequence, cName: String,
        d: CharSequence, dName: String,
        portCheck: Action, checkFailMessage: String,
        prefix: CharSequence?,
): StringBuilder = StringBuilder().append(prefix)

fun appendChecked4(
        a: CharSequence, aName: String,
        b: CharSequence, bName: String,
        c: CharSequence, cName: String,
        d: CharSequence, dName: String,
        prefix: CharSequence?,
): StringBuilder = StringBuilder().append(prefix)

fun concatWithInt(prefix: String, i: Int, suffix: String?): StringBuilder =
        StringBuilder(prefix).append(i).append(suffix)

fun concat2Strings(a: String?, b: String?): StringBuilder = StringBuilder().append(a).append(b)

fun concat3StringBuilder(a: String, b: String?, c: String?): StringBuilder =
        StringBuilder(a).append(b).append(c)

fun newSynchronizedSet(): MutableSet<Any?> = Collections.synchronizedSet(HashSet<Any?>())

/**
 * Passes a + b to action, and Int overflow wraps, so Int.MAX_VALUE + 1 gives Int.MIN_VALUE.
 */
fun invokeBeatWithSum(a: Int, b: Int, action: IntAction) {
    action.invoke(a + b)
}

/**
 * Passes b and currentTimeMillis() - a to j.a, so a must be a millisecond timestamp on the same
 * clock.
 */
fun logElapsed(a: Long, b: String) {
    j.a(b, (System.currentTimeMillis() - a))
}

/**
 * Always throws ClassCastException; it is declared Unit but never returns normally.
 */
fun Node.failCast(): Unit = throw ClassCastException()

fun logElapsedWithError(startTime: Long, method: String, throwable: Throwable) {
    j.a(method, (System.currentTimeMillis() - startTime), throwable)
}

// The non-null parameter types make the compiler check each argument.
fun checkNotNullThree(
        a: CharSequence,
        aName: String,
        b: CharSequence,
        bName: String,
        c: CharSequence,
        cName: String,
) {
}

/**
 * Logs intro followed by detail at debug level under tag, and a null detail appears as "null".
 */
fun logDebug(intro: String, detail: String?, tag: String?) {
    Log.d(tag, StringBuilder(intro).append(detail).toString())
}
