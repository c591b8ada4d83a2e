/*
 * Stateless constraint block usable wherever a ConstrainScope lambda is expected; with no top
 * link, the bottom margin alone fixes the element's vertical placement.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.Dimens

// 宽度占父布局 80% 并水平居中，底部相对父布局底部有 15.dp 间距
object BottomCenteredConstraint : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            bottom.linkTo(parent.bottom, margin = Dimens.dp_15)
            // Linking both start and end to the parent is what centers the element.
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.percent(0.8f)
        }
    }
}
