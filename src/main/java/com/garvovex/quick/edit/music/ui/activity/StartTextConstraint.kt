/*
 * A reusable constraint block: passed where a ConstrainScope lambda is expected, it links the
 * element's top to the bottom of anchor, its start to the start of anchor with the dp_12 margin,
 * and its bottom to the top of reference.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.garvovex.quick.edit.music.ui.theme.dp_12

/** Puts an element under [anchor] at its start, above [reference]. */
class StartTextConstraint(
    val anchor: ConstrainedLayoutReference,
    val reference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(arg: ConstrainScope) {
        with(arg) {
            top.linkTo(anchor.bottom)
            start.linkTo(anchor.start, margin = dp_12)
            // With both top and bottom linked, ConstraintLayout places the element in the gap
            // between anchor and reference using its default vertical bias.
            bottom.linkTo(reference.top)
        }
    }
}
