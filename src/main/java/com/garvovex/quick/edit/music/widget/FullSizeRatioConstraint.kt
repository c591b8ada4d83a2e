/*
 * Stateless constraint block that fills the parent's width and derives the height from that width.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

// 四边贴合父布局，宽度占满，高度按 1593:1091 的宽高比计算
object FullSizeRatioConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            width = Dimension.percent(1.0f)
            // At 1593 px wide the height is 1091 px; at half that width it is 545.5 px.
            height = Dimension.ratio("1593:1091")
        }
    }
}
