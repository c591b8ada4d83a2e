/*
 * Constraint block for Compose ConstraintLayout. It stretches an element over the parent's full
 * height and places it between the parent's start and the reference's start. Implementing the
 * function type lets an instance be passed wherever a ConstrainScope lambda is expected.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class LeftOfReferenceConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.bottom.linkTo(scope.parent.bottom)
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(reference.start)
        // The width is 38.5% of the parent. If that is narrower than the gap to the reference, the
        // element is centred in that span.
        scope.width = Dimension.percent(0.385f)
    }
}
