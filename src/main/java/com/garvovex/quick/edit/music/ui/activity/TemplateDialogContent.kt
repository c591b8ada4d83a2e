/*
 * Shows a bottom-docked dialog panel for choosing a voice change. It repositions the hosting
 * dialog window, draws a rounded panel with a fixed title strip, and fills the rest with a lazy
 * list whose items come from a VoiceAIActions instance tied to the activity. The window settings
 * are applied during composition, so they run again on every recomposition.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.Gravity
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogWindowProvider
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickPanelBright
import com.garvovex.quick.edit.music.ui.theme.quickText

class TemplateDialogContent(private val activity: VoiceAIActivity) {
    @Composable
    fun Content() {
        val view = LocalView.current
        // Content must run inside a Compose Dialog, where the parent of LocalView provides the
        // dialog window; anywhere else this cast throws ClassCastException.
        val dialogWindowProvider = view.parent as DialogWindowProvider
        dialogWindowProvider.window.setGravity(Gravity.BOTTOM)
        // Full width with wrap-content height lets the panel's own height bounds decide how tall
        // the dialog is.
        dialogWindowProvider.window.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The panel stays between 220 and 320 dp. After the 62 dp title strip, the list below can
        // use at most 320 - 62 = 258 dp.
        Column(
            modifier = Modifier
                .background(
                    quickPanel,
                    RoundedCornerShape(topStart = 28.dp, topEnd = 28.dp)
                )
                .fillMaxWidth()
                .heightIn(min = 220.dp, max = 320.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                Modifier
                    .background(
                        quickPanelBright,
                        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                    )
                    .height(62.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    activity.getString(R.string.voice_change_choice),
                    Modifier.padding(top = 16.dp, bottom = 16.dp),
                    color = quickText,
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center
                )
            }
            // remember keyed on activity keeps one VoiceAIActions across recompositions and builds
            // a new one only when the activity instance changes.
            val listContent = remember(activity) { VoiceAIActions(activity, 2) }
            // fillMaxHeight makes the list take whatever height the column has left. Item content
            // is delegated: listContent is called with this LazyListScope, so VoiceAIActions adds
            // the items.
            LazyColumn(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                content = { listContent(this) }
            )
        }
    }
}
