/*
 * Draws a fixed-size player control as an Image from an Android Drawable, wired to a click
 * callback.
 */
package com.garvovex.quick.edit.music.widget

import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.dp_36
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.google.accompanist.drawablepainter.rememberDrawablePainter

/** A 36dp player button showing a drawable, without ripple; nothing is drawn for a null icon. */
@Composable
fun PlayerControlButton(
    modifier: Modifier = Modifier,
    icon: Drawable?,
    onClick: () -> Unit,
) {
    // Returning before Image emits nothing, so a null icon takes no space in the parent layout.
    icon ?: return
    // Size is applied before padding, so the whole 36dp square takes clicks while the drawable is
    // drawn in the inner 20dp. The interaction source is remembered so it lasts across
    // recompositions.
    Image(
        painter = rememberDrawablePainter(icon),
        contentDescription = null,
        modifier = modifier
            .size(dp_36)
            .clickable(remember { MutableInteractionSource() }, indication = null, onClick = onClick)
            .padding(dp_8)
    )
}
