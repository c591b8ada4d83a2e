package com.garvovex.quick.edit.music.manager

import androidx.compose.ui.graphics.Color

/**
 * Each string key equals its constant's name.
 */
const val DELAY_TIME_FLOAT = "DELAY_TIME_FLOAT"
const val TOOLS_FLOAT = "TOOLS_FLOAT"
const val WHINE_FLOAT = "WHINE_FLOAT"
internal val WhineFloatGreen = Color(0xFFFFB800)
const val RECORDING_FLOAT = "RECORDING_FLOAT"
const val SETTING_FLOAT = "SETTING_FLOAT"
