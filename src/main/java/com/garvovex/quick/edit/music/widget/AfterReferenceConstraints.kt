/*
 * Places an element right after a reference, with its start on the reference's end and its top and
 * bottom linked so it is centred on that row.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class AfterReferenceConstraints(private val reference: ConstrainedLayoutReference) : CallbackTypes.ScopeCallback<ConstrainScope> {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom)
        start.linkTo(reference.end)
    }
}
