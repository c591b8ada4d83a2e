/*
 * A ConstraintLayout constrain block packed as a function object, so it can go wherever a
 * (ConstrainScope) -> Unit lambda is taken.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_24

/** Spans the button row across [topRef]'s width, under [anchor], down to the parent's bottom. */
class ControlRowConstraint(
    val anchor: ConstrainedLayoutReference,
    val topRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        with(arg) {
            // Lets the start and end links below set the width: topRef's width less 24 dp on each
            // side.
            width = Dimension.fillToConstraints
            linkTo(start = topRef.start, end = topRef.end, startMargin = dp_24, endMargin = dp_24)
            top.linkTo(anchor.bottom, margin = dp_12)
            bottom.linkTo(parent.bottom, margin = dp_12)
        }
    }
}
