package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.utils.FilePathUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Mode 0 gets the ad view options and installs a mode-1 ExportAction as their action. Mode 1 gets
 * a Boolean that says whether to export.
 */
class ExportAction(val activity: MusicComposerActivity, val fileName: String, val mode: Int) : Callbacks.ArgCallback {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                val core = value as ActionRegistry.AdViewOptions
                core.action = ExportAction(activity, fileName, 1)
            }
            else -> {
                if (value as Boolean) {
                    activity.isExporting.value = true
                    // The output goes to the temp music folder as "<fileName>.mp3", and the export
                    // runs on Dispatchers.IO.
                    activity.exportPath = FilePathUtils.getTempMusicFile("${fileName}.mp3").path
                    activity.lifecycleScope.launch(Dispatchers.IO) { activity.launchCompositionExport() }
                } else {
                    // Declining clears the exporting flag so the UI leaves the saving state.
                    activity.isExporting.value = false
                }
            }
        }
        return Unit
    }
}
