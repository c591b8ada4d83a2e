/*
 * Wraps a nullable list of groups, each holding media items.
 */
package com.garvovex.quick.edit.music.bean

data class LJMusicListRes(
    var cols: List<LJMusicRingsRes>? = null,
)
