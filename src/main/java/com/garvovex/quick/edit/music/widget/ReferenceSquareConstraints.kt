/*
 * Centers a square on reference by linking all four edges to it, and sizes the square from
 * widthPercent.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Square of [widthPercent] width, linked on start/end/top/bottom to [reference]. */
class ReferenceSquareConstraints(
    val reference: ConstrainedLayoutReference,
    val widthPercent: Float
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(reference.start)
            end.linkTo(reference.end)
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            // Dimension.percent is measured against the parent, not against reference, so 0.3f in
            // a 300dp parent gives a 90dp square centered over reference.
            width = Dimension.percent(widthPercent)
            height = Dimension.ratio("1:1")
        }
    }
}
