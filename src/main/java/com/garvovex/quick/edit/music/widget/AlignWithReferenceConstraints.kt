/*
 * Sets an element level with a reference element by matching its top and bottom, then centres it
 * between the reference's end and the parent's end.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class AlignWithReferenceConstraints(
    val referenceLayout: ConstrainedLayoutReference
) : CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(referenceLayout.top)
        scope.bottom.linkTo(referenceLayout.bottom)
        scope.start.linkTo(referenceLayout.end)
        scope.end.linkTo(scope.parent.end)
        // The width is 38.64% of the parent, for example about 139.1 dp in a 360 dp parent.
        scope.width = Dimension.percent(0.3864f)
    }
}
