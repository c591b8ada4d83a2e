/*
 * Keeps track of the app's activities as lifecycle callbacks: each created activity is pushed onto
 * a stack and removed when it is destroyed, so finishAllActivity can finish every activity still
 * held. A counter of started activities drives a foreground flag, and the most recently resumed
 * activity is kept through a weak reference. Two screens, matched by name, get layout helpers on
 * their decor view at creation and again on every resume. On API 35 and above, three screens also
 * get an insets listener that pads the decor view to the system bars. Any error in this view setup
 * is swallowed.
 */
package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.garvovex.quick.edit.music.utils.SafeHierarchyChangeListener
import com.garvovex.quick.edit.music.utils.LayoutManagerUtils as SafeLayoutUtils
import com.garvovex.quick.exoplayer.R
import java.lang.ref.WeakReference
import java.util.Stack

class ActivityLifecycleManager:Application.ActivityLifecycleCallbacks{
    var stack: Stack<Activity> = Stack()
    /**
     * Every add, remove and finishAllActivity call goes through this reference, and each becomes a
     * no-op if the reference is cleared.
     */
    var weakRefreshActivity = WeakReference(stack)
    private var isForeground: Boolean = false
    // java 判断多个activity，进入前台和后台的逻辑有着同样的规律，需要有一个计数器来标志,只有activityAount == 0的时候才算真正的应用切入到后台
    private var activityAount = 0
    var currentActivity: WeakReference<Activity>? = null
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {


        try {
            val activityName = activity.javaClass.simpleName
            // Matching is by simple class name, so a renamed screen or a subclass with a different
            // name no longer gets these helpers.
            if (activityName == "AudioClipsActivity" || activityName == "AudioExportActivity") {
                val decor = activity.window?.decorView
                decor?.let {
                    SafeLayoutUtils.applySafeLayoutManager(it)
                    if (it is ViewGroup) {
                        it.setOnHierarchyChangeListener(SafeHierarchyChangeListener())
                    }
                }
            }

            if (Build.VERSION.SDK_INT >= 35) {
                val activityName = activity.javaClass.simpleName
                if (activityName == "AudioClipsActivity" || 
                    activityName == "UCropActivity" ||
                    activityName == "AudioExportActivity") {
                    
                    // AudioClipsActivity gets export_bg, while UCropActivity and
                    // AudioExportActivity get black.
                    val bgColor = if (activityName == "AudioClipsActivity") {
                        R.color.export_bg
                    } else {
                        R.color.black
                    }
                    
                    val window = activity.window
                    com.huawei.hms.framework.common.QaCore_2.q_fx_20(window)
                    val rootView = window.decorView
                    ViewCompat.setOnApplyWindowInsetsListener(rootView) { view, windowInsets ->
                        val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                        view.setBackgroundResource(bgColor)
                        // Padding by the systemBars insets keeps content clear of the status and
                        // navigation bars, and returning CONSUMED stops child views from receiving
                        // those insets.
                        view.setPadding(insets.left, insets.top, insets.right, insets.bottom)
                        WindowInsetsCompat.CONSUMED
                    }
                }
            }
        } catch (e: Throwable) {

        }


        // This runs after the try block, so the activity is recorded even when the view setup
        // throws.
        weakRefreshActivity.get()?.add(activity)


    }

    override fun onActivityStarted(activity: Activity) {
        // Only the change from 0 to 1 marks the app as foreground; a second started activity just
        // raises the count to 2.
        if (activityAount == 0) {
            isForeground = true
        }
        activityAount++
    }

    override fun onActivityResumed(activity: Activity) {

         currentActivity = WeakReference(activity)

        try {
            val activityName = activity.javaClass.simpleName
            if (activityName == "AudioClipsActivity" || activityName == "AudioExportActivity") {
                val decor = activity.window?.decorView
                decor?.let {
                    SafeLayoutUtils.applySafeLayoutManager(it)
                    if (it is ViewGroup) {
                        it.setOnHierarchyChangeListener(SafeHierarchyChangeListener())
                    }
                }
            }
        } catch (e: Throwable) {

        }
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        // Each save-state callback lowers the count raised in onActivityStarted, and the flag is
        // cleared only when the count reaches 0.
        activityAount--
        if (activityAount == 0) {
            isForeground = false
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        weakRefreshActivity.get()?.remove(activity)
    }

    //finish所有的activity
    fun finishAllActivity(){
        // Calling finish() does not remove the activity from the stack here; removal happens later
        // in onActivityDestroyed.
        weakRefreshActivity.get()?.forEach {
            it.finish()
        }
    }
}
