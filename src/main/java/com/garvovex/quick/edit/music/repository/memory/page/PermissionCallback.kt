package com.garvovex.quick.edit.music.repository.memory.page

import android.app.Activity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.activity.MultiActionDispatcher

/**
 * Runs once the permissions a tool needs are granted, and opens the file in that tool. code names
 * the screen that asked: 2 the local file manager, 4 the recordings list, any other the main
 * screen.
 */
class PermissionCallback(
    private val code: Int,
    private val activity: Activity,
    private val info: MusicInfo,
    private val tools: MusicTools,
) : () -> Unit {
    override fun invoke() {
        when (code) {
            2 -> MultiActionDispatcher(activity, tools, 7).invoke(info)
            4 -> MultiActionDispatcher(activity, tools, 9).invoke(info)
            else -> UIManager.startMoreToEdit(activity, info, tools)
        }
    }
}
