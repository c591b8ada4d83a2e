/*
 * Holds a metronome meter for Gson, with beats per measure and the strong beats; defaults give one
 * strong beat.
 */
package com.garvovex.quick.edit.music.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class MetronomeInfo(
    @SerializedName("title")
    var title: String = "1/4",
    @SerializedName("beatsPerMeasure")
    var beatsPerMeasure: Int = 1,
    @SerializedName("strongBeats")
    var strongBeats: List<Int> = listOf(1)
)
