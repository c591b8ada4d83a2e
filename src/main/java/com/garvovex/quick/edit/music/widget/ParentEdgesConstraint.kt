/*
 * Pins a child to the parent's top and bottom with list_margin_top_bottom margins, and to the
 * parent's start with a dp_12 margin.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.list_margin_top_bottom

object ParentEdgesConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) { p1.top.linkTo(p1 .parent.top, margin = list_margin_top_bottom) ; p1.bottom.linkTo(p1 .parent.bottom, margin = list_margin_top_bottom) ; p1.start.linkTo(p1 .parent.start, margin = dp_12) }
}
