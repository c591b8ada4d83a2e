/*
 * Two constraint blocks that place an element below an anchor. The first centres it across the
 * parent, with a gap of Dimens.dp_8. The second aligns it with the anchor's start at 60% of the
 * parent's width, with a gap of AppDimens.dp_10.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.AppDimens
import com.garvovex.quick.edit.music.ui.theme.Dimens

class BelowReferenceConstraints(val anchorReference: ConstrainedLayoutReference) :
    CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(anchorReference.bottom, margin = Dimens.dp_8)
        scope.start.linkTo(scope.parent.start)
        // No width is set, so the element keeps its default size and is centred between the
        // parent's edges.
        scope.end.linkTo(scope.parent.end)
    }
}

class BelowReferenceStartConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom, AppDimens.dp_10)
        scope.start.linkTo(reference.start)
        // Only the start edge is linked, so this width grows from the anchor's start instead of
        // being centred.
        scope.width = Dimension.percent(0.6f)
    }
}
