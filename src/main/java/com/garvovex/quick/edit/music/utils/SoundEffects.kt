/*
 * Keeps one shared SoundPool of up to seven streams and plays effects looked up by name, at a
 * volume that follows the device's current stream level.
 */
package com.garvovex.quick.edit.music.utils

import android.media.AudioAttributes
import android.media.AudioManager
import android.media.SoundPool

import com.blankj.utilcode.util.Utils

import java.util.HashMap

object SoundEffects {
    @JvmField
    var soundPool: SoundPool
    @JvmField
    var soundIds: HashMap<String, Int> = HashMap()

    init {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_GAME)
            .setContentType(4)
            .build()
        soundPool = SoundPool.Builder()
            .setAudioAttributes(audioAttributes)
            .setMaxStreams(7)
            .build()
    }

    @JvmStatic
    fun play(str: String) {
        val audioManager = Utils.getApp().getSystemService("audio") as AudioManager
        val streamVolume = audioManager.getStreamVolume(3)
        val streamMaxVolume = audioManager.getStreamMaxVolume(3)
        // Example: a stream at 6 of 15 plays at 0.4 on both channels. Names missing from soundIds
        // are skipped silently.
        val f = streamVolume.toFloat() / streamMaxVolume
        soundIds[str]?.let { i ->
            soundPool.play(i, f, f, 1, 0, 1.0f)
        }
    }
}
