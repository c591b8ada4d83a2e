/*
 * Serves as a constraint block for a ConstraintLayout child: it pins the top to aboveRef's bottom,
 * the bottom to the parent's bottom, and both sides to siblingRef's edges, each with a dp_12
 * margin.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.dp_12

/** Places an element below [aboveRef], spanning the width of [siblingRef]. */
class BottomStartConstraint(
    val aboveRef: ConstrainedLayoutReference,
    val siblingRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        with(arg) {
            top.linkTo(aboveRef.bottom, margin = dp_12)
            bottom.linkTo(parent.bottom, margin = dp_12)
            start.linkTo(siblingRef.start, margin = dp_12)
            end.linkTo(siblingRef.end, margin = dp_12)
            // fillToConstraints makes the width follow the start and end links, so the element
            // gets siblingRef's width minus both margins; without it the element would keep its
            // own width and sit centred between the links.
            width = Dimension.fillToConstraints
        }
        return Unit
    }
}
