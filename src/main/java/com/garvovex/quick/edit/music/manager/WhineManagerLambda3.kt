/*
 * Renders the recording toolbar: a dark rounded row of reset, record and stop icons, followed by
 * either a save icon or a small spacer. Each icon reads a WhineManager flag at composition to
 * choose its drawable. Each tap handler writes those flags or drives QuickRecordManager, so the
 * next composition shows the new state. The icons stay clickable whichever variant is shown, and
 * any guard lives in the handler.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.c_TRANSFORM
import com.garvovex.quick.edit.music.ui.theme.dp_18
import com.garvovex.quick.edit.music.ui.theme.dp_30
import com.garvovex.quick.edit.music.ui.theme.dp_36
import com.garvovex.quick.edit.music.ui.theme.dp_5
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.zlw.main.recorderlib.recorder.RecordHelper

/***
 * 录制
 */
object WhineManagerLambda3 {

    /**
     * Sets isClickReset to true before stopping, while stopRecordWithToast sets it to false before
     * the same stopRecord call, so this flag tells the two stop paths apart. Afterwards recordPath
     * and sourcePath are cleared, and saveState and resetSate are set to false. That hides the
     * save icon and shows the reset-close drawable.
     */
    private fun resetRecording() {
        WhineManager.isClickReset = true
        WhineManager.showSave.value = false
        QuickRecordManager.stopRecord()
        WhineManager.recordPath = null
        WhineManager.sourcePath = null
        WhineManager.saveState.value = false
        WhineManager.resetSate.value = false
    }

    /**
     * Does nothing, not even the toast, unless the recorder is in RECORDING or PAUSE, so a tap
     * while idle is ignored.
     */
    private fun stopRecordWithToast() {
        val recordState = QuickRecordManager.recordState
        if (recordState == RecordHelper.RecordState.RECORDING
            || recordState == RecordHelper.RecordState.PAUSE
        ) {
            WhineManager.isClickReset = false
            QuickRecordManager.stopRecord()
            ToastUtils.show(Utils.getApp().getString(R.string.record_stop_hint))
        }
    }

    private fun saveRecording() {
        WhineManager.saveFile()
    }

    /**
     * Writes recordStatus, which chooses the record icon below; startRecord passes this function
     * to WhineManager as its status callback.
     */
    fun updateRecordStatus(status: Boolean) {
        WhineManager.recordStatus.value = status
    }

    private fun startRecord() {
        WhineManager.startRecording { status ->
            //录音按钮状态改变
            updateRecordStatus(status)
        }
    }

    @Composable
    fun Content() {
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .background(c_8C000000, shape = RoundedCornerShape(dp_18)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            val resetIcon = if (WhineManager.resetSate.value) R.drawable.qa_live_record_reset else R.drawable.qa_live_record_reset_close
            // Applies an outer start padding of dp_5, then a 36dp box with 5dp inner padding, so
            // the icon and its tap area are 36 - 2*5 = 26dp. Because clickable comes after the
            // inner padding, taps on that padding ring are not caught.
            Image(
                painter = painterResource(id = resetIcon),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = dp_5)
                    .size(dp_36)
                    .padding(dp_5)
                    .clickable { resetRecording() },
            )
            val recordIcon = if (WhineManager.recordStatus.value) R.drawable.qa_live_record_open
            else R.drawable.qa_live_record_open_close
            Image(
                painter = painterResource(id = recordIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(dp_36)
                    .padding(dp_5)
                    .clickable { startRecord() },
            )
            val stopIcon =  if (WhineManager.overState.value) R.drawable.qa_live_record_stop
            else R.drawable.qa_live_record_close_stop
            Image(
                painter = painterResource(id = stopIcon),
                contentDescription = null,
                modifier = Modifier
                    .size(dp_36)
                    .padding(dp_5)
                    .clickable { stopRecordWithToast() },
            )
            // The save icon appears only while saveState is true, and its 30dp box with 5dp
            // padding gives a 20dp icon. When it is hidden, the dp_5 Divider in the else branch
            // keeps a trailing gap.
            if (WhineManager.saveState.value) {
                Image(
                    painter = painterResource(id = R.drawable.qa_video_reset),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = dp_5)
                        .size(dp_30)
                        .padding(dp_5)
                        .clickable { saveRecording() },
                )
            } else {
                Divider(
                    modifier = Modifier.size(dp_5),
                    color = c_TRANSFORM
                )
            }
        }
    }
}
