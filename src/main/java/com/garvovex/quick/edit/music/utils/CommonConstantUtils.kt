package com.garvovex.quick.edit.music.utils

object CommonConstantUtils {
    /** The extra that carries the chosen MusicInfo to a tool screen. */
    const val SEL_MUSIC = "data"
}
