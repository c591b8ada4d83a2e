/*
 * Composable entry point whose whole content is AIVoiceManager.addEditView.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.runtime.Composable

object AIVoiceManagerLambda2 {
    private val manager = AIVoiceManager

    @Composable
    operator fun invoke() {
        manager.addEditView()
    }
}
