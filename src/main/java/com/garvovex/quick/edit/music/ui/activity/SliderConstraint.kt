/*
 * Constraint block for Compose ConstraintLayout that pins the seek bar between the parent's edges
 * with dp_12 margins, from the parent's top down to the guide's top.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.dp_12

/** Spans the seek bar across the parent at its top, above [guideRef]. */
class SliderConstraint(val guideRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        with(arg) {
            // fillToConstraints sizes the width to the space between the linked start and end,
            // less the margins.
            width = Dimension.fillToConstraints
            linkTo(start = parent.start, end = parent.end, startMargin = dp_12, endMargin = dp_12)
            top.linkTo(parent.top)
            bottom.linkTo(guideRef.top)
        }
    }
}
