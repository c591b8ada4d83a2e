/*
 * Emits the children of the nested constraint layout: a seek bar at the top, elapsed and total
 * time texts beneath it, and a row of rewind, play/pause and fast-forward buttons. Progress,
 * duration, the from-user flag and the play status are shared state objects. The texts and the
 * play icon read them during composition, so player updates recompose this content, while the
 * callbacks hand button presses and seeks back to the caller. invoke() follows the same order as
 * the outer layout: snapshot the helpers hash, reset the scope, declare the children, then compare
 * the hash.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.widget

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.utils.LocalMusicUtils

/**
 * Content of the nested constraint layout: seek bar, current and total time and the
 * rewind / play / fast-forward buttons.
 */
class MusicControlRowLayout(
    private val scope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val durationTime:MutableLongState,
    private val fromUserState:MutableState<Boolean>,
    private val progressState:MutableLongState,
    private val progressInvoke:(Long) -> Unit,
    private val onSeekTo:(Long) -> Unit,
    private val rewInvoke:() -> Unit,
    private val playStatus:MutableState<Boolean>,
    private val playInvoke:() -> Unit,
    private val ffwdInvoke:() -> Unit
) {
    @Composable
    operator fun invoke() {
        val contentHashCode = scope.helpersHashCode
        scope.reset()
        val scope = scope
        // Four references are taken: the seek bar, the elapsed time, the total time and the button
        // row.
        val createRefs = scope.createRefs()
        val component1 = createRefs.component1()
        val component2 = createRefs.component2()
        val component3 = createRefs.component3()
        val component4 = createRefs.component4()
        with(scope) {
            // The seek bar receives the same durationTime, progressState and fromUserState objects
            // that the time texts read, so both act on one shared state.
            customSeekBar(
                Modifier.constrainAs(component1) {
                    // Dimension.percent is a fraction of the parent, so 0.95f of a 200 dp parent
                    // gives 190 dp; the height fills from the parent top to the bottom with bias
                    // 0.
                    width = Dimension.percent(0.95f)
                    height = Dimension.fillToConstraints
                    start.linkTo(component2.start, margin = 0.dp)
                    linkTo(top = parent.top, bottom = parent.bottom, topMargin = 0.dp, bottomMargin = 0.dp, bias = 0.0f)
                    end.linkTo(component2.end, margin = 0.dp)
                },
                durationTime,
                fromUserState,
                progressState,
                0,
                progressInvoke,
                onSeekTo
            )
            // The elapsed time reads progressState.longValue, so each progress update reformats
            // it. Bias 0 between the parent start and the button row keeps it at the left.
            Text(
                text = LocalMusicUtils.formatShortDuration(progressState.longValue),
                modifier = Modifier.constrainAs(component2) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    linkTo(top = component1.bottom, bottom = parent.bottom, topMargin = 0.dp, bottomMargin = 0.dp, bias = 0.0f)
                    linkTo(start = parent.start, end = component4.start, bias = 0.0f)
                },
                color = Color.White,
                fontSize = sp_12
            )
            // The total time uses durationTime.value, the boxed form of longValue. Bias 1 between
            // the seek bar start and the parent end pushes it to the right edge.
            Text(
                text = LocalMusicUtils.formatShortDuration(durationTime.value),
                modifier = Modifier.constrainAs(component3) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    linkTo(top = component1.bottom, bottom = parent.bottom, topMargin = 0.dp, bottomMargin = 0.dp, bias = 0.0f)
                    linkTo(start = component1.start, end = parent.end, bias = 1.0f)
                },
                color = Color.White,
                fontSize = sp_12
            )
            // The row sits 4 dp below the seek bar, centred by bias 0.5 between the elapsed text's
            // end and the parent end.
            Row(
                modifier = Modifier.constrainAs(component4) {
                    width = Dimension.wrapContent
                    height = Dimension.wrapContent
                    linkTo(top = component1.bottom, bottom = parent.bottom, topMargin = 4.dp, bottomMargin = 0.dp, bias = 0.0f)
                    linkTo(start = component2.end, end = parent.end, bias = 0.5f)
                },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // drawable1 and drawable2 load the same "next" vector. getDrawable returns a
                // nullable Drawable, which PlayerControlButton receives as it is.
                val drawable1 = AppCompatResources.getDrawable(
                    LocalContext.current,
                    com.garvovex.quick.exoplayer.R.drawable.svg_exo_player_btn_next_press)
                val drawable2 = AppCompatResources.getDrawable(
                    LocalContext.current,
                    com.garvovex.quick.exoplayer.R.drawable.svg_exo_player_btn_next_press)
                // the "next" icon turned around serves as rewind button
                PlayerControlButton(
                    modifier = Modifier.rotate(180.0f),
                    icon = drawable1,
                    onClick = rewInvoke
                )
                // Reading playStatus.value swaps the icon on each change: true shows the pause
                // drawable, false shows the play drawable.
                val drawable3 = when {
                    playStatus.value -> {
                        AppCompatResources.getDrawable(
                            LocalContext.current,
                            com.garvovex.quick.exoplayer.R.drawable.exo_play_btn_pause_normal)
                    } else -> {
                        AppCompatResources.getDrawable(
                            LocalContext.current,
                            com.garvovex.quick.exoplayer.R.drawable.svg_exo_player_btn_play_press)
                    }
                }
                // playInvoke is called whatever the current state is; toggling playback is left to
                // the callback.
                PlayerControlButton(
                    icon = drawable3,
                    onClick = playInvoke
                )
                // The unrotated "next" icon serves as the fast-forward button.
                PlayerControlButton(
                    modifier = Modifier,
                    icon = drawable2,
                    onClick = ffwdInvoke
                )
            }
        }
        // helper constraints changed: request a new measurement
        if (scope.helpersHashCode != contentHashCode) {
            // MusicControlLayout passes an empty lambda here, so from that caller this does
            // nothing.
            onHelpersChanged()
        }
    }
}
