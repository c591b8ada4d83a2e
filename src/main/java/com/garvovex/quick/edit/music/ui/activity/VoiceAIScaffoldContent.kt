/*
 * Supplies the body of a Compose column for VoiceAIActivity: a scrollable inner column that takes
 * the space left in its parent through weight(1f), showing a small muted hint line and then
 * whatever activity.setEditTextView adds. As a class that implements the composable function type,
 * it can be passed wherever a ColumnScope content lambda is expected.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.garvovex.quick.edit.music.ui.theme.QuickTextMuted

internal class VoiceAIScaffoldContent(
    private val activity: VoiceAIActivity
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // weight is a ColumnScope modifier, so the scope has to be the receiver here.
        with(scope) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "填写文案、选择语言风格后播放",
                        modifier = Modifier.padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 2.dp),
                        color = QuickTextMuted,
                        fontSize = 12.sp
                    )

                    activity.setEditTextView()
                }
        }
    }

}
