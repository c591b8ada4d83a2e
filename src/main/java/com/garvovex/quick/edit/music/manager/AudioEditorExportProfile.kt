/*
 * Builds a new HAEAudioProperty on each call with a fixed encode format, a 44100 Hz sample rate
 * and two channels.
 */
package com.garvovex.quick.edit.music.manager

import com.huawei.hms.audioeditor.sdk.bean.HAEAudioProperty

object AudioEditorExportProfile {
    fun mp3(): HAEAudioProperty =
        HAEAudioProperty().apply {
            encodeFormat = 86017
            sampleRate = 44100
            channels = 2
        }
}
