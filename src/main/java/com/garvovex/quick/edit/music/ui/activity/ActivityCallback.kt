/*
 * Dispatches a two-argument callback by type to one of several screens. The actions are refreshing
 * metadata, storing a cover bitmap and subtitle in Compose state, updating the trimmer time
 * labels, or asking for permissions before a music tool runs. The target is cast to the class its
 * type expects, so a target of another class throws ClassCastException. The three permission
 * branches build the same request and differ only in the activity and the PermissionCallback type
 * they pass.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.repository.memory.page.PermissionCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Qa11_2

/**
 * Two-argument callback shared by several screens; [type] selects the screen and the action.
 */
class ActivityCallback(val target: Any, val type: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // Any type outside 0 to 4, such as 5 or -1, falls to the else branch and is handled as a
        // RecordingsListActivity.
        when (type) {
            0 -> {
                val activity = target as AudioMetadataActivity
                val defaultFlags = p1 as Boolean
                val outputFormat = p2 as String?

                activity.lifecycleScope.launch(Dispatchers.Main) {
                    activity.refreshMusicInfo(defaultFlags)
                }
                Unit
            }

            1 -> {
                val musicAvatarValue = target as MutableState<Pair<ImageBitmap?, String?>?>
                val accept = p1 as ImageBitmap
                val musicSubInfo = p2 as String

                // Both casts are non-null, so a null bitmap or subtitle throws before the state is
                // written; setting value makes readers of this state recompose.
                musicAvatarValue.value = Pair(accept, musicSubInfo)
                Unit
            }

            2 -> {
                val activity = target as FileManagerActivity
                val musicInfo = p1 as MusicInfo
                val musicTools = p2 as MusicTools

                @Suppress("UNCHECKED_CAST")
                activity.permissionManager.request(
                    permissions = Qa11_2.getRequiredPermissions(musicTools.type) as List<String>,
                    customSettingTitle = Qa11_2.getFeatureTitle(activity, musicTools.type),
                    deniedToastText = activity.getString(R.string.file_manager_permission_deny_message_normal),
                    onGranted = PermissionCallback(2, activity, musicInfo, musicTools)
                )
                Unit
            }

            3 -> {
                val activity = target as MainActivity
                val musicInfo = p1 as MusicInfo
                val musicTools = p2 as MusicTools

                // The selection is cleared before the request starts, whether or not the
                // permissions are later granted.
                activity.selectedMusic.value = null
                activity.permissionManager.request(
                    permissions = Qa11_2.getRequiredPermissions(musicTools.type) as List<String>,
                    customSettingTitle = Qa11_2.getFeatureTitle(activity, musicTools.type),
                    deniedToastText = activity.getString(R.string.file_manager_permission_deny_message_normal),
                    onGranted = PermissionCallback(3, activity, musicInfo, musicTools)
                )
                Unit
            }

            4 -> {
                val activity = target as MusicTrimmerActivity

                val sec = p1 as Long
                val sec1 = p2 as Long

                // Both bounds are stored first because the labels read them back: durationText
                // shows the left bound, totalTimeText the right bound and endTimeText the full
                // duration from getmDuration.
                activity.leftValue = sec
                activity.rightValue = sec1
                activity.binding.run {
                    durationText.text = RecordingManager.formatTime(activity.leftValue)
                    totalTimeText.text = RecordingManager.formatTime(activity.rightValue)
                    endTimeText.text = RecordingManager.formatTime(activity.getmDuration())
                }
                Unit
            }

            else -> {
                val activity = target as RecordingsListActivity
                val musicInfo = p1 as MusicInfo
                val musicTools = p2 as MusicTools

                // Unlike types 2 and 3, each permission is cast to String one by one, and the
                // grant handler gets PermissionCallback type 4 even though this branch is the else
                // case.
                activity.permissionManager.request(
                    permissions = Qa11_2.getRequiredPermissions(musicTools.type).map { it as String },
                    customSettingTitle = Qa11_2.getFeatureTitle(activity, musicTools.type),
                    deniedToastText = activity.getString(R.string.file_manager_permission_deny_message_normal),
                    onGranted = PermissionCallback(4, activity, musicInfo, musicTools)
                )
                Unit
            }
        }
    }
}
