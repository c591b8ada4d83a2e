/*
 * A constraint block that places an element 6 dp below the title and 12 dp in from the title's
 * start edge. Its bottom is tied to the top of the anchor.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

import com.garvovex.quick.edit.music.ui.theme.Dimens

class TitleAnchorConstraint(
    private val titleRef: ConstrainedLayoutReference,
    private val anchorRef: ConstrainedLayoutReference
) : CallbackTypes.ConstraintBlock {

    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(titleRef.bottom, margin = Dimens.dp_6)
        scope.start.linkTo(titleRef.start, margin = Dimens.dp_12)
        // With both top and bottom linked, an element shorter than the gap sits at
        // ConstraintLayout's default vertical bias between the title and the anchor.
        scope.bottom.linkTo(anchorRef.top)
    }
}
