/*
 * Constrains a child to the parent's start, end and top and sizes it as a square whose width is
 * percentWidth of the parent. For example, 0.5f in a 400dp parent gives a 200dp square.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Square given percent of parent, start/end/top to parent edges. */
class PercentSquareConstraints(
    val percentWidth: Float
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        scope.width = Dimension.percent(percentWidth)
        scope.height = Dimension.ratio("1:1")
    }
}
