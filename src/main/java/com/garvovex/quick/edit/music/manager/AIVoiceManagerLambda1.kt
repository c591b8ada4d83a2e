/*
 * Draws a semi-transparent rounded vertical bar holding four narrow tappable columns, each an icon
 * above a small label, and sends every tap to AIVoiceManager. The icon and label colour of the
 * first three columns follow flags read from the manager: playState picks play or stop, resetState
 * the replay look and showFloatEditState the edit look. The last column never changes. The edit
 * column flips showFloatEditState itself before it calls showEditFloat. No state is kept in this
 * object, since every flag and action belongs to the manager.
 */
package com.garvovex.quick.edit.music.manager

import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.blankj.utilcode.util.Utils
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.sp_9

/** Floating control bar of the AI voice player: play/stop, replay, edit and dismiss. */
object AIVoiceManagerLambda1 {
    /**
     * Holds the AIVoiceManager object itself, so the apply block below lets the columns call its
     * members without a prefix.
     */
    private val manager = AIVoiceManager

    @Composable
    operator fun invoke() {
        // Inside apply, unqualified names such as playState, repPlay, showFloatEditState and
        // dismissAllFloat resolve against manager.
        manager.apply {
            // The background is applied before the padding, so the tinted rounded area includes
            // the horizontal padding. There is no vertical padding here because each child column
            // adds its own top and bottom spacing.
            Column(
                modifier = Modifier.Companion.background(c_8C000000, RoundedCornerShape(dp_10))
                    .padding(start = dp_8, end = dp_8),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Play and stop column. Every column is fixed at dp_20 wide, so the icon and label
                // are centred within that narrow width.
                Column(
                    modifier = Modifier.Companion.width(dp_20).padding(top = dp_6, bottom = dp_6)
                        .clickable {
                            manager.playVoice()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // These values are declared without an initial value, and each branch below
                    // must assign all three, which Kotlin's definite-assignment check enforces.
                    val playText: String
                    val tint: Color
                    val iconRes: Drawable?
                    if (playState.value == 1) {
                        // Only a playState value of exactly 1 gives the stop label, highlight
                        // colour and stop icon. Any other value, such as 0 or 2, falls to the play
                        // look.
                        playText = Utils.getApp().getString(R.string.str_voice_stop_play)
                        tint = c_A3F43D
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_voice_stop)
                    } else {
                        playText = Utils.getApp().getString(R.string.str_voice_play)
                        tint = Color.White
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_voice_play)
                    }
                    // With a null contentDescription the icon gets no accessibility label of its
                    // own, so the text below carries the meaning.
                    Image(
                        painter = rememberDrawablePainter(iconRes),
                        contentDescription = null
                    )

                    // The tint colours only the label. The icon shows its state by switching to a
                    // different drawable, not by being tinted.
                    Text(
                        text = playText,
                        modifier = Modifier.Companion.padding(top = dp_4),
                        color = tint,
                        fontSize = sp_9
                    )
                }


                // Replay column: a tap calls repPlay, and its look follows resetState, where true
                // selects the highlighted icon and colour.
                Column(
                    modifier = Modifier.Companion.width(dp_20).padding(top = dp_6, bottom = dp_6)
                        .clickable { repPlay() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val tint: Color
                    val iconRes: Drawable?
                    if (resetState.value) {
                        tint = c_A3F43D
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_unlimited_selected)
                    } else {
                        tint = Color.White
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.ic_unlimited_normal)
                    }
                    Image(
                        painter = rememberDrawablePainter(iconRes),
                        contentDescription = null
                    )

                    // The label text stays the same whatever the state, and only its colour
                    // changes.
                    Text(
                        text = Utils.getApp().getString(R.string.str_only_voice),
                        modifier = Modifier.Companion.padding(top = dp_4),
                        color = tint,
                        fontSize = sp_9
                    )
                }

                // Edit column: its highlight follows showFloatEditState, the same flag this
                // column's tap changes.
                Column(
                    modifier = Modifier.Companion.width(dp_20).padding(top = dp_6, bottom = dp_6)
                        .clickable {
                            // toggle the edit float flag, then refresh the edit float
                            showFloatEditState.value = !showFloatEditState.value
                            // Because the flip happens first, showEditFloat runs with the flag
                            // already holding its new value.
                            showEditFloat()
                        },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    val tint: Color
                    val iconRes: Drawable?
                    if (showFloatEditState.value) {
                        tint = c_A3F43D
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_voice_edit_h)
                    } else {
                        tint = Color.White
                        iconRes = AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_voice_edit)
                    }
                    Image(
                        painter = rememberDrawablePainter(iconRes),
                        contentDescription = null
                    )

                    Text(
                        text = Utils.getApp().getString(R.string.str_voice_edit),
                        modifier = Modifier.Companion.padding(top = dp_4),
                        color = tint,
                        fontSize = sp_9
                    )
                }

                // Dismiss column: it reads no state, so its icon and white label never change, and
                // a tap calls dismissAllFloat.
                Column(
                    modifier = Modifier.Companion.width(dp_20).padding(top = dp_6, bottom = dp_6)
                        .clickable { dismissAllFloat() },
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Image(
                        painter = rememberDrawablePainter(AppCompatResources.getDrawable(LocalContext.current, R.drawable.icon_start_voice)),
                        contentDescription = null
                    )

                    Text(
                        text = Utils.getApp().getString(R.string.str_select_other_voice),
                        modifier = Modifier.Companion.padding(top = dp_4),
                        color = Color.White,
                        fontSize = sp_9
                    )
                }
            }
        }
    }
}
