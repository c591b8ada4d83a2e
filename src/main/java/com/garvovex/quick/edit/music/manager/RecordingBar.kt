/*
 * Shows a compact overlay with the elapsed recording time above recording controls, reading and
 * writing shared state held in RecordingManager. A timer effect rewrites
 * RecordingManager.elapsedTime from startTime while recording runs unpaused, and the time text
 * recomposes from that value. The bar's three callbacks send toggle and stop actions to
 * RecordingManager. Stop also ends QuickRecordManager's recording, and the third callback pauses
 * both before saving.
 */
package com.garvovex.quick.edit.music.manager

import android.os.SystemClock
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.zlw.main.recorderlib.recorder.RecordHelper
import kotlinx.coroutines.delay

@Composable
internal fun RecordingBar() {
    // The delegated reads subscribe this composable to both flags, so the effect below restarts
    // whenever recording starts, stops, pauses or resumes.
    val isRecording by RecordingManager.isRecording
    val isPaused by RecordingManager.isPaused
    // Refresh the elapsed time every 10 ms while recording and not paused
    LaunchedEffect(isRecording, isPaused) {
        // Each pass re-reads the live flags, so a pause or stop ends the loop and leaves
        // elapsedTime frozen at its last value.
        while (RecordingManager.isRecording.value && !RecordingManager.isPaused.value) {
            // For example, a startTime of 1000 and a clock of 4500 give 3500 ms.
            RecordingManager.elapsedTime.longValue =
                SystemClock.elapsedRealtime() - RecordingManager.startTime.longValue
            delay(10)
        }
    }

    Column(
        modifier = Modifier
            .background(
                color = c_8C000000,
                shape = RoundedCornerShape(dp_4)
            )
            .padding(horizontal = dp_12, vertical = dp_8),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val time = RecordingManager.formatTime(RecordingManager.elapsedTime.longValue)
        Text(
            time,
            color = Color.White,
            fontSize = sp_14,
            modifier = Modifier.padding(bottom = dp_6)
        )
        RecordingManager.BottomBar(
            RecordingManager.isRecording.value,
            RecordingManager.isPaused.value,
            {
                RecordingManager.handleRecordingAction(AudioRecorderActivity.RecordingAction.TOGGLE_RECORDING)
            }, {
                RecordingManager.handleRecordingAction(AudioRecorderActivity.RecordingAction.STOP_RECORDING)
                // Once RecordingManager has handled the stop, QuickRecordManager's recorder is
                // stopped too.
                QuickRecordManager.stopRecord()
            },
            {
                // This only acts while recording: it marks the state paused, calls pauseRecord
                // only if the recorder is not already in PAUSE, then saves.
                if (RecordingManager.isRecording.value) {
                    RecordingManager.isPaused.value = true
                    if (QuickRecordManager.recordState != RecordHelper.RecordState.PAUSE) {
                        QuickRecordManager.pauseRecord()
                    }
                    RecordingManager.saveRecording()
                }
            })
    }
}
