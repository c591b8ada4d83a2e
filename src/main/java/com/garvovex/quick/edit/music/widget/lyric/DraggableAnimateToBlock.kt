package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.animation.core.Animatable

// Block run on each frame of an animateTo call of the draggable state's animatable.
class DraggableAnimateToBlock(private val draggableState: CustomAnchoredDraggableState) : (Animatable<Float, *>) -> Unit {
    override fun invoke(animatable: Animatable<Float, *>) {
        QfTune.Qa24_2.q_fx_49(
            animatable.value,
            0f,
            0f
        )
        throw NullPointerException()
    }
}
