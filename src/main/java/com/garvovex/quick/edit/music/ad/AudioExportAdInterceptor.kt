/*
 * Gates an export click behind a video ad. The first call creates an ad view and returns true, so
 * the caller consumes the click. When the ad closes with isShow true, the click is replayed on the
 * same view, either at once if the activity is resumed or on its next ON_RESUME. The replayed
 * click finds hasShownAd set, clears it and returns false, so it passes through. The flag lives on
 * the object and is shared by every caller.
 */
package com.garvovex.quick.edit.music.ad

import ActionModel.AdControl
import ActionModel.AdControlImpl

import android.view.View

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

object AudioExportAdInterceptor {

    private val adControl: AdControl = AdControlImpl()
    /**
     * Example: click 1 returns true and shows the ad. The ad closes with isShow true, which sets
     * this flag and triggers click 2, and click 2 clears it and returns false.
     */
    private var hasShownAd = false

    /**
     * The first export click shows an ad and is consumed; once the ad is closed,
     * the click is replayed on [view] and passes through.
     */
    @JvmStatic
    fun onExportClicked(activity: FragmentActivity, view: View): Boolean {
        if (hasShownAd) {
            hasShownAd = false
            return false
        }

        (adControl as AdControlImpl).createVideoAdView(activity) {
            // If isShow is false, nothing is replayed and the flag stays false, so the next click
            // shows another ad.
            setClose { isShow ->
                if (isShow) {
                    hasShownAd = true
                    if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        view.performClick()
                    } else {
                        // Replay the click once the activity is back in the foreground
                        activity.lifecycle.addObserver(object : LifecycleEventObserver {
                            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                                when (event) {
                                    Lifecycle.Event.ON_RESUME -> {
                                        // The observer is removed before replaying, so the click
                                        // fires only once even if the activity resumes again.
                                        source.lifecycle.removeObserver(this)
                                        view.performClick()
                                    }
                                    // If the activity is destroyed first, the observer is dropped
                                    // and the click is never replayed.
                                    Lifecycle.Event.ON_DESTROY -> source.lifecycle.removeObserver(this)
                                    else -> {}
                                }
                            }
                        })
                    }
                }
            }
        }
        return true
    }
}
