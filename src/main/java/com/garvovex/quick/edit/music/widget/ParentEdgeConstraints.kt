/*
 * Pins an element to the parent's top and centres it horizontally. As an object, one shared
 * instance serves every caller.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope

object ParentEdgeConstraints :
    CallbackTypes.ConstraintBlock {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
