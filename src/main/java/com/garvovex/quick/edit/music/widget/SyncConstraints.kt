/*
 * Constraint block that sits an element directly above the reference, 85% of the parent's width
 * and centred horizontally.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.AppDimens

class SyncConstraints(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // The element's bottom is 10 dp above the reference's top. With no top link, its height
        // comes from its own content and it grows upward.
        scope.bottom.linkTo(reference.top, AppDimens.dp_10)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // Start and end both link to the parent, so the 85% width leaves 7.5% on each side.
        scope.width = Dimension.percent(0.85f)
    }
}
