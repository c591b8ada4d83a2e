/*
 * Shows the launch screen: while the stored privacy count is at most 1 it asks for consent,
 * otherwise it goes straight to startAdFlow, which sets up the ad SDK and then either opens the
 * main screen or starts a splash ad. startAdFlow builds two callbacks, startMain for success and
 * onSplashAdFinish for failure. The success path runs through StartMainOuter and StartMainInner,
 * which read frameLayout, customSplashAdView and startActivity from this activity. onStop sets
 * wasStopped, and onResume uses it to open the main screen when the user comes back.
 */
package com.garvovex.quick.edit.music.ui.activity

import ActionRegistry.AdConfig
import ActionRegistry.AdControl
import ActionRegistry.AdControlImpl
import ActionRegistry.SplashAdCallback
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.garvovex.ad.AdUtils as AdSdk
import com.garvovex.ad.SplashADView
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.base.BaseApplication
import com.garvovex.quick.edit.music.databinding.ActivitySplashBinding
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.dialog.PrivacyProtocolDialog
import com.garvovex.quick.edit.music.utils.DeviceUtils
import com.garvovex.quick.edit.music.utils.PreloadUtils
import com.garvovex.quick.edit.music.utils.SpKeys
import com.garvovex.quick.edit.music.utils.SpUtils
import com.garvovex.quick.edit.music.widget.CustomSplashAdView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class QuickLaunchActivity : BaseAppCompatActivity<ActivitySplashBinding>() {

    /**
     * Created in initViews only when ads are on and the device is not Vivo; StartMainInner loads
     * the splash ad into it.
     */
    var frameLayout: SplashADView? = null
    /**
     * Created only on Vivo with ads on, and kept GONE until StartMainInner shows it.
     */
    var customSplashAdView: CustomSplashAdView? = null
    val adControl: AdControl = AdControlImpl()

    /**
     * Starts false, so the first onResume never opens main; only a resume after onStop does.
     */
    @JvmField var wasStopped = false

    override fun getStatusBarColor(): Pair<Boolean, Int> =  Pair(false, 0)

    override fun getBindings(): ActivitySplashBinding {
        return ActivitySplashBinding.inflate(layoutInflater)
    }

    override fun initContent() {
        // The default of 1 means nothing is stored yet, so the dialog shows; a stored value above
        // 1 skips it.
        val privacyDialogCount = SpUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1")
        if (privacyDialogCount as Int <= 1) {
            PrivacyProtocolDialog().apply {
                // Agree stores the consent and starts the ad flow (step 3); disagree finishes (step 4).
                setOnAgree(QuickLaunchAction(this@QuickLaunchActivity, 3))
                setOnDisagree(QuickLaunchAction(this@QuickLaunchActivity, 4))
            }.show(supportFragmentManager, "PrivacyProtocolDialog")
        } else {
            startAdFlow()
        }
    }

    override fun initViews() {
        if (AdConfig.getLoadAd()) {
            if(DeviceUtils.isVivo()) {
                customSplashAdView = CustomSplashAdView(this).apply {
                    // Each device gets only one of the two views, and either one fills the
                    // container, since -1 is MATCH_PARENT.
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                    visibility = View.GONE
                }
                binding.splashContainer.addView(customSplashAdView)
            } else {
                frameLayout = SplashADView(this).apply {
                    layoutParams = FrameLayout.LayoutParams(-1, -1)
                }
                binding.splashContainer.addView(frameLayout)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Android 9以上
        val layoutParams = window.attributes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            com.bytedance.sdk.component.adexpress.widget.QaCore_2.q_fx_17(
                layoutParams,
                if (kotlin.jvm.internal.Qa11_2.isAtLeastR()) {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
                } else {
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                },
            )
        }
        // Lets the splash content draw edge to edge under the system bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        //隐藏状态栏 可重新获取
        WindowCompat.getInsetsController(
            window,
            window.decorView
        ).apply {
            systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            hide(WindowInsetsCompat.Type.systemBars())
        }


        // Preloading runs off the main thread and is cancelled with lifecycleScope when the
        // activity is destroyed.
        lifecycleScope.launch(Dispatchers.Default) {
            PreloadUtils.preloadInBackground()
        }
    }

    override fun onResume() {
        super.onResume()
        // 需要广告且停止过才这样做
        if (AdConfig.getLoadAd() && wasStopped) {
            val privacyDialogCount = SpUtils.getValue(1, "SHOW_PRIVACY_PROTOCOL_1")
            // 仅当已同意隐私协议时
            if (privacyDialogCount as Int > 1 && !isFinishing) {
                openMainWithPathList()
            }
        }
    }

    override fun onBackPressed() {
        // 禁用返回按钮
    }
    // 当Activity不可见时候调用
    override fun onStop() {
        super.onStop()
        wasStopped = true
    }

    fun openMainWithPathList(){
        // The extra may be absent, in which case the null list is passed on as it is.
        val pathList = intent.getStringArrayListExtra("pathList")
        Log.e("yyyyyy", "pathList: $pathList, size: ${pathList?.size}")
        UIManager.startMainActivityWithPathList(this, pathList)
        finish()
        // Called after finish with 0, 0 so that neither screen animates the switch.
        overridePendingTransition(0, 0)
    }

    /**
     * Only onSplashAdFinish sets it; the open-main paths in StartMainInner check it first.
     */
    var startActivity = false // 防止重复启动
    fun startAdFlow() {
        // The SDK is set up here, which is reached only after consent or when consent is already
        // stored, and not in onCreate.
        BaseApplication.initSdk(this)
        // 读取广告设置
        val load = AdConfig.getLoadAd()
        if (load) {
            val loadCsjNumber = SpKeys.LOAD_CSJ_NUMBER
            // Counts launches with ads on. While the count is below 3, Oppo and isRongyao devices
            // turn off CSJ loading and loadList, and Vivo turns off only loadList. For example, a
            // stored 2 is still restricted and is saved as 3, so the next launch is not.
            var ln = SpUtils.getValue(0L, loadCsjNumber)
            if ((ln as Long) <3L) {
                if(DeviceUtils.isOppo() || DeviceUtils.isRongyao()){
                    AdSdk.setLoadCSJ(false)
                    AdSdk.loadList = false
                } else if(DeviceUtils.isVivo()){
                    AdSdk.loadList = false
                }
            }
            val application = Utils.getApp()
            AdSdk.appName = application.getString(R.string.app_name)
            AdSdk.appDesc = application.getString(R.string.app_desc)
            // The prefix ++ increments before saving, so the stored value is one more than the
            // value just read.
            SpUtils.putValue(SpKeys.LOAD_CSJ_NUMBER, ++ln)
            AdSdk.setPersonalizedState(1)
            AdSdk.splashBackground = R.color.color_0F111A
            AdSdk.setUserCustomDialog(true)
        }

        // succeed opens main through StartMainOuter, and failed finishes the activity at most
        // once.
        val succeed = startMain()
        val failed = onSplashAdFinish()
        // Without ads the success path runs at once and AdSdk.init is never called.
        if (!AdConfig.getLoadAd()) {
            succeed()
        } else {
            val extra = hashMapOf("shakable" to "0")
            if(DeviceUtils.isRongyao() || DeviceUtils.isOppo() || DeviceUtils.isVivo()){
                val optimizeInfo = HashMap<String,Boolean>()
                optimizeInfo["hieib"] = false
                AdSdk.setConvOptimizeInfo(optimizeInfo)
            }
            // Both callbacks and adControl are handed to AdSdk.init inside a SplashAdCallback.
            AdSdk.init(extra, SplashAdCallback(succeed, adControl, failed))
        }
    }

    private fun startMain(): () -> Unit {
        return {
            lifecycleScope.launch {
                // Each call starts a new coroutine tied to the activity's lifecycle.
                StartMainOuter(this@QuickLaunchActivity).execute()
            }
        }
    }

    fun onSplashAdFinish(): () -> Unit {
        return {
            // The flag turns repeat calls into no-ops, so finish runs only once.
            if (!startActivity) {
                startActivity = true
                finish()
            }
        }
    }
}
