/*
 * Aligns an element's end with the second reference's end, inset by Dimens.dp_12. Its top and
 * bottom link to the first reference, so it is centred vertically on that row.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.Dimens

class EndAlignedConstraints(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : CallbackTypes.ScopeCallback<ConstrainScope> {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(first.top)
        end.linkTo(second.end, Dimens.dp_12)
        bottom.linkTo(first.bottom)
    }
}
