/*
 * Constraint block that places an element after the reference's end and stretches it to the
 * parent's end. It uses 38.5% of the parent width, mirroring the left-side constraints.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class RightOfReferenceConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // Unlike the left-side block, the vertical edges follow the reference's top and bottom,
        // not the parent's. This keeps the element aligned with the reference row.
        scope.top.linkTo(reference.top)
        scope.bottom.linkTo(reference.bottom)
        scope.start.linkTo(reference.end)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.percent(0.385f)
    }
}
