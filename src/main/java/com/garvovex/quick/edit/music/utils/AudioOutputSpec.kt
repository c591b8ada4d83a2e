/*
 * Describes one audio export format: extension, muxer, codec and stream capability flags.
 */
package com.garvovex.quick.edit.music.utils

data class AudioOutputSpec(
    val extension: String,
    val muxer: String,
    val codec: String,
    val supportsCoverStream: Boolean,
    val supportsArtwork: Boolean,
    val requiresStereo: Boolean = false,
    val rawAac: Boolean = false
)
