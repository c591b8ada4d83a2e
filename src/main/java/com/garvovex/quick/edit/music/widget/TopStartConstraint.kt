/*
 * Stateless constraint block anchoring an element at the parent's top-start corner; nothing links
 * end or bottom, so the two margins alone position it.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.Dimens

// 顶部相对父布局顶部有 36.dp 间距，左侧相对父布局起始位置有 40.dp 间距，宽度占父布局 80%
object TopStartConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top, margin = Dimens.dp_36)
            // Uses start rather than left, so the 40.dp inset mirrors in right-to-left layouts.
            start.linkTo(parent.start, margin = Dimens.dp_40)
            width = Dimension.percent(0.8f)
        }
    }
}
