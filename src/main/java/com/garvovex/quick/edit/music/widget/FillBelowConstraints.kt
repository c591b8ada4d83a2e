/*
 * Stretches an element into the space below the first reference and down to the parent's bottom,
 * spanning the second reference's horizontal extent, with a Dimens.dp_12 margin on every side.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.Dimens

class FillBelowConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : CallbackTypes.ScopeCallback<ConstrainScope> {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(first.bottom, margin = Dimens.dp_12)
        bottom.linkTo(parent.bottom, margin = Dimens.dp_12)
        start.linkTo(second.start, margin = Dimens.dp_12)
        end.linkTo(second.end,margin = Dimens.dp_12)
        // fillToConstraints sizes the width to the gap between the start and end links minus their
        // margins, instead of wrapping the content.
        width = Dimension.fillToConstraints
    }
}
