package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.quick.edit.music.ui.theme.Dimens

/** List: top/bottom/start linked to parent with list margins. */
val ListConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = Dimens.list_margin_top_bottom)
    bottom.linkTo(parent.bottom, margin = Dimens.list_margin_top_bottom)
    start.linkTo(parent.start, margin = Dimens.list_margin_left_right)
}
