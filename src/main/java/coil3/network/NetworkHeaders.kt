/*
 * Wraps a header map whose equality and hash come from that map alone, so two instances holding
 * equal maps compare equal.
 */
package coil3.network

import java.util.LinkedHashMap

import kotlin.collections.QbTrack_2

class NetworkHeaders(
    val data: Map<*, *>
) {
    companion object {
        /**
         * Runs once, when the class is initialized, before any instance or companion use.
         */
        init {
            QbTrack_2.q_snd_24(LinkedHashMap<String, List<String>>())
        }
    }

    override fun toString(): String {
        return "NetworkHeaders(data=$data)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkHeaders) return false

        if (data != other.data) return false

        return true
    }

    override fun hashCode(): Int {
        return data.hashCode()
    }
}
