/*
 * Centers a child between the parent's start and end, and vertically between a dp_16 offset from
 * the parent's top and barContainer's top.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.garvovex.quick.edit.music.ui.theme.dp_16

class ParentTopStartEndConstraint(
    val barContainer: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(p1 .parent.top, margin = dp_16) ; p1.start.linkTo(p1 .parent.start) ; p1.end.linkTo(p1 .parent.end) ; p1.bottom.linkTo(barContainer.top) }
}
