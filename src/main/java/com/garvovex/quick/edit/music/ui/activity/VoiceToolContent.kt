/*
 * Column content for the voice modulation screen. It shows a section title and the activity's
 * workbench entries, then the effect list bound to WhineManager's selection and play state.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.widget.onWhineData

// 声音工作台内容：标题、入口与音效列表
class VoiceToolContent(
    val activity: VoiceModulationActivity
) : @Composable (ColumnScope) -> Unit {

    @Composable
    override fun invoke(scope: ColumnScope) {
        // Modifier.weight exists only in ColumnScope, so the scope passed to invoke supplies it
        // and the column fills the parent's remaining height.
        Column(modifier = with(scope) { Modifier.weight(1f) }, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            sectionTitle("声音工作台", "录音、导入或切换背景监听方式", quickMint)
            activity.WorkbenchEntries()
            // The cast is unchecked because the handler is typed (Any?) -> Any?. remember keeps
            // one instance across recompositions. Case 0 selects the tapped MusicTools and plays
            // it.
            @Suppress("UNCHECKED_CAST")
            val action = remember {
                MusicActionHandler(0)
            } as (MusicTools) -> Unit
            // The effect list takes the height left below the title and entries.
            onWhineData(
                action,
                WhineManager.selectWhine,
                WhineManager.playState,
                Modifier.weight(1f)
            )
        }
    }
}
