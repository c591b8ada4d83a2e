/*
 * Reads a QaTone's whole source into a new okio Buffer, then closes it.
 */
package coil3.network.internal

import coil3.network.QaGain
import coil3.network.QaTone
import okio.Buffer

public suspend fun QaTone.readBuffer(): Buffer {
    return use {
        Buffer().apply { (it as QaGain).q_fx_27.readAll(this) }
    }
}
