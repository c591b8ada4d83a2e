package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.lifecycle.LifecycleOwner
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.ui.activity.MainActivity
import com.garvovex.quick.edit.music.ui.activity.QuickLaunchActivity

fun LifecycleOwner.covertFileType(
    item: MusicInfo,
    progressStatus: (MusicInfo) -> Unit,
    invoke: (MusicInfo) -> Unit,
) {
    // invoke runs synchronously with the same item before this returns.
    invoke.invoke(item)
}

/**
 * Opens the app's screens with the extras each screen reads.
 */
object UIManager {

    @JvmStatic
    fun startQuickLaunchActivity(context: Context, pathList: ArrayList<String>) {
        context.startActivity(Intent(context, QuickLaunchActivity::class.java).apply {
            putStringArrayListExtra("pathList", pathList)
            if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        })
    }

    @JvmStatic
    fun startMainActivityWithPathList(activity: Activity, pathList: ArrayList<String>?) {
        activity.startActivity(Intent(activity, MainActivity::class.java).putStringArrayListExtra("pathList", pathList))
    }
}
