package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import com.garvovex.quick.edit.music.ui.theme.Dimens

/** Top and end linked to parent with [Dimens.dp_4] margin. */
val TopEndConstraints: ConstrainScope.() -> Unit = {
    top.linkTo(parent.top, margin = Dimens.dp_4)
    end.linkTo(parent.end, margin = Dimens.dp_4)
}
