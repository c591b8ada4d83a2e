package com.garvovex.quick.edit.music.media3.extensions

import android.os.Handler
import android.os.Looper
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.media3.exoplayer.audio.AudioSink
import androidx.media3.exoplayer.audio.ForwardingAudioSink

/**
 * Audio sink that fades in on play and fades out before it pauses. The fade is a spring animation
 * on the main thread (dynamic animations run only there) that scales the volume the player sets.
 */
class FadeTransitionAudioSink(sink: AudioSink) : ForwardingAudioSink(sink) {

    /** The fade's share of the volume, from 0 (silent) to 1. */
    @JvmField
    @Volatile
    var fadeValue = 1f

    /** Set while fading out: when the fade ends uncancelled it pauses the sink (finishFade). */
    @JvmField
    @Volatile
    var fadeEndCallback: SinkCallback? = null

    @Volatile
    private var volume = 1f
    private val mainHandler = Handler(Looper.getMainLooper())

    private val animation by lazy {
        SpringAnimation(this, FADE).apply {
            spring = SpringForce(1f)
                .setDampingRatio(SpringForce.DAMPING_RATIO_NO_BOUNCY)
                .setStiffness(SpringForce.STIFFNESS_MEDIUM)
            setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_ALPHA)
            addEndListener(FadeEndListener(this@FadeTransitionAudioSink))
        }
    }

    override fun setVolume(volume: Float) {
        this.volume = volume
        applyVolume()
    }

    override fun play() {
        fadeEndCallback = null
        super.play()
        fadeTo(1f)
    }

    override fun pause() {
        fadeEndCallback = SinkCallback(this, 0)
        fadeTo(0f)
    }

    override fun flush() {
        // A flush drops what was playing, so nothing is left to fade: pause at once if asked to.
        if (fadeEndCallback != null) finishFade(this)
        super.flush()
    }

    private fun fadeTo(target: Float) {
        mainHandler.post { animation.animateToFinalPosition(target) }
    }

    private fun applyVolume() = super.setVolume(volume * fadeValue)

    private fun pauseNow() = super.pause()

    companion object {
        private val FADE = object : FloatPropertyCompat<FadeTransitionAudioSink>("fade") {
            override fun getValue(sink: FadeTransitionAudioSink) = sink.fadeValue

            override fun setValue(sink: FadeTransitionAudioSink, value: Float) = updateVolume(sink, value)
        }

        /** Ends a fade-out: the sink pauses for real. */
        @JvmStatic
        fun finishFade(sink: FadeTransitionAudioSink) {
            sink.fadeEndCallback = null
            sink.pauseNow()
        }

        @JvmStatic
        fun updateVolume(sink: FadeTransitionAudioSink, value: Float) {
            sink.fadeValue = value.coerceIn(0f, 1f)
            sink.applyVolume()
        }
    }
}
