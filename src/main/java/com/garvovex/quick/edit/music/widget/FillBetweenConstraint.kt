/*
 * Places a child to the right of barContainer, level with its top and bottom, reaching the
 * parent's end with width stretched to fill that gap.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class FillBetweenConstraint(
    val barContainer: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(barContainer.top) ; p1.bottom.linkTo(barContainer.bottom) ; p1.start.linkTo(barContainer.end) ; p1.end.linkTo(p1 .parent.end) ; p1.width = Dimension.fillToConstraints }
}
