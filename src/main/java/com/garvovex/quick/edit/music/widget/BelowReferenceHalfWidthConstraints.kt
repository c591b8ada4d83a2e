/*
 * Places an element 20 dp below an anchor and centres it between the parent's edges.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BelowReferenceHalfWidthConstraints(val anchorReference: ConstrainedLayoutReference) :
    CallbackTypes.ConstraintBlock {
    override operator fun invoke(scope: ConstrainScope) {
        // The qualified this refers to the constructor property.
        scope.top.linkTo(this@BelowReferenceHalfWidthConstraints.anchorReference.bottom, margin = 20.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The width is 47.46% of the parent, for example about 170.9 dp in a 360 dp parent.
        scope.width = Dimension.percent(0.4746f)
    }
}
