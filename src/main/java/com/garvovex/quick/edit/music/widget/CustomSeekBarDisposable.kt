/*
 * Supplies a DisposableEffectResult object for Compose disposable effects to call when they are
 * disposed.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.runtime.DisposableEffectResult

class CustomSeekBarDisposable : DisposableEffectResult {
    override fun dispose() {
        throw NullPointerException()
    }
}
