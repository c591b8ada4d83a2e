/*
 * Draws one tool tile inside a ConstraintLayout scope: a cover image sized through
 * iconWidthPercent and a title below it. When the tile's MusicTools equals the current select
 * value, a full ring surrounds the cover and a play or pause drawable chosen by playState is
 * added. Both states are read during composition, so a change to either one redraws the tile. The
 * helpers hash check at the end reports constraint helper changes to the caller.
 */
package com.garvovex.quick.edit.music.widget

import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.constraintlayout.compose.ConstraintLayoutScope
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.ui.theme.ThemeColors
import com.garvovex.quick.edit.music.ui.theme.ThemeDimens

@Composable
internal fun ConstraintLayoutScope.WhineItemContent(
    music: MusicTools,
    iconWidthPercent: Float,
    select: State<MusicTools?>,
    playState: State<Boolean>,
    textPaddingTop: Dp,
    color: Color,
    textSize: TextUnit,
    onHelpersChanged: () -> Unit,
) {
    val __tempHelpersHashCode = helpersHashCode
    reset()
    val (imageCover, title, progress, pipe) = createRefs()
    // A null icon falls back to a drawable from the audio editor library.
    Image(
        painter = painterResource(id = music.icon ?: com.huawei.hms.audioeditor.ui.R.drawable.icon_vc_none),
        contentDescription = null,
        modifier = Modifier.constrainAs(imageCover, remember(iconWidthPercent) { WhineItemConstraints1(iconWidthPercent) })
    )
    // Only the tile whose item equals select.value gets the ring and the play control; every other
    // tile shows just its cover and title.
    if (select.value == music) {
        // A progress of 1f draws a complete circle, so the ring marks the selection rather than
        // showing progress.
        CircularProgressIndicator(progress = 1f, modifier = Modifier.constrainAs(progress, remember(imageCover, iconWidthPercent) { WhineItemConstraints2(imageCover, iconWidthPercent) }), color = ThemeColors.c_A3F43D, strokeWidth = ThemeDimens.dp_2)
        // When playState is true the pause drawable is used, otherwise the pressed play drawable.
        val localDrawable = if (playState.value) {
            AppCompatResources.getDrawable(
                LocalContext.current,
                com.garvovex.quick.exoplayer.R.drawable.svg_theme_exo_play_btn_pause_normal
            )
        } else {
            AppCompatResources.getDrawable(
                LocalContext.current,
                com.garvovex.quick.exoplayer.R.drawable.svg_theme_exo_player_btn_play_press
            )
        }
        // rememberDrawablePainter turns the framework Drawable into a Compose painter.
        Image(
            painter = rememberDrawablePainter(localDrawable),
            contentDescription = null,
            modifier = Modifier.constrainAs(pipe, remember(imageCover) { WhineItemConstraints3(imageCover) }),
        )
    }
    // A null title shows as empty text, and the top padding is applied before the constraint.
    Text(
        text = music.title ?: "", modifier = Modifier
            .padding(top = textPaddingTop)
            .constrainAs(title, remember(imageCover) { WhineItemConstraints4(imageCover) }),
        color = color,
        fontSize = textSize
    )
    if (__tempHelpersHashCode != helpersHashCode)
        onHelpersChanged()
}
