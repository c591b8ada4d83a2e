/*
 * Places an element Dimens.dp_20 below topReference and centres it horizontally between the
 * parent's start and the start of endReference. It uses the same 38.64% width share as
 * AlignWithReferenceConstraints.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.garvovex.quick.edit.music.ui.theme.Dimens

class BetweenReferencesConstraints(
    val topReference: ConstrainedLayoutReference,
    val endReference: ConstrainedLayoutReference
) : CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(topReference.bottom, margin = Dimens.dp_20)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(endReference.start)
        scope.width = Dimension.percent(0.3864f)
    }
}
