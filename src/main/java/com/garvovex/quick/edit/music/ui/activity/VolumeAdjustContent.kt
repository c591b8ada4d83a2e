/*
 * Builds the body of the volume adjustment screen inside a caller's Column. A scrolling area holds
 * the activity header, a section title, a range panel bound to activity.volume and a strip showing
 * the save path. An export dock follows the scrolling area and hands its click to a
 * VolumeAdjustActions built with code 6.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.InfoStrip
import com.garvovex.quick.edit.music.ui.theme.QuickRangePanel
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.utils.TempPaths

class VolumeAdjustContent(private val activity: VolumeAdjustActivity) {
    @Composable
    fun ColumnScope.Content() {
        Column(
            Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
        ) {
            activity.showHeader()
            sectionTitle("响度控制", "实时试听整体音量变化", quickMint)
            // The slider runs from 0 to originalVolume, and the label shows the current value as a
            // percent, e.g. 80 shows "80%". The check applies it to the asset (action 5); the
            // callbacks are remembered per activity so recompositions reuse the same instances.
            QuickRangePanel(
                title = "输出音量",
                subtitle = "100% 为原始音量",
                value = activity.volume,
                min = 0L,
                max = activity.originalVolume.longValue,
                valueText = "${activity.volume.longValue}%",
                accent = quickMint,
                onDone = remember(activity) { VolumeAdjustActions(activity, 5) }
            )
            // Displays TempPaths.SAVE_PATH as plain information and takes no input.
            InfoStrip(
                title = "保存位置",
                subtitle = TempPaths.SAVE_PATH,
                accent = quickMint,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 7.dp)
            )
        }
        // It sits outside the weighted scroll column, so it is never scrolled away. Its click
        // handler is remembered per activity in the same way as the range panel's.
        quickActionDock(
            "导出音量调整结果",
            "原文件保持不变，生成一份新的 MP3",
            actionText = activity.getString(R.string.export_volume_adjust),
            accent = quickMint,
            onClick = remember(activity) { VolumeAdjustActions(activity, 6) }
        )
    }
}
