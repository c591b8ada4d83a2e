/*
 * Screen for editing the tags of one audio file. On start, initContent reads the metadata of the
 * MusicInfo passed in the intent into audioMetadata. EnhancedMetadataEditor shows that state and
 * reports edits through onValueUpdate. Each edit is passed to refreshMusic, and refreshMusicInfo
 * later receives the outcome. The Compose states audioMetadata, showDialog and progress are fields
 * of the activity, so the UI recomposes whenever they change.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ads.AdControl
import ads.GdtAdControl
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MetadataInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.SaveMusicManager
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader
import com.garvovex.quick.edit.music.ui.theme.quickInk
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.DialogView
import com.jeremyliao.liveeventbus.LiveEventBus

class AudioMetadataActivity: BaseActivity() {

    val saveMusicManager = SaveMusicManager()

    /**
     * Read from the "data" extra the first time it is accessed; if the extra is absent it is null,
     * and initContent then passes a null path on.
     */
    val item by lazy { intent.getParcelableExtra<MusicInfo>("data") }
    /**
     * Stays null until initContent finds metadata for the file.
     */
    val audioMetadata: MutableState<MetadataInfo?> = mutableStateOf(null)

    val showDialog: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Handed as is to DialogView, which reads it while the dialog is shown.
     */
    val progress: MutableFloatState = mutableFloatStateOf(0f)

    var adControl: AdControl = GdtAdControl()

    @Composable
    override fun InitViews() {
        Column(
            modifier = Modifier.fillMaxSize().background(quickInk),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            QuickSelectionHeader(
                title = getString(R.string.audio_metadata),
                subtitle = "编辑音频的标题、封面与标签",
                onBack = { finish() },
            )

            // A null result from the editor is reported as a failure and starts no save.
            EnhancedMetadataEditor(
                metadataInfo = audioMetadata,
                onValueUpdate = { metadataInfo ->
                    if (metadataInfo != null) {
                        refreshMusic(metadataInfo)
                    } else {
                        ToastUtils.show(R.string.failed)
                    }
                },
                modifier = Modifier.weight(1f)
            )

            ShowDialog()

            // The save manager draws its own dialog here, inside this column.
            saveMusicManager.SaveMusicDialog()
        }
    }

    override fun initContent() {
        val musicInfo = MediaUtils.getMetadataInfo(item?.path)
        // If no metadata is found, the previous value is kept, which is null on first load.
        if (musicInfo != null) {
            audioMetadata.value = musicInfo
        }
    }

    @Composable
    fun ShowDialog() {
        if (showDialog.value) {
            DialogView(progress)
        }
    }

    /**
     * Asks the output name, then (after the ad gate) writes the tags into a copy and publishes it;
     * refreshMusicInfo gets the result.
     */
    private fun refreshMusic(targetMusic: MetadataInfo) {
        // Builds a MetadataCallback bound to this activity with 0 and invokes it immediately on
        // the edited metadata.
        MetadataCallback(this, 0)(targetMusic)
    }

    fun refreshMusicInfo(result: Boolean) {
        // Hidden once the save ends, whether it succeeded or failed.
        showDialog.value = false
        if (result) {
            // The event is posted only on success, as Pair(1, true) on the "DELETE_FILE" channel,
            // for any observers of that key.
            LiveEventBus.get("DELETE_FILE", Pair::class.java)
                .post(Pair(1, true))
            ToastUtils.show(R.string.modified_successfully)
        } else ToastUtils.show(R.string.failed)
    }
}
