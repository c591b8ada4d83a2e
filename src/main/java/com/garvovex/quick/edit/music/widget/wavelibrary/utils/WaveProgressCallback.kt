package com.garvovex.quick.edit.music.widget.wavelibrary.utils

/**
 * Told how far [SoundFile.create] has got, from 0.0 to 1.0. The answer is kept for callers that
 * want to stop; create reads the whole file either way.
 */
fun interface WaveProgressCallback {
    fun reportProgress(fractionComplete: Double): Boolean
}
