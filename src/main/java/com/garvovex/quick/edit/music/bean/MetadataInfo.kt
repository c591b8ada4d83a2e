/*
 * Immutable holder of a track's tag details; cover pairs a bitmap with a string, and text fields
 * default to empty strings.
 */
package com.garvovex.quick.edit.music.bean

import androidx.compose.ui.graphics.ImageBitmap

data class MetadataInfo(
    val cover: Pair<ImageBitmap, String>? = null,
    val title: String? = "",
    val genre: String? = "",
    val artist: String? = "",
    val album: String? = "",
    val year: String? = "",
    val format: String? = "",
    val bitrate: String? = "",
    val sampleRate: String? = "",
)
