package ActionRegistry

import com.blankj.utilcode.util.SPUtils

/** Whether the app loads ads, and the splash ad slot: stored settings. */
object AdConfig {
    /** Ads are on unless the stored setting "load_ad" turns them off. */
    @JvmStatic
    fun getLoadAd(): Boolean = SPUtils.getInstance().getBoolean("load_ad", true)

    /** The CSJ splash slot id, stored as "splash_csj_ad"; the ad module's placeholder until set. */
    @JvmStatic
    fun getSplashCsjAd(): String = SPUtils.getInstance().getString("splash_csj_ad", "YOUR_CSJ_SPLASH_ID")
}

/**
 * The launch screen's callback for the ad module's init: [succeed] (go on to the splash ad and the
 * app) when init succeeded, [failed] (close the launch screen) when it did not. [adControl] is the
 * launch screen's gate, held with it.
 */
class SplashAdCallback(
    private val succeed: () -> Unit,
    val adControl: AdControl,
    private val failed: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(initialized: Boolean) {
        if (initialized) succeed() else failed()
    }
}

/** The ad gate and its action holder under the names callers use from here; see ad.AdControl. */
typealias AdControl = ad.AdControl
typealias AdControlImpl = ad.AdControlImpl
typealias Node = ad.AdControl
typealias Spec = ad.AdControlImpl
typealias DefaultRegistry = ad.AdControlImpl
typealias VideoAdProvider = ad.AdControlImpl
typealias Core = ad.VideoAdViewBuilder
typealias VideoAdConfig = ad.VideoAdViewBuilder
typealias ActionHost = ad.VideoAdViewBuilder
typealias AdViewOptions = ad.VideoAdViewBuilder
typealias ActionConfig = ad.VideoAdViewBuilder
