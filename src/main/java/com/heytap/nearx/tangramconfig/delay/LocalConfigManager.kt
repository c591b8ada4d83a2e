/*
 * Keeps the local config lifecycle for one product. Startup runs in a set order: default config
 * ids are registered with the shared ConfigStateTracker, bundled LocalConfig data is
 * signature-checked and copied to disk by type, then configs on disk are listed and handed to a
 * caller callback. Update requests go through a lazily built ConfigLoader, which exists only when
 * a ConfigParser service is registered; without it the update methods return false. The manager
 * passes itself to the loader as data-load callback and task listener. It sends loaded results
 * back to the loader and sends failures and events to the controller.
 */
package com.heytap.nearx.tangramconfig.delay

import QfTune.Qa24_2
import android.content.Context
import com.heytap.env.TestEnv
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.adapter.ConfigStateTracker
import com.heytap.nearx.tangramconfig.api.ConfigParser
import com.heytap.nearx.tangramconfig.api.DataLoadCallback
import com.heytap.nearx.tangramconfig.api.LocalConfig
import com.heytap.nearx.tangramconfig.bean.ConfigBean
import com.heytap.nearx.tangramconfig.bean.UpdateConfigItem
import com.heytap.nearx.tangramconfig.condition.ConfigCallback
import com.heytap.nearx.tangramconfig.crypto.Decrypter
import com.heytap.nearx.tangramconfig.crypto.DefaultDecrypter
import com.heytap.nearx.tangramconfig.delay.task.AssetConfigCheckTask
import com.heytap.nearx.tangramconfig.delay.task.ConfigRegistry
import com.heytap.nearx.tangramconfig.delay.task.DatabaseCopyTask
import com.heytap.nearx.tangramconfig.delay.task.FileCopyTask
import com.heytap.nearx.tangramconfig.delay.task.ZipCopyTask
import com.heytap.nearx.tangramconfig.net.HttpClient
import com.heytap.nearx.tangramconfig.update.UpdateTask
import com.heytap.nearx.tangramconfig.util.LogUtils
import kotlin.collections.Qa25
import java.util.concurrent.CopyOnWriteArrayList

class LocalConfigManager private constructor(
    private val controller: CloudConfigCtrl,
    private val productId: String,
    private val productType: Int,
    private val dirConfig: ConfigDirManager,
    private val matchConditions: ConfigCallback,
    private var defaultConfigs: List<String>
) : DataLoadCallback<ConfigBean>, ConfigTaskListener {

    /**
     * Shared per-config state: update-key selection reads its ids, asset checks create entries in
     * it, and it is handed to the loader and to every update task.
     */
    val tracker = ConfigStateTracker(this, dirConfig, controller.getLogger())

    /**
     * Built on first access and then reused. It is null when no ConfigParser is registered, so
     * every later loader?. call returns false or does nothing. HttpClient and Decrypter fall back
     * to defaults.
     */
    private val loader: ConfigLoader? by lazy {
        val client =
            controller.getRegisteredService(HttpClient::class.java) ?: HttpClient.defaultClient()
        val parser =
            controller.getRegisteredService(ConfigParser::class.java)
        val decrypter =
            controller.getRegisteredService(Decrypter::class.java)
                ?: DefaultDecrypter()

        if (parser == null) null
        else ConfigLoader(
            BatchUpdateRequester(client, controller, productId, matchConditions),
            dirConfig,
            controller,
            getChecker(),
            client,
            parser,
            decrypter,
            getSignatureKey(),
            this
        )
    }

    /**
     * Lookup handed to AssetConfigCheckTask; it creates a tracker entry for an id not seen before.
     */
    private fun findConfig(configId: String) = tracker.getOrCreateConfigState(configId)

    /**
     * Key for checking the signature of config data; the test environment uses its own key.
     */
    private fun getSignatureKey() =
        if (controller.isBetaEnv()) TestEnv.cloudConfigSignatureKey()
        else "3059301306072a8648ce3d020106082a8648ce3d0301070342000458cb8f2f16eb356643b9bc7b7251091dc62d40bebe6daedc0572f93faaeeaa30d0972756dae4e181a450e195e3c41aecdafdcb9bfef9739427edeb5eec8d39da"

    /**
     * Load local configurations from file, Database
     */
    fun loadLocalConfigs(): List<ConfigBean> {
        logger(
            "start checkout local configFiles and do merge when duplicated.",
            "DataSource"
        )
        // Any exception from listing is reported to the controller and replaced by an empty list.
        // Callers such as loadConfigs therefore still receive a list and still run their callback.
        return try {
            dirConfig.listLocalConfigs()
        } catch (e: Exception) {
            logger("checkUpdateRequest failed, reason is $e", "Request")
            controller.onUnexpectedException(e.message ?: "", e)
            CopyOnWriteArrayList<ConfigBean>()
        }.also { newConfigList ->
            logger(
                "refresh local configs and newConfigList is $newConfigList",
                "DataSource"
            )
        }
    }

    /**
     * Notify when load exception
     */

    @Synchronized
    fun failPendingRequests() {
        // Marks every id the tracker knows as failed, using the fixed arguments 0 and -4 and an
        // IllegalStateException. @Synchronized keeps concurrent calls on this instance from
        // interleaving.
        tracker.getConfigIds().forEach {
            tracker.onConfigLoadFailed(
                0,
                it,
                -4,
                IllegalStateException(
                    "request configs failed [timeInterval or network Useless] when checking update.."
                )
            )
        }
    }

    /**
     * 返回config checker
     */
    fun getChecker(): ConfigStateTracker {
        return tracker
    }

    /**
     * 检查当前更新
     */
    fun checkUpdateForKeys(
        context: Context, keyList: List<String>, viaExpired: Boolean = true
    ): Boolean {
        // Returns false at once when the update checker refuses. Otherwise it combines
        // defaultConfigs, tracker ids and keyList through Qa25.q_snd_59, and an empty result gives
        // false with no request. Unlike tryUpdateForKeys, it passes false as the last loader
        // argument and reports nothing on empty.
        return controller.getUpdateChecker().canUpdate().let {
            if (!it) false
            else {
                val mayForceUpdate =
                    Qa25.q_snd_59(defaultConfigs, Qa25.q_snd_59(tracker.getConfigIds(), keyList))
                if (mayForceUpdate.isNotEmpty()) {
                    loader?.requestUpdate(context, productId, Qa25.q_snd_41(mayForceUpdate), viaExpired, false) ?: false
                } else {
                    false
                }
            }
        }
    }

    /**
     * The !! operators throw NullPointerException if the item lacks config_code, type or version.
     * Log lines from the task go out under the "TASK" tag.
     */
    override fun createUpdateTask(configItem: UpdateConfigItem) = UpdateTask.create(
        productType,
        productId,
        configItem.config_code!!,
        configItem.type!!,
        configItem.version!!,
        matchConditions.getConditions(),
        matchConditions.getExtraConditions(),
        controller,
        tracker
    ) { log ->
        logger(log, "TASK")
    }

    /**
     * Each entry is verified by AssetConfigCheckTask against the signature key. A passing entry is
     * copied to disk and its bean collected, while a failing check is only logged. An exception on
     * one entry is reported to the controller and the loop moves on to the next.
     */
    private fun unzipLocalConfigs(context: Context, list: List<LocalConfig>) = CopyOnWriteArrayList<ConfigBean>()
        .apply {
            list.forEach {
                try {
                    val localFileData = it.data
                    localFileData.inputStream().let { inputStream ->
                        AssetConfigCheckTask(
                            dirConfig, inputStream, getSignatureKey()
                        ) { configId ->
                            findConfig(configId)
                        }.execute().let { configFile ->
                            if (configFile.isSuccess) {
                                // configType 1 copies into the database dir, 2 into the file dir
                                // and 3 into the zip dir. Any other value copies nothing.
                                when (configFile.configBean!!.configType) {
                                    1 -> {
                                        logger(
                                            "Local unzip ConfigItem[${configFile.configBean?.configId}] and copy to database dir: $configFile",
                                            "Asset"
                                        )
                                        DatabaseCopyTask(dirConfig, configFile, null)
                                            .execute()
                                    }
                                    2 -> {
                                        logger(
                                            "Local unzip ConfigItem[${configFile.configBean?.configId}] and copy to file dir: $configFile",
                                            "Asset"
                                        )

                                        FileCopyTask(dirConfig, configFile, null)
                                            .execute()
                                    }
                                    3 -> {
                                        logger(
                                            "Local unzip ConfigItem[${configFile.configBean?.configId}] and copy to ZipFile dir: $configFile",
                                            "Asset"
                                        )

                                        ZipCopyTask(dirConfig, configFile, null)
                                            .execute()
                                    }
                                }
                                // Reached for every successful check, including a configType that
                                // matched no branch above.
                                add(configFile.configBean!!)
                            } else {
                                logger(
                                    "Local ConfigItem[${configFile.configBean?.configId}] ,$configFile taskName:LocalSourceCloudTask checkFileFailed",
                                    "Asset"
                                )
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger(
                        "copy default assetConfigs failed: $e",
                        "Asset"
                    )
                    controller.onUnexpectedException(e.message ?: "copy default assetConfigs failed: ", e)
                }
            }
        }

    /**
     * Forwards to the controller unchanged.
     */
    override fun logEvent(context: Context, categoryId: String, eventId: String, map: Map<String, String>) {
        controller.recordCustomEvent(context, categoryId, eventId, map)
    }

    /**
     * Acts only when the directory holds no version above 0 for configId and ConfigRegistry does
     * not contain it. With viaExpired false, the config fails at once with -4. Otherwise the
     * update is skipped when local config is enabled and the product version is non-zero, and
     * forced through the controller in every other case.
     */
    fun preloadIfNotExists(context: Context, configId: String, viaExpired: Boolean) {
        if (dirConfig.getConfigVersion(configId) <= 0 &&
            !ConfigRegistry.instance().contains(configId)
        ) {
            if (!viaExpired) {
                tracker.onConfigLoadFailed(
                    0,
                    configId,
                    -4,
                    IllegalStateException("request configs failed [timeInterval or network Useless] when checking update..")
                )
            } else {
                if (controller.isLocalConfigEnabled() && dirConfig.getProductVersion() != 0) {
                    LogUtils.debug(
                        "preloadIfConfigUnExists", "不进行请求更新"
                    )
                } else controller.forceUpdate(false, Qa24_2.q_fx_t(configId))
            }
        }
    }

    /**
     * Local configuration file and default configuration files are copied
     * @param context context
     * @param localConfigs AssetConfigs
     */
    fun loadConfigs(
        context: Context,
        localConfigs: List<LocalConfig>,
        defaultConfigs: List<String>,
        callback: (List<ConfigBean>, () -> Unit) -> Unit
    ) {
        // 1.注册默认配置
        tracker.onConfigBuilt(defaultConfigs)
        // 2.asset 缓存文件放到磁盘中并加载
        unzipLocalConfigs(context, localConfigs)
            .also(tracker::onHardCodeLoaded)
        // 3.config文件目录进行加载

        loadLocalConfigs().also {
            // The second argument lets the caller decide when the tracker is told these configs
            // came from the cache. Nothing is reported until the caller invokes it.
            callback(it) { getChecker().onCacheConfigLoaded(it) }
        }
    }

    override fun onConfigLoaded(result: ConfigBean) {
        // Does nothing when the loader is null.
        loader?.notifyConfigLoaded(result.configId, result.configType, result.version)
    }

    /**
     * any.toString() turns a null argument into the text "null" rather than failing.
     */
    private fun logger(any: Any?, tag: String = "DataSource") {
        controller.getLogger().debug(tag, any.toString())
    }

    /**
     * Passes the values straight to the controller, in the order status, configId, errorCode.
     */
    fun setConfigStatus(configId: String, status: Int, errorCode: Int) {
        controller.onConfigChecked(status, configId, errorCode)
    }

    /**
     * Only logs the failure; no tracker state changes here.
     */
    override fun onConfigLoadFailed(t: Throwable) {
        logger("on config Data loaded failure: $t")
    }

    /**
     * Only registers the ids with the tracker. The constructor's defaultConfigs list, which key
     * selection reads, stays as given.
     */
    fun setDefaultConfigs(configList: List<String>) {
        tracker.onConfigBuilt(configList)
    }

    /**
     * Does not consult the update checker, unlike checkUpdateForKeys.
     */
    fun tryUpdateForKeys(context: Context, keyList: List<String>, viaExpired: Boolean = true): Boolean =
        Qa25.q_snd_59(defaultConfigs, Qa25.q_snd_59(tracker.getConfigIds(), keyList)).let {
            if (it.isEmpty()) {
                // The return inside let leaves tryUpdateForKeys itself, after reporting code 100.
                controller.reportNoUpdate(100)
                return false
            }
            // False when no loader exists.
            loader?.requestUpdate(context, productId, Qa25.q_snd_41(it), viaExpired) ?: false
        }

    /**
     * Forwards to the controller unchanged.
     */
    override fun onUnexpectedException(msg: String, throwable: Throwable) {
        controller.onUnexpectedException(msg, throwable)
    }

    companion object {
        /**
         * The only way to build an instance, because the constructor is private.
         */
        fun create(
            controller: CloudConfigCtrl,
            productId: String,
            productType: Int,
            dirConfig: ConfigDirManager,
            matchConditions: ConfigCallback,
            defaultConfigs: List<String>
        ) = LocalConfigManager(
            controller,
            productId,
            productType,
            dirConfig,
            matchConditions,
            defaultConfigs
        )
    }
}
