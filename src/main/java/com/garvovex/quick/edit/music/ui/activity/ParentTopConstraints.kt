package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.dp_16

/**
 * Places the item below the parent's top edge, across the parent's width,
 * and above [anchorRef].
 */
class ParentTopConstraints(
    val anchorRef: ConstrainedLayoutReference
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val scope = p1 as ConstrainScope
        // The top edge sits dp_16 below the parent's top. Start and end are linked to the parent's
        // edges with no margin.
        scope.top.linkTo(
            scope.parent.top,
            dp_16
        )
        scope.start.linkTo(
            scope.parent.start
        )
        scope.end.linkTo(
            scope.parent.end
        )
        // Linking the bottom to the anchor's top keeps the item between the parent's top and the
        // anchor.
        scope.bottom.linkTo(
            anchorRef.top
        )
        return Unit
    }
}
