/*
 * Starts the on-device stem separation after the user confirms. An instance built with case 0 is
 * handed an ActionRegistry.Core and installs a case-1 copy of itself as that core's action. The
 * core later calls that copy with a Boolean. True opens the progress state, checks the source file
 * and starts the HMS separation task into the temp music folder. Success and failure go to
 * SeparatorCallback cases 5 and 6. False only closes the progress state.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.huawei.hms.audioeditor.sdk.HAELocalAudioSeparationFile
import com.garvovex.quick.edit.music.utils.SeparationCallback
import com.garvovex.quick.edit.music.utils.TempPaths

/**
 * name is the output name chosen in the save dialog, and caseId selects between the registration
 * step and the start step.
 */
class SeparationStartCallback(
    private val activity: AudioSeparatorActivity,
    private val name: String,
    private val caseId: Int
    ) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (caseId) {
        0 -> {
            val core = value as ActionRegistry.Core
            // The new instance keeps the same activity and name, so the later start call still
            // knows where to write.
            SeparationStartCallback(activity, name, 1).also { core.action = it }
        }
        else -> {
            // Any caseId other than 0 lands here and expects a Boolean. A value of any other type
            // fails the cast.
            if (value as Boolean) {
                activity.showProgressState.value = true
                val localInstruments = activity.separationData
                val originFilePath = activity.data?.path
                // This does-nothing handler fills SeparationCallback's middle slot, so anything
                // reported there is dropped.
                val separationFailureCoreCallback = { _: String? -> }
                val separationSuccessCallback =
                    SeparatorCallback(5, activity)
                val separationFailureCallback =
                    SeparatorCallback(6, activity)
                // A null, blank, missing or non-regular-file path fails before the SDK is touched.
                if (originFilePath == null || originFilePath.isBlank() || !java.io.File(
                        originFilePath
                    ).isFile
                ) {
                    // Code 0 is not -1, so SeparatorCallback case 6 shows the failure toast and
                    // closes the progress state.
                    separationFailureCallback.invoke(0)
                } else {
                    try {
                        val instance = HAELocalAudioSeparationFile.getInstance()
                        // The instrument list was filled from the selected adapter items just
                        // before the save dialog opened.
                        instance.setInstruments(localInstruments)
                        instance.startSeparationTask(
                            originFilePath,
                            TempPaths.TEMP_MUSIC_PATH,
                            name,
                            SeparationCallback(
                                separationFailureCallback, separationFailureCoreCallback,
                                separationSuccessCallback
                            )
                        )
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        // Exceptions from getInstance, setInstruments or startSeparationTask take
                        // the same failure path as a bad source file.
                        separationFailureCallback.invoke(0)
                    }
                }
            } else {
                activity.showProgressState.value = false
            }
        }
        }
    }
}
