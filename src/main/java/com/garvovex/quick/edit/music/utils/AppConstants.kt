/*
 * Holds a random-string helper and shared key strings, each equal to its own name.
 */
package com.garvovex.quick.edit.music.utils

object AppConstants {
    private val ALPHANUMERIC_CHARS: List<Char> = ('a'..'z') + ('A'..'Z') + ('0'..'9')

    /**
     * Shuffles the 62 letters and digits and keeps the first length of them, so no character
     * repeats; length must be 0 to 62 or subList throws.
     */
    fun randomAlphanumeric(length: Int): String {
        return ALPHANUMERIC_CHARS.shuffled().subList(0, length).joinToString("")
    }

    var showInterstitialADTime = 0L
    //界面偏好
    var VIDEO_PLAYER_TYPE = "VIDEO_PLAYER_TYPE"

    //配置
    var BEIAN_URL = "https://beian.miit.gov.cn/"
    val LOAD_CSJ_NUMBER = "LOAD_CSJ_NUMBER"
    val ADD_LYRIC_MODE = "ADD_LYRIC_MODE" //add lyric mode
    val SET_DENOISE = "SET_DENOISE" //set denoise
    val CUT_MUSIC_MODEL = "CUT_MUSIC_MODEL" //cut music model
    val SET_AUDIO_SOURCE = "SET_AUDIO_SOURCE" //set audio source
}
