/*
 * Drives a cover-style rotation whose Animatable sits inside a MutableState, so swapping the
 * Animatable notifies every reader of that state. The function suspends while spinning, so it
 * belongs in a coroutine that is restarted or cancelled when startRotate changes.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState

/**
 * Spins [rotation] endlessly while [startRotate] is set; otherwise stops it and keeps the
 * current angle normalized to 0..360.
 */
suspend fun infiniteRotation(startRotate:Boolean,duration:Int, rotation:MutableState<Animatable<Float, AnimationVector1D>>){
    if(startRotate){
        // The repeatable spec never ends, so animateTo suspends until its coroutine is cancelled
        // or another animation interrupts it. For example, from 90° the target is 450°: each pass
        // spins 90→450 over duration ms and then restarts at 90, which looks the same on screen.
        rotation.value.animateTo(
            targetValue = rotation.value.value.rem(360f)+360f,
            animationSpec = infiniteRepeatable(
                animation = tween(
                    durationMillis = duration,
                    easing = LinearEasing
                )
            )
        )
    }else{
        rotation.value.stop()
        // A fresh Animatable replaces the old one rather than snapping it, so the state write
        // triggers recomposition; for example, stopping at 725° leaves a new Animatable at 5°.
        rotation.value = Animatable(rotation.value.value.rem(360f))
    }
}
