package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.dp_12

/** Centers an element vertically on [anchorRef] and aligns it to the end of [endRef]. */
class TopEndConstraint(
    val anchorRef: ConstrainedLayoutReference,
    val endRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        with(arg) {
            // Linking top and bottom to the same anchor centres the element on it, whatever their
            // heights.
            top.linkTo(anchorRef.top)
            bottom.linkTo(anchorRef.bottom)
            // With no start link, the element keeps its own width and hangs 12dp inside endRef's
            // end.
            end.linkTo(endRef.end, margin = dp_12)
        }
        return Unit
    }
}
