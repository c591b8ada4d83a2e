/*
 * Centres an element horizontally in the parent and vertically between the parent's top, offset by
 * Dimens.dp_12, and a reference's top.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.Dimens

class NodeConstraints(private val reference: ConstrainedLayoutReference) : CallbackTypes.ScopeCallback<ConstrainScope> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, Dimens.dp_12)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(reference.top)
    }
}
