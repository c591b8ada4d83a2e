package com.garvovex.quick.edit.music.manager

/**
 * Shared key whose value is identical to its name.
 */
const val RECORDING_BACKGROUND_FLOAT = "RECORDING_BACKGROUND_FLOAT"
