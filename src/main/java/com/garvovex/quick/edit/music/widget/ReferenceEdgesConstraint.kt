/*
 * Links each of a child's four edges to the same edge of reference, centering the child over it
 * while keeping its own size.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ReferenceEdgesConstraint(
    val reference: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(reference.top) ; p1.bottom.linkTo(reference.bottom) ; p1.start.linkTo(reference.start) ; p1.end.linkTo(reference.end) ; p1.end.linkTo(reference.end) }
}
