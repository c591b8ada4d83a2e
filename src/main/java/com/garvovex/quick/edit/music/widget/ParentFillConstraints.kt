/*
 * Links all four edges to the parent, so the element is centred in both directions.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object ParentFillConstraints :
    CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(scope.parent.bottom)
        // The width is 78.66% of the parent, for example about 283.2 dp in a 360 dp parent. The
        // height keeps its default.
        scope.width = Dimension.percent(0.7866f)
    }
}
