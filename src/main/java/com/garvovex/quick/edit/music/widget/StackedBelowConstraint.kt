/*
 * Places a child below barContainer, ending level with imageContainer's bottom and spanning from
 * barContainer's start to rightContainer's start.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class StackedBelowConstraint(
    val barContainer: ConstrainedLayoutReference,
    val imageContainer: ConstrainedLayoutReference,
    val rightContainer: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    /**
     * fillToConstraints sets the width to that start-to-start span instead of the content width.
     */
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(barContainer.bottom) ; p1.bottom.linkTo(imageContainer.bottom) ; p1.start.linkTo(barContainer.start) ; p1.end.linkTo(rightContainer.start) ; p1.width = Dimension.fillToConstraints }
}
