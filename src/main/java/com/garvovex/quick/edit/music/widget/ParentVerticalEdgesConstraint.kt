/*
 * Centers a child vertically in the parent and pins it to the parent's end.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

object ParentVerticalEdgesConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(p1 .parent.top) ; p1.bottom.linkTo(p1 .parent.bottom) ; p1.end.linkTo(p1 .parent.end) }
}
