/*
 * Puts an element Dimens.dp_12 below the first reference, horizontally centred between the first
 * reference's start and the second reference's start. With no bottom link, it sits at that top
 * margin.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.Dimens

class SyncConstraints2(
    private val first: ConstrainedLayoutReference,
    private val second: ConstrainedLayoutReference
) : CallbackTypes.ScopeCallback<ConstrainScope> {

    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(first.bottom, Dimens.dp_12)
        start.linkTo(first.start)
        end.linkTo(second.start)
    }
}
