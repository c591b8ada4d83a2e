/*
 * Wraps an okio BufferedSource, closes it on request, and bases equality on the wrapped source.
 */
package coil3.network

import okio.BufferedSource
import java.io.IOException

class SourceResponseBody(
    val source: BufferedSource,
) : QaTone {

    @Throws(IOException::class)
    override fun close() {
        // Any IOException from closing the source passes on to the caller.
        source.close()
    }

    override fun equals(other: Any?): Boolean {
        return other is SourceResponseBody && source == other.source
    }

    override fun hashCode(): Int = source.hashCode()

    override fun toString(): String {
        return "SourceResponseBody(source=$source)"
    }
}
