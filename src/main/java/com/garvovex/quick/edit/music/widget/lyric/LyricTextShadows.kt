/*
 * Exposes one shared text shadow: black at 20% alpha, offset 1px down, blurred 1px.
 */
@file:JvmName("LyricTextShadows")

package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow

private val DEFAULT_SHADOW = Shadow(
    color = Color.Black.copy(alpha = 0.2f),
    offset = Offset(0f, 1f),
    blurRadius = 1f
)

/**
 * Each read returns the same private instance.
 */
val DEFAULT_TEXT_SHADOW: Shadow
    get() = DEFAULT_SHADOW
