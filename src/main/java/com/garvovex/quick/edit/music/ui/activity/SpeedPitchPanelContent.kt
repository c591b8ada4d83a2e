/*
 * Builds the body of the speed and pitch screen in a column scope: a scrollable column that fills
 * the space above an export dock, holding the preview controls, a section heading and two range
 * sliders. Both sliders read and write state held on the activity. Their change and done handlers
 * are SpeedPitchCallback and SpeedPitchAction instances chosen by a numeric mode, and the dock's
 * button runs another SpeedPitchAction mode.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.QuickRangePanel
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import java.util.Locale

/**
 * Scaffold content of the speed/pitch tool: the parameter sliders in a scrollable column,
 * followed by the export dock below it.
 */
class SpeedPitchPanelContent(
    private val activity: SpeedPitchActivity
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // weight needs the ColumnScope receiver, hence with(scope). It gives this column all the
        // height the dock does not take, and the scroll keeps both sliders reachable when that
        // height is small.
        Column(
            modifier = with(scope) { Modifier.weight(1f) }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.showPreviewControls()
            sectionTitle(
                title = "声音参数",
                subtitle = "拖动滑块后点击播放试听",
                accent = quickMint
            )
            // Speed is stored as an integer scaled by 100, so 125 shows as "1.25×" and the floor
            // of 50 as "0.50×". The ceiling comes from the activity's speedRange.
            QuickRangePanel(
                title = activity.getString(R.string.speed),
                subtitle = "改变播放速度，不改变原文件",
                value = activity.speedState,
                min = 50,
                max = activity.speedRange.longValue,
                valueText = String.format(Locale.getDefault(), "%.2f×", activity.speedState.longValue / 100f),
                accent = quickMint,
                onValueChange = remember(activity) { SpeedPitchCallback(activity, 3) },
                onDone = remember(activity) {
                    // Keying remember on the activity keeps one handler instance across
                    // recompositions until the activity changes.
                    SpeedPitchAction(activity, 5)
                },
                onFinished = remember {
                    coil3.compose.QaCore_2(26)
                }
            )
            // Pitch runs from -45 to 45 in whole steps. Positive values get an explicit plus sign,
            // so 12 reads "+12", while -7 and 0 print as they are.
            QuickRangePanel(
                title = activity.getString(R.string.pitch),
                subtitle = "从低沉到明亮的音高范围",
                value = activity.pitchState,
                min = -45,
                max = 45,
                valueText = if (activity.pitchState.longValue > 0) "+${activity.pitchState.longValue}" else activity.pitchState.longValue.toString(),
                accent = quickMint,
                onValueChange = remember(activity) { SpeedPitchCallback(activity, 4) },
                onDone = remember(activity) {
                    SpeedPitchAction(activity, 6)
                }
            )
        }
        quickActionDock(
            title = "导出变速变调结果",
            subtitle = "生成新的 MP3，保留原始音频",
            actionText = activity.getString(R.string.sure),
            accent = quickMint,
            onClick = remember(activity) {
                SpeedPitchAction(activity, 7)
            }
        )
    }
}
