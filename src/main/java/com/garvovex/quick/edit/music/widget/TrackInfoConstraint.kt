/*
 * Constrains track info to the right of startReference with a dp_12 gap, extending to
 * endContainer's start, with width filling that span. Its top is aligned with startReference, and
 * its bottom depends on whether mediaItemInfo has a singer.
 */
package com.garvovex.quick.edit.music.widget

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.ui.theme.dp_12

class TrackInfoConstraint(
    val startReference: ConstrainedLayoutReference,
    val mediaItemInfo: MediaItemInfo?,
    val singerReference: ConstrainedLayoutReference,
    val endContainer: ConstrainedLayoutReference,
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(startReference.top) ;

        // Null info, a null singer or an empty singer aligns the bottom with startReference's
        // bottom; otherwise the bottom ends at singerReference's top.
        if (mediaItemInfo?.singer.isNullOrEmpty()) {
            p1.bottom.linkTo(startReference.bottom)
        } else {
            p1.bottom.linkTo(singerReference.top)
        }
        p1.start.linkTo(startReference.end, margin = dp_12) ;
        p1.end.linkTo(endContainer.start) ;
        p1.width = Dimension.fillToConstraints
    }
}
