package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** List item shown when no AI voice template has been saved yet. */
class VoiceAIEmptyTemplateItem(
    private val activity: VoiceAIActivity
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index is ignored. The caller supplies exactly one item for this placeholder.
        activity.emptyAIVoiceTemplate()
    }
}
