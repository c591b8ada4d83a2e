/*
 * Pins an element to the parent's end with a Dimens.dp_12 margin, vertically centred on a
 * reference by linking its top and bottom to the reference's edges.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.Dimens

class EndOfParentConstraints(val reference: ConstrainedLayoutReference) : CallbackTypes.ScopeCallback<ConstrainScope> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom)
        end.linkTo(parent.end, Dimens.dp_12)
    }
}
