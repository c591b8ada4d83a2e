/*
 * Supplies a ConstraintLayout constrain block as a plain (Any?) -> Any function. invoke casts p1
 * to the ConstrainScope, links the item's top, start and bottom in that order, and returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_6

/**
 * Places the item below [topRef], indented from its start, and above [bottomRef].
 */
class BelowAnchorConstraints(
    val topRef: ConstrainedLayoutReference,
    val bottomRef: ConstrainedLayoutReference
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        // Any argument that is not a ConstrainScope throws ClassCastException here.
        val scope = p1 as ConstrainScope
        scope.top.linkTo(
            topRef.bottom,
            dp_6
        )
        scope.start.linkTo(
            topRef.start, dp_12
        )
        scope.bottom.linkTo(
            bottomRef.top
        )
        return Unit
    }
}
