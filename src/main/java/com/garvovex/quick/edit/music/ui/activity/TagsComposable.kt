/*
 * Embeds the separator screen's tag list as a classic view, full width and 280 dp tall, with
 * padding on each side.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.garvovex.quick.edit.music.ui.theme.Dp_8

class TagsComposable(
    private val spacingH: Int,
    private val spacingV: Int,
    private val activity: AudioSeparatorActivity
) {
    @Composable
    fun Content() {
        // Because remember is keyed on all three inputs, the factory is rebuilt only when one of
        // them changes. Kind 0 selects the AudioSeparatorActivity branch.
        val factory = remember(spacingH, spacingV, activity) { TagsLayoutFactory2(spacingH, spacingV, activity, 0) }
        val modifier = Modifier
            .fillMaxWidth()
            .height(280.dp)
            .padding(start = 12.dp, top = Dp_8, end = 8.dp, bottom = Dp_8)
        // AndroidView calls the factory to create the view inside Compose.
        AndroidView(factory = { ctx -> factory.invoke(ctx) }, modifier = modifier)
    }
}
