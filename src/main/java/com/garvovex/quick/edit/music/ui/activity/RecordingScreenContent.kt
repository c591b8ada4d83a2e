/*
 * A composable lambda that takes a ColumnScope, so the host can pass an instance wherever column
 * content is expected. It lays out a scrollable column that takes the height left over by its
 * parent. It reads state from RecordingManager and activity.showFloatIcon inside the composable
 * body, so changes to those holders recompose this column. Click handlers are built once with
 * remember, so each recomposition passes the same instances to the child sections.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.media3.MediaCallback
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickText

// Content of the recording screen's scaffold: float toggle, waveform, timer, list and controls.
class RecordingScreenContent(
    val activity: AudioRecorderActivity,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) = with(scope) {
        // weight(1f) claims the parent's leftover height, and verticalScroll lets taller content
        // scroll inside it. Navigation-bar padding comes before the horizontal padding, so the
        // content stays clear of the system bar.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding()
                .padding(horizontal = Dimens.dp_16),
            verticalArrangement = Arrangement.spacedBy(Dimens.dp_8),
            horizontalAlignment = Alignment.Start,
        ) {
            // Keyed on activity: a new RecorderAction is built only when the activity instance
            // changes.
            val floatClickAction = remember(activity) { RecorderAction(activity, 5) }
            // clip comes before background and clickable, so the fill and the touch feedback
            // follow the 16dp corners. padding comes last, so the whole padded row responds to
            // taps.
            Row(
                modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp))
                    .background(quickPanel)
                    .clickable { floatClickAction.invoke() }
                    .padding(horizontal = Dimens.dp_14, vertical = Dimens.dp_10),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(activity.showFloatIcon.intValue),
                    contentDescription = "悬浮录音",
                    modifier = Modifier.size(Dimens.dp_20),
                    tint = quickMint
                )
                Text(
                    text = if (RecordingManager.checkShowFloat()) "悬浮录音已开启" else "开启悬浮录音",
                    modifier = Modifier.padding(start = Dimens.dp_10),
                    color = quickText,
                    fontSize = Dimens.sp_12
                )
            }
            activity.WaveformSection(
                modifier = Modifier.fillMaxWidth().height(Dimens.dp_154),
            )
            activity.ElapsedTimeText(
                elapsedTime = RecordingManager.elapsedTime.longValue,
                modifier = Modifier.fillMaxWidth(),
            )
            // Remembered with no key, so it is built once for as long as this composition lives.
            val selectAction = remember { coil3.compose.QaCore_2(15) }
            activity.RecordingControls(
                onSelectClick = selectAction,
            )
            // The flags are read into locals, so RecordingButtons gets plain booleans.
            val isRecording = RecordingManager.isRecording.value
            val isPaused = RecordingManager.isPaused.value
            // The start, pause and stop callbacks use indices 7, 8 and 9, each remembered once.
            val startAction = remember { MediaCallback(7) }
            val pauseAction = remember { MediaCallback(8) }
            val stopAction = remember { MediaCallback(9) }
            activity.RecordingButtons(
                isRecording = isRecording,
                isPaused = isPaused,
                onStart = startAction,
                onPause = pauseAction,
                onStop = stopAction,
                modifier = Modifier.padding(bottom = Dimens.dp_18)
            )
        }
    }
}
