/*
 * Tries ad sources for rewarded video in list order, starting at index, and starts one SDK load
 * per call. Each branch wraps beat (an AdLoadNext built from the list, index, activity, result
 * callback and every id) in a failure callback, and wraps onResult in a success callback, then
 * hands both to an SDK listener. Ad objects and flags sit in Ref holders so the creating code and
 * its listeners share, and can clear, the same instance. ROM picks a vendor SDK by device checks
 * in fixed order, and connectivity decides the result when the list or NONE ends the run.
 */
package com.garvovex.ad

import android.app.Activity
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdLoadType
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.heytap.msp.mobad.api.ad.RewardVideoAd
import com.heytap.msp.mobad.api.params.RewardVideoAdParams
import com.huawei.hms.ads.AdParam
import com.huawei.hms.ads.reward.RewardAd
import com.miui.zeus.mimo.sdk.ADParams
import com.qq.e.ads.rewardvideo.RewardVideoAD
import kotlin.jvm.internal.Ref

/**
 * 按 adList 的顺序依次尝试加载各平台的激励视频广告。
 */
object RewardVideoLoader {

    /**
     * Loads only while the activity is alive; a null, finishing or destroyed activity returns with
     * no callback at all.
     */
    fun loadXiaomiRewardVideo(
        act: Activity?, miId: String,
        beat: AdCallbacks.LoadNextCallback,
        onResult: AdCallbacks.ResultCallback
    ) {
        if (act != null && !act.isFinishing && !act.isDestroyed) {
            val next = beat
            val xmLoadFailed = XmLoadFailed(next)
            val xmClose = XmShowSucceed(onResult)
            // An empty miId is reported through the failure wrapper with code -999, and no SDK
            // call is made.
            if (miId.isEmpty()) {
                xmLoadFailed.invoke(-999, "miId is empty")
                return
            }

            var xmAd = Ref.ObjectRef<com.miui.zeus.mimo.sdk.RewardVideoAd?>()
            // The ad is created before loadAd and kept in a holder passed to MiRewardListener, so
            // the listener sees the same instance the load runs on.
            xmAd.element = com.miui.zeus.mimo.sdk.RewardVideoAd()
            val rewardFlag = Ref.BooleanRef()

            val protect = Ref.BooleanRef()

            val adParams = ADParams.Builder().setUpId(miId).build()
            xmAd.element?.loadAd(adParams, MiRewardListener(act, xmClose, xmLoadFailed, rewardFlag, protect, xmAd))
        }
    }

    /**
     * Each call handles one entry, adList[index]; the only thing carried forward is beat, built
     * from these same arguments and the current index.
     */
    fun loadRewardVideo(
        adList: List<AdType>,
        index: Int,
        act: Activity?,
        onResult: AdCallbacks.ResultCallback,
        prefetchResult: MutableList<Pair<String, Int?>>,
        helper: RewardVideoLoader,

        gdtId: String, miId: String, hwId: String, csjId: String, oppoId: String
    ) {
        // When the network is down, no source is tried and onResult gets false at once.
        if (!SystemUtils.NetworkMonitor.isConnected) {
            Toast.makeText(act, "当前网络不可用", Toast.LENGTH_SHORT).show()
            onResult.invoke(false)
            return
        }
        // Past the end of the list no source is left, and the outcome is connectivity alone. For
        // example, a 3-entry list reaching index 3 reports true while the network is up.
        if (index >= adList.size) {
            val errorTT1 = prefetchResult.find {
                (it.first == "gdt" && it.second == 301) ||
                    (it.first == "xm" && it.second == 5) ||
                    (it.first == "hw" && it.second == 2) ||
                    (it.first == "oppo" && (it.second == 10001 || it.second == 10101 || it.second == 10100))
            }

            // Connectivity is read again instead of reusing the check above, so a drop in between
            // still shows the toast and reports false.
            val isAvaiable = SystemUtils.NetworkMonitor.isConnected
            if (!isAvaiable) Toast.makeText(act, "当前网络不可用", Toast.LENGTH_SHORT).show()
            onResult.invoke(isAvaiable)
            return
        }

        var adType = adList[index]

        Log.i(AdManager.TAG, "${AdManager.TAG} 开始加载广告：$adType")

        // 下一步回调
        val beat = AdLoadNext(
            prefetchResult, index, act, onResult, adList, helper,
            gdtId, miId, hwId, csjId, oppoId
        )

        when (adType) {
            AdType.ROM -> {
                // A non-empty MIUI version property selects the Xiaomi path first, so such a
                // device never reaches the manufacturer checks below.
                if (!TextUtils.isEmpty(SystemUtils.PropertyReader.getProperty("ro.miui.ui.version.name"))) {
                    try { // 小米广告
                        loadXiaomiRewardVideo(
                            act, miId, beat,
                            onResult
                        )
                    } catch (e: Exception) {
                        onResult.invoke(true)
                    }
                } else if (Build.MANUFACTURER.contains("HUAWEI")) { // 华为加载广告>>>>>>>>>>>>>>>>>>>
                    // A missing or closing activity ends the chain here without calling onResult
                    // or beat; the GDT and CSJ branches do the same.
                    if (act == null || act.isFinishing || act.isDestroyed) return
                    val hwLoadFailed = HwLoadFailed(beat)
                    val hwClose = HwShowSucceed(onResult)

                    if (hwId.isEmpty()) {
                        hwLoadFailed.invoke(-9999, "hwId is empty") // error code 自行输入
                        return
                    }

                    var hwAd = Ref.ObjectRef<RewardAd?>()
                    val rewardFlag = Ref.BooleanRef()
                    val protect = Ref.BooleanRef()
                    // Uptime at load start goes to the show listener together with the shared
                    // flags.
                    val startTime = SystemClock.uptimeMillis()

                    // The activity is checked again right before it is handed to the SDK
                    // constructor.
                    if (act.isFinishing || act.isDestroyed) return
                    hwAd.element = RewardAd(act, hwId)

                    // The show listener is attached before loadAd is called; it and the load
                    // listener share the hwAd holder and the protect flag.
                    hwAd.element!!.setRewardAdListener(
                        RewardVideoListener(
                            rewardFlag,
                            startTime,
                            protect,
                            hwClose,
                            hwAd,
                            hwLoadFailed
                        )
                    )

                    hwAd.element?.loadAd(AdParam.Builder().build(), RewardLoadListener(hwAd, act, protect, hwLoadFailed))
                } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) { // OPPO加载
                    if (act == null || act.isFinishing || act.isDestroyed) return
                    val oppoLoadFailed = OppoLoadFailed(beat)
                    val oppoClose = OppoShowSucceed(onResult)

                    if (oppoId.isEmpty()) {
                        oppoLoadFailed.invoke(-999, "oppoId is empty") // error code 自行输入
                        return
                    }

                    Log.i(AdManager.TAG, "RewordVideoHelper oppo loadGDTAD")

                    var oppoAd = Ref.ObjectRef<RewardVideoAd?>()
                    var rewardFlag = Ref.BooleanRef()
                    var protect = Ref.BooleanRef()

                    if (act.isFinishing || act.isDestroyed) return

                    // The listener is built while oppoAd.element is still null and gets the
                    // holder, not the ad; it can reach the ad only through the holder once this
                    // assignment completes.
                    oppoAd.element = RewardVideoAd(act, oppoId, OppoRewardListener(oppoClose, oppoLoadFailed, protect, rewardFlag, oppoAd))

                    // Fetch timeout is 5 * 1000 = 5000 ms.
                    val params = RewardVideoAdParams.Builder().setFetchTimeout(5 * 1000L).build()  // 设置拉取超时
                    oppoAd.element?.loadAd(params)
                } else {
                    Log.i(
                        AdManager.TAG,
                        "${AdManager.TAG} 非小米/华为手机，无厂商广告可加载"
                    )
                    // A device matching no vendor check goes straight to beat with tag "other" and
                    // code -1, so no SDK is touched.
                    beat.invoke(
                        "other", -1,
                        "非小米/华为手机，无厂商广告可加载"
                    )
                }
            }
            AdType.GDT -> { // 加载腾讯广告>>>>>>>>>>>
                if (act == null || act.isFinishing || act.isDestroyed) return
                val gdtLoadFailed = GdtLoadFailed(beat)
                val gdtClose = GdtShowSucceed(onResult)
                // An empty gdtId gives -999 through the failure wrapper, as in the other branches.
                if (gdtId.isEmpty()) {
                    gdtLoadFailed.invoke(-999, "gdtId is empty")
                    return
                }

                Log.i(AdManager.TAG, "RewordVideoHelper gdt loadGDTAD")
                var gdtAd = Ref.ObjectRef<RewardVideoAD?>()
                var rewardFlag = Ref.BooleanRef()
                var protect = Ref.BooleanRef()

                if (act.isFinishing || act.isDestroyed) return
                // The callback gets the gdtAd holder, which is filled only after this constructor
                // returns.
                gdtAd.element = RewardVideoAD(act, gdtId, RewardVideoAdCallback(act, gdtClose, gdtLoadFailed, rewardFlag, protect, gdtAd), true)
                gdtAd.element?.loadAD()
            }
            AdType.CSJ -> { // 加载穿山甲广告>>>>>>>>>>>>>>>>>
                if (act == null || act.isFinishing || act.isDestroyed) return
                val csjLoadFailed = CsjLoadFailed(beat)
                val csjClose = CsjShowSucceed(onResult)
                if (csjId.isEmpty()) {
                    csjLoadFailed.invoke(-999, "csj is empty") // error code 自行输入
                    return
                }
                Log.i(AdManager.TAG, "RewordVideoHelper csj loadCsj")
                val protect = Ref.BooleanRef()
                val rewardFlag = Ref.BooleanRef()
                if (act.isFinishing || act.isDestroyed) return

                // CSJ keeps no ad holder: a native loader is built from the activity, and the load
                // listener receives only the flags, the activity and the two wrappers.
                TTAdSdk.getAdManager().createAdNative(act)
                    .loadRewardVideoAd(
                        AdSlot.Builder()
                            .setCodeId(csjId)
                            .setAdLoadType(TTAdLoadType.LOAD)
                            .build(), RewardVideoLoadListener(protect, csjLoadFailed, rewardFlag, act, csjClose)
                    )
            }
            // NONE skips every SDK and answers with connectivity; because the check at the top
            // already passed, this is normally true.
            AdType.NONE -> {
                val available = SystemUtils.NetworkMonitor.isConnected
                if (!available) Toast.makeText(act, "当前网络不可用", Toast.LENGTH_SHORT).show()
                onResult.invoke(available)
                Log.i(
                    AdManager.TAG,
                    "${AdManager.TAG} 设置为不加载广告，直接回调成功 $available"
                )
            }
        }
    }
}
