package com.garvovex.quick.edit.music.base

import android.app.Activity
import android.app.Application
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.manager.ActivityLifecycleManager
import com.zlw.main.recorderlib.RecordManager

class BaseApplication : Application() {

    val activityLifecycleManager = ActivityLifecycleManager()

    override fun onCreate() {
        super.onCreate()
        Utils.init(this)
        registerActivityLifecycleCallbacks(activityLifecycleManager)
    }

    companion object {
        /**
         * Set-up that waits for the privacy consent; the launch screen calls it once the user agreed.
         */
        @JvmStatic
        fun initSdk(activity: Activity) {
            Utils.init(activity.application)
            RecordManager.getInstance().init(activity.application)
        }
    }
}
