package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.ui.theme.QuickMint
import com.garvovex.quick.edit.music.ui.theme.QuickRangePanel
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.utils.DurationFormatter

/** Scaffold content of the fade screen: scrollable playback deck and fade sliders, then the export dock. */
class AudioFadeScaffold(val activity: AudioFadeActivity) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // weight(1f) gives the scrolling column only the leftover height, so the export dock stays
        // fixed below it instead of scrolling away.
        Column(
            modifier = with(scope) { Modifier.weight(1f) }
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.renderPlaybackDeck()
            sectionTitle(
                title = "效果参数",
                subtitle = "拖动滑块试听淡入、淡出时长",
                accent = QuickMint
            )
            // The slider range runs from 0 to the track length. The maximum is floored at 1, so a
            // zero duration still gives the range 0..1. Values move in 10 ms steps.
            QuickRangePanel(
                title = activity.getString(2132084043),
                subtitle = "从静音平滑进入",
                value = activity.fadeInMilliseconds,
                min = 0L,
                max =
                    if (activity.musicDuration.longValue < 1L) 1L else activity.musicDuration.longValue,
                valueText = DurationFormatter.formatShortDuration(activity.fadeInMilliseconds.longValue),
                accent = QuickMint,
                onFinished = { completedDuration ->
                    activity.onFadeInChanged(completedDuration)
                },
                step = 10L,
                onDone = { }
            )
            // This is the same range and step as the fade-in panel, but it sets the fade-out.
            QuickRangePanel(
                title = activity.getString(2132084044),
                subtitle = "在结尾自然收束",
                value = activity.fadeOutMilliseconds,
                min = 0L,
                max =
                    if (activity.musicDuration.longValue < 1L) 1L else activity.musicDuration.longValue,
                valueText = DurationFormatter.formatShortDuration(activity.fadeOutMilliseconds.longValue),
                accent = QuickMint,
                onFinished = { completedDuration ->
                    activity.onFadeOutChanged(completedDuration)
                },
                step = 10L,
                onDone = { }
            )
        }
        quickActionDock(
            title = "准备导出效果",
            subtitle = "保存为新的音频文件，不覆盖原始素材",
            actionText = activity.getString(2132084123),
            accent = QuickMint
        ) {
            // FadeAction 5 asks the name, then the ad gate; ExportNameAction exports to
            // "<name>.mp3" in the temp music folder on Dispatchers.IO.
            FadeAction(activity, 5)()
        }
    }
}
