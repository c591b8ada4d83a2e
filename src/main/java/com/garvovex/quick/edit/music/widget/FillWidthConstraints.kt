/*
 * Constrains an element from the parent's start to the start of the given reference and centers it
 * vertically. Its width stretches to fill exactly that span.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class FillWidthConstraints(private val progressIndicator: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            end.linkTo(progressIndicator.start)
            bottom.linkTo(parent.bottom)
            // Without fillToConstraints the element would keep its own width and be centered
            // between the links instead of filling them.
            width = Dimension.fillToConstraints
        }
    }
}
