@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.widget

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

/**
 * Publishes the layout [measurer] as design info provider of the music control layout.
 */
internal class MusicControlDesignInfo(private val measurer: Measurer): (SemanticsPropertyReceiver) -> Unit {
    /**
     * Same assignment as the inline semantics block in MusicControlLayout, exposing the measurer's
     * constraint info through semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.designInfoProvider = measurer
    }
}
