/*
 * Links metadata editing to saving: type 0 requests a save and hands the confirmation to
 * MultiActionDispatcher type 1.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MetadataInfo

/** Saves edited metadata (type 0) or updates the activity's float state (other types). */
class MetadataCallback(val activity: AudioMetadataActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val metadataInfo = p1 as MetadataInfo

                // A null format falls back to "mp3", and the value confirmed by the save request
                // is passed on unchanged together with the same metadataInfo.
                activity.saveMusicManager.requestSave(
                    activity.item?.path,
                    metadataInfo.format ?: "mp3",
                    onConfirm = { MultiActionDispatcher(activity, metadataInfo, 1)(it) }
                )
                Unit
            }

            else -> {
                val audio = p1 as Float

                activity.progress.floatValue = audio
                Unit
            }
        }
    }
}
