/*
 * Drives a rewarded video ad from load to close. Once the ad loads, it is shown on the given
 * activity. onReward records that the reward was earned, and onADClose passes that recorded value
 * to the close callback. The finished flag, shared with the caller, ensures only one of the close
 * or error callbacks fires, and adHolder is cleared when it does.
 */
package com.garvovex.ad

import android.app.Activity
import android.util.Log
import com.qq.e.ads.rewardvideo.RewardVideoAD
import com.qq.e.ads.rewardvideo.RewardVideoADListener
import com.qq.e.comm.util.AdError
import kotlin.jvm.internal.Ref

class RewardVideoAdCallback(
    private val activity: Activity?,
    private val closeCallback: AdCallbacks.BooleanCallback,
    private val errorCallback: AdCallbacks.ErrorCallback,
    private val finished: Ref.BooleanRef,
    private val rewarded: Ref.BooleanRef,
    private val adHolder: Ref.ObjectRef<RewardVideoAD?>
) : RewardVideoADListener {

    override fun onADLoad() {
        Log.i(AdManager.TAG, "RewordVideoHelper onADLoad")
        if (AdSettings.USE_CUSTOM_DIALOG) {
            Log.i(AdManager.TAG, "注册二次确认下载弹窗 RewordVideoHelper")
            adHolder.element?.setDownloadConfirmListener(PermissionDescriptions.helper)
        }
        val ad = adHolder.element
        if (ad != null && ad.isValid) {
            // If the activity is null, finishing or destroyed, the method returns without showing
            // the ad or calling any callback, leaving finished false.
            if (activity == null || activity.isFinishing || activity.isDestroyed) {
                return
            }
            adHolder.element?.showAD(activity)
        } else {
            // A missing or invalid ad is reported through errorCallback with this local code and
            // message.
            val errorCode = -998
            val errorMsg = "AD is not valid"
            if (!finished.element) {
                finished.element = true
                adHolder.element = null
                errorCallback.invoke(errorCode, errorMsg)
            }
        }
    }

    override fun onVideoCached() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onVideoCached")
    }

    override fun onADShow() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onADShow")
    }

    override fun onADExpose() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onADExpose")
    }

    override fun onReward(map: MutableMap<String, Any>?) {
        rewarded.element = true
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onReward ${rewarded.element}")
    }

    override fun onADClick() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onADClick")
    }

    override fun onVideoComplete() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onVideoComplete")
    }

    override fun onADClose() {
        Log.i(AdManager.TAG, "RewordVideoHelper gdt onADClose ${rewarded.element}")
        // The reward flag is read before the finished check, so a close with no prior onReward
        // reports false.
        val currentReward = rewarded.element
        if (!finished.element) {
            finished.element = true
            closeCallback.invoke(currentReward)
            adHolder.element = null
        }
    }

    override fun onError(error: AdError?) {
        Log.i(AdManager.TAG, "RewordVideoHelper onNoAD ${error?.errorCode}  ${error?.errorMsg}")
        // Both values are null when error is null, and are forwarded to errorCallback as nulls.
        val errorCode = error?.errorCode
        val errorMsg = error?.errorMsg
        if (!finished.element) {
            finished.element = true
            adHolder.element = null
            errorCallback.invoke(errorCode, errorMsg)
        }
    }
}
