/*
 * Puts an element at the parent's start, centred vertically in the gap between a reference's
 * bottom and the parent's bottom.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BelowStartConstraints(private val reference: ConstrainedLayoutReference) : CallbackTypes.ScopeCallback<ConstrainScope> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
    }

}
