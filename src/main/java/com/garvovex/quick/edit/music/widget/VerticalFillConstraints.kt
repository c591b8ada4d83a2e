package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.quick.edit.music.ui.theme.Dimens

/** Vertically centered in parent, end linked to parent with [Dimens.dp_6] margin. */
val VerticalFillConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    end.linkTo(parent.end, margin = Dimens.dp_6)
}
