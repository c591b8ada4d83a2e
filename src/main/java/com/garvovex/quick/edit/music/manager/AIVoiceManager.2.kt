package com.garvovex.quick.edit.music.manager

/**
 * Each value equals its own constant name.
 */
const val AI_FLOAT = "AI_FLOAT"
const val AI_INPUT_TEXT_FLOAT = "AI_INPUT_TEXT_FLOAT"
