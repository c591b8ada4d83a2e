package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.garvovex.quick.edit.music.ui.theme.Dimens

class BelowReferenceConstraints(val anchorReference: ConstrainedLayoutReference) :
    CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        // Sits Dimens.dp_8 below the anchor. Linking start and end to the parent centers it
        // horizontally.
        scope.top.linkTo(anchorReference.bottom, margin = Dimens.dp_8)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
