/*
 * Wraps a Measurer as a semantics block that registers it as the design info provider, so it can
 * be passed wherever a semantics lambda is expected.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.setDesignInfoProvider

class OnInitControlDesignInfo (private val measurer: Measurer) :
    (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.setDesignInfoProvider(measurer)
    }

}
