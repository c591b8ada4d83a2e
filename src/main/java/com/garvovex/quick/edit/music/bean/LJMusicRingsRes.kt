/*
 * One group of media items; rings defaults to null, not empty.
 */
package com.garvovex.quick.edit.music.bean

data class LJMusicRingsRes(
    var rings: List<MediaItemInfo>? = null,
)
