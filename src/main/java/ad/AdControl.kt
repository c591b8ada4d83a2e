package ad

import ActionRegistry.AdConfig
import android.app.Activity
import android.util.Log
import com.garvovex.ad.AdUtils
import com.garvovex.ad.RewardVideoLoader

/**
 * The app's ad gate, which the screens call under several names.
 *
 * A gated action (export, save, rename …) is handed over as an init block that installs its
 * action on a [VideoAdViewBuilder]; the action is later told true to go on or false to stop.
 * The screen-open calls ask for an interstitial and are told whether one was shown.
 */
interface AdControl {
    /** Runs [init] on a new builder, then gates its action behind a reward video. */
    fun createVideoAdView(activity: Activity?, init: VideoAdViewBuilder.() -> Any?)

    /** Shows an interstitial on a screen that opens; [done] is told whether one was shown. */
    fun showInterstitialAd(activity: Activity?, done: (Boolean) -> Any?)

    fun showAd(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) = createVideoAdView(activity, init)

    fun request(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) = createVideoAdView(activity, init)

    fun register(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) = createVideoAdView(activity, init)

    fun execute(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) = createVideoAdView(activity, init)

    fun validateName(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) = createVideoAdView(activity, init)

    /** The gate at a named place of a screen ([place], e.g. "setting_path"); [done] gets the result. */
    fun showAfterTodayInteractionCount(activity: Activity?, place: String, done: (Boolean) -> Any?) {
        Log.i(AdUtils.TAG, "ad gate at $place")
        createVideoAdView(activity) { onAction = done }
    }

    fun show(activity: Activity?, done: (Boolean) -> Any?) = showInterstitialAd(activity, done)

    fun bind(activity: Activity?, done: (Boolean) -> Any?) = showInterstitialAd(activity, done)

    fun setGoAd(activity: Activity?, done: (Boolean) -> Any?) = showInterstitialAd(activity, done)

    fun loadAd(activity: Activity?, done: (Boolean) -> Any?) = showInterstitialAd(activity, done)

    fun load(activity: Activity?, done: (Boolean) -> Any?) = showInterstitialAd(activity, done)
}

/**
 * What a gated action installs: [onAction] is told the gate's result, true to go on. Callers set
 * it under the names action, exportAction and onResult, or through setClose and setAction.
 */
class VideoAdViewBuilder {
    var onAction: ((Boolean) -> Any?)? = null
    var action by ::onAction
    var exportAction by ::onAction
    var onResult by ::onAction

    fun setClose(close: (Boolean) -> Any?) {
        onAction = close
    }

    // The property action already has the JVM setter setAction.
    @JvmName("setActionBlock")
    fun setAction(block: (Boolean) -> Any?) {
        onAction = block
    }
}

/**
 * The gate over the ad module (com.garvovex.ad). With ads off (AdConfig.getLoadAd()) the action
 * goes on at once. Otherwise RewardVideoLoader tries the networks in turn; its result goes to the
 * action: true when an ad was watched to its reward, or when every network answered without an ad
 * while the device is online, false when offline or the ad was closed early.
 *
 * [channel] names one network to load from ("csj", "gdt" or "rom"); empty tries CSJ, GDT, then the
 * phone maker's network.
 */
class AdControlImpl(private val channel: String = "") : AdControl {

    override fun createVideoAdView(activity: Activity?, init: VideoAdViewBuilder.() -> Any?) {
        val builder = VideoAdViewBuilder()
        builder.init()
        val onResult: (Boolean) -> Unit = { go -> builder.onAction?.invoke(go) }
        if (!AdConfig.getLoadAd()) {
            onResult(true)
            return
        }
        val link = when (channel) {
            "csj" -> 13
            "gdt" -> 14
            "rom" -> 15
            else -> 0
        }
        RewardVideoLoader.loadRewardVideo(
            AdUtils.getAdOrder(link), 0, activity, onResult, mutableListOf(), RewardVideoLoader,
            "YOUR_GDT_REWARD_ID", "YOUR_XM_REWARD_ID", "YOUR_HW_REWARD_ID", "YOUR_CSJ_REWARD_ID",
            "YOUR_OPPO_REWARD_ID"
        )
    }

    /** The ad module has no interstitial loader, so none is shown and [done] hears false. */
    override fun showInterstitialAd(activity: Activity?, done: (Boolean) -> Any?) {
        done(false)
    }
}

typealias DefaultAdControl = AdControlImpl
typealias ChannelAdControl = AdControlImpl
typealias GdtAdControl = AdControlImpl
typealias VideoAdManager = AdControlImpl
