/*
 * Immutable value that bundles an export's audio path, name, lyrics and embed flag, compared field
 * by field.
 */
package com.garvovex.quick.edit.music.ui.activity

internal data class PendingLyricExport(
    val audioPath: String,
    val fileName: String,
    val lyric: String,
    val lyricList: String,
    val embedded: Boolean,
)
