package com.garvovex.quick.edit.music.ui.activity

/**
 * Ends the voice changer's import decode: hides the loading dialog, then hands the message (kind
 * 0, a failure) or the PCM path (kind 1) to callback.
 */
class PcmDecodeCallback(
    val callback: (Any) -> Any,
    val activity: VoiceModulationActivity,
    val kind: Int
) : (String) -> Unit {
    override fun invoke(value: String) {
        activity.showLoading.value = false
        callback(value)
    }
}
