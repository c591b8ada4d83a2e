/*
 * Builds and runs one cloud configuration instance per product and instance key. Builder.build
 * gathers device settings, services and data sources, then either reuses a live instance from a
 * weakly held map or constructs a new one and starts initialization off the main thread.
 * Initialization wires the registered services into the helpers and has the data source manager
 * load local configs. Its callback then decides whether to request an update, load local configs,
 * or both. Update requests go through forceUpdate, which either calls the data source manager at
 * once or queues a delayed message on a private HandlerThread; MessageCallback runs that queued
 * request later. Config ids are mapped to EntityProvider objects that observe their trace state,
 * and lastCheckTime, shared by every update path, throttles repeated requests.
 */
package com.heytap.nearx.tangramconfig

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.text.TextUtils

import com.heytap.common.LogLevel
import com.heytap.common.Logger2
import com.heytap.nearx.tangramconfig.anotation.AnnotationParser
import com.heytap.nearx.tangramconfig.api.ApiEnv
import com.heytap.nearx.tangramconfig.api.AreaEndpoint
import com.heytap.nearx.tangramconfig.api.CallAdapter
import com.heytap.nearx.tangramconfig.api.ConfigApi
import com.heytap.nearx.tangramconfig.api.ConfigUrlProvider
import com.heytap.nearx.tangramconfig.api.DataSource
import com.heytap.nearx.tangramconfig.api.DefaultStatisticHandler
import com.heytap.nearx.tangramconfig.api.DeviceInfoPolicy
import com.heytap.nearx.tangramconfig.adapter.EntityConverter
import com.heytap.nearx.tangramconfig.api.EntityProvider
import com.heytap.nearx.tangramconfig.api.ExceptionHandler
import com.heytap.nearx.tangramconfig.api.StatisticHandler
import com.heytap.nearx.tangramconfig.api.UpdateListener
import com.heytap.nearx.tangramconfig.bean.CheckResult
import com.heytap.nearx.tangramconfig.bean.CheckState
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.bean.StateCodes
import com.heytap.nearx.tangramconfig.delay.ConfigDirManager
import com.heytap.nearx.tangramconfig.delay.IntervalDelayManager
import com.heytap.nearx.tangramconfig.delay.LocalConfigManager
import com.heytap.nearx.tangramconfig.device.AppParams
import com.heytap.nearx.tangramconfig.device.ConfigCallback
import com.heytap.nearx.tangramconfig.device.DeviceInfo
import com.heytap.nearx.tangramconfig.device.InstanceKey
import com.heytap.nearx.tangramconfig.adapter.BaseConfigAdapter
import com.heytap.nearx.tangramconfig.impl.ConfigType1Provider
import com.heytap.nearx.tangramconfig.impl.ConfigType2Provider
import com.heytap.nearx.tangramconfig.impl.ConfigType3Provider
import com.heytap.nearx.tangramconfig.impl.DefaultConverters
import com.heytap.nearx.tangramconfig.adapter.DynamicAreaHostAdapter
import com.heytap.nearx.tangramconfig.adapter.UpdateNotifier
import com.heytap.nearx.tangramconfig.kit.ResultCallback
import com.heytap.nearx.tangramconfig.local.LocalConfigLoader
import com.heytap.nearx.tangramconfig.net.HttpClient
import com.heytap.nearx.tangramconfig.net.NetworkCallback
import com.heytap.nearx.tangramconfig.proxy.ParameterHandler
import com.heytap.nearx.tangramconfig.proxy.ServiceProxy
import com.heytap.nearx.tangramconfig.retry.DefaultRetryPolicy
import com.heytap.nearx.tangramconfig.retry.RetryPolicy
import com.heytap.nearx.tangramconfig.stat.SdkVersionRecorder
import com.heytap.nearx.tangramconfig.support.ContextHolder
import com.heytap.nearx.tangramconfig.task.TaskScheduler
import com.heytap.nearx.tangramconfig.update.UpdateChecker
import com.heytap.nearx.tangramconfig.util.ConfigStrings
import com.heytap.nearx.tangramconfig.util.DebugUtil
import com.heytap.nearx.tangramconfig.util.DeviceIdUtil
import com.heytap.nearx.tangramconfig.util.LogUtil
import com.heytap.nearx.tangramconfig.util.RegionHelper
import com.heytap.nearx.tangramconfig.util.SimInfoReader
import com.heytap.nearx.tangramconfig.util.SystemPropUtil

import java.io.IOException
import java.lang.ref.WeakReference
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The constructor is private, so instances come only from Builder.build. That call passes its
 * values by position: debuggable becomes fireUntilFetched, encrypted becomes cacheEnabled,
 * cacheOnly becomes localConfigEnabled, autoLoad becomes initialCheckEnabled and lastCheckKey
 * becomes region.
 */
class CloudConfigCtrl private constructor(
    private val context: Context,
    private val env: ServerEnv,
    private val logger: Logger2,
    maxRetries: Int,
    private val dataProviderFactory: EntityProvider.Factory<*>,
    private val entityConverterFactory: EntityConverter.ConverterFactory,
    private val entityAdaptFactories: MutableList<CallAdapter.Factory>,
    private val sources: MutableList<DataSource>,
    private val serviceClasses: List<Class<*>>,
    private val productId: String,
    suffix: String,
    private var settings: ConfigCallback,
    private val secondarySettings: ConfigCallback,
    private val fireUntilFetched: Boolean,
    private val cacheEnabled: Boolean,
    deviceId: String,
    private var localConfigEnabled: Boolean,
    private var initialCheckEnabled: Boolean,
    private val networkPolicy: DeviceInfoPolicy,
    private val region: String,
    configKeys: List<String>,
) : ConfigApi {

    companion object {
        /**
         * Lives in the companion, so every instance shares this threshold. isUpdateIntervalElapsed
         * compares it against elapsed milliseconds, and its warning prints the value divided by
         * 1000 as seconds.
         */
        private var updateIntervalMs = 0x15F90

        /**
         * The map is created on the first getInstances call. Values are weak references, so a
         * collected instance leaves its key with a null referent; build treats that as absent and
         * overwrites the entry.
         */
        private val instancesHolder = lazy { ConcurrentHashMap<InstanceKey, WeakReference<CloudConfigCtrl>>() }

        fun getInstances(): ConcurrentHashMap<InstanceKey, WeakReference<CloudConfigCtrl>> {
            return instancesHolder.value
        }
    }

    /**
     * Holds one default factory. getConverter walks this list in order and takes the first factory
     * that returns a converter.
     */
    private val converters: List<EntityConverter.Factory>? = listOf(DefaultConverters.converterFactory())
    private val serviceProxy = ServiceProxy(this)
    private val serviceRegistry = ServiceRegistry()
    /**
     * Provider per config id, written by acceptConfigFile. onConfigChecked reads it to decide
     * whether a provider of the right class already exists.
     */
    private val configInstances = ConcurrentHashMap<String, EntityProvider<*>>()
    /**
     * Stores the configType that create() was given for each id, and the first value written for
     * an id is kept. getCachedVersion and acceptConfigFile both read it.
     */
    private val configVersions = ConcurrentHashMap<String, Int>()
    /**
     * Built from the same settings, logger and product id as the rest of the instance. It is
     * passed on to updateChecker and localConfigLoader, so all three share one store.
     */
    private val configStore = ConfigDirManager(
        context, env, productId, suffix, settings, logger, cacheEnabled, deviceId, secondarySettings
    )
    /**
     * The central loader and updater of configs. maxRetries comes from the Builder, where it
     * defaults to 100.
     */
    private val dataSourceManager = LocalConfigManager.create(this, productId, maxRetries, configStore, settings, configKeys)
    /**
     * Set to the current time after a successful update request, and also just before an
     * update-checker check. checkUpdate and forceUpdate compare it with a 120000 ms window, and
     * isUpdateIntervalElapsed compares it with updateIntervalMs.
     */
    private var lastCheckTime: Long = 0L
    private val initialized = AtomicBoolean(false)
    private var fetching = false
    /**
     * Guards the lazy creation of delayThread and delayHandler in forceUpdate, so concurrent
     * callers cannot start two threads.
     */
    private val lock: Any = Any()
    private var delayHandler: Handler? = null
    private var delayThread: HandlerThread? = null
    /**
     * These two keys are passed, together with the region, to delayStrategy.init in initCore.
     */
    private val intervalParameterKey = "$productId-intervalParameter"
    private val lastCheckUpdateKey = "$productId-lastCheckUpdateTime"
    private val delayStrategy = IntervalDelayManager(this)
    /**
     * Becomes true when forceUpdate queues a delayed request. It is cleared when the delayed or
     * initial update fails, so a later call may queue again.
     */
    var requestPending: AtomicBoolean = AtomicBoolean(false)
    private val pendingConfigIds: MutableList<String> = CopyOnWriteArrayList()
    /**
     * Every non-empty id passed to create(), each added at most once. forceUpdate prepends these
     * ids when it looks for configs that have never been fetched.
     */
    private val registeredConfigIds: MutableList<String> = CopyOnWriteArrayList()
    private val updateChecker = UpdateChecker(this, configStore)
    private val localConfigLoader = LocalConfigLoader(this, configStore)
    private val configNotifier = UpdateNotifier(this)

    /**
     * An id never passed to create() yields 0.
     */
    fun getCachedVersion(configCode: String): Int {
        return if (configVersions.containsKey(configCode)) {
            configVersions[configCode]!!
        } else {
            0
        }
    }

    fun getProductId(): String {
        return productId
    }

    fun getContext(): Context {
        return context
    }

    fun getEnv(): ServerEnv {
        return env
    }

    fun isLocalConfigEnabled(): Boolean {
        return localConfigEnabled
    }

    fun getDataSourceManager(): LocalConfigManager {
        return dataSourceManager
    }

    fun isFireUntilFetched(): Boolean {
        return fireUntilFetched
    }

    fun getLogger(): Logger2 {
        return logger
    }

    fun getNetworkPolicy(): DeviceInfoPolicy {
        return networkPolicy
    }

    fun getDelayStrategy(): IntervalDelayManager {
        return delayStrategy
    }

    fun getUpdateChecker(): UpdateChecker {
        return updateChecker
    }

    fun getConfigNotifier(): UpdateNotifier {
        return configNotifier
    }

    /**
     * Returns a copy, so callers cannot change the registered list.
     */
    fun getRegisteredConfigIds(): List<String> {
        return registeredConfigIds.toMutableList()
    }

    /**
     * Pairs the product id with the product version currently held in configStore.
     */
    override fun getProductInfo(): Pair<String, Int> {
        return Pair(productId, configStore.productVersion())
    }

    fun isInitialized(): Boolean {
        return initialized.get()
    }

    override fun isBetaEnv(): Boolean {
        return env.isDebug()
    }

    fun getRegionCode(): String {
        return settings.regionCode()
    }

    /**
     * On the main thread the whole sequence moves to TaskScheduler; otherwise it runs inline on
     * the caller's thread. In both branches configStore.prepare() runs before initCore, which
     * reads productVersion from the store.
     */
    private fun startInit() {
        if (ConfigStrings.isMainThread()) {
            TaskScheduler.execute {
                this.configStore.prepare()
                LogUtil.log("CloudConfigCtrl", " running Main Thread")
                this.initCore()
            }
        } else {
            this.configStore.prepare()
            LogUtil.log("CloudConfigCtrl", "running IO Thread")
            this.initCore()
        }
    }

    /**
     * Runs these steps in order. It sets up the region, initializes the delay strategy with the
     * stored keys, starts the update checker, and hands the registered ConfigUrlProvider,
     * RetryPolicy and UpdateListener their setup. These come from getService, so build must
     * register them before startInit.
     */
    private fun initCore() {
        RegionHelper.setup(this.context, this.settings.countryCode())
        this.delayStrategy.init(this.initialCheckEnabled, this.intervalParameterKey, this.lastCheckUpdateKey, this.region)
        this.updateChecker.start()
        this.getService(ConfigUrlProvider::class.java)?.attach(this)

        SdkVersionRecorder.record(this.context, "unspecified")
        this.getService(RetryPolicy::class.java)?.init(this, context, settings.retryConfig())

        this.getService(UpdateListener::class.java)?.let {
            this.configNotifier.setUpdateListener(it)
        }

        // Turns each service class into its config id through serviceProxy, and these ids seed the
        // data source manager.
        val configIds = this.serviceClasses.map {
            this.configInfo(it).first
        }
        // Runs once local loading has a result. Unless fireUntilFetched is set, the instance is
        // marked initialized before stateListener fires; otherwise it is marked only in the
        // branches below that call compareAndSet.
        this.dataSourceManager.init(this.context, this.sources, configIds) { _, stateListener ->
            if (!isFireUntilFetched()) {
                initialized.set(true)
            }
            stateListener.invoke()
            //检测是否需要初始化更新
            if (isNetworkAvailable()) {
                // Network on, local configs enabled and a stored product version: nothing is
                // requested unless the update checker is active.
                if (isLocalConfigEnabled() && this.configStore.productVersion() != 0) {
                    this.getLogger().debug("InitCheckUpdate", "本地存在配置并且已有网关，初始化不进行请求更新")
                    if (this.getUpdateChecker().isActive()) {
                        requestUpdate(false)
                    }
                } else {
                    this.getLogger().debug("InitCheckUpdate", "初始化进行请求更新")

                    // Network on and no stored product version: an update is requested right away.
                    // Example: local disabled and productVersion 5 skips this branch and goes to
                    // forceUpdate.
                    if (this.configStore.productVersion() == 0) {
                        this.getLogger().debug("InitCheckUpdate", "本地无缓存，初始化进行请求更新")
                        requestUpdate(false)
                    } else {
                        // When forceUpdate fails, requestPending is cleared so later calls can
                        // queue again, and local configs are loaded as a fallback.
                        val updated = forceUpdate(false)

                        this.initialized.compareAndSet(false, true)
                        if (!updated) this.requestPending.set(false)

                        logInfo(
                            "on ConfigInstance initialized , net checkUpdating ${
                                if (updated) {
                                    "success"
                                } else {
                                    "failed"
                                }
                            }, and fireUntilFetched[${isFireUntilFetched()}]\n"
                        )
                        if (!updated) {
                            this.getDataSourceManager().loadLocalConfigs()
                        }
                    }
                }
            } else {
                // No network: the instance is marked initialized, then either the active update
                // checker requests or local configs are loaded.
                this.initialized.compareAndSet(false, true)
                if (this.getUpdateChecker().isActive()) {
                    requestUpdate(false)
                } else {
                    this.getDataSourceManager().loadLocalConfigs()
                }
            }
        }
    }

    /**
     * False when no NetworkCallback is registered. build always registers one, either the default
     * or one set on the builder.
     */
    fun isNetworkAvailable(): Boolean {
        val callback = this.getService(NetworkCallback::class.java)

        return (callback != null) && callback.isNetworkAvailable()
    }

    override fun checkUpdateDefault(): Boolean {
        return this.checkUpdateForKeys(false)
    }

    /**
     * Reads the first property and falls back to the second when the first is null or empty. It
     * returns "" when both are missing, so the result is never null.
     */
    fun getRomVersion(): String? {
        val props = SystemPropUtil

        var version = props.get("ro.build.version.oplusrom")
        if (version == null || version.isEmpty()) {
            version = props.get("ro.build.version.opporom")
        }
        return version ?: ""
    }

    /**
     * Does nothing before initialization. The last argument is true when either the network or the
     * update checker can deliver data.
     */
    fun refreshConfig(configId: String) {
        if (!this.initialized.get()) {
            return
        }
        this.dataSourceManager.refreshConfig(
            this.context, configId, this.isNetworkAvailable() || this.updateChecker.isActive()
        )
    }

    /**
     * The state object for the id comes from the data source manager's state listener.
     */
    fun trace(configId: String): ConfigState {
        return dataSourceManager.stateListener.trace(configId)
    }

    /**
     * JvmName renames the method for Java callers. It returns the config id and type that
     * serviceProxy parses from the service class.
     */
    @JvmName("innerConfigInfo")
    fun configInfo(service: Class<*>): Pair<String, Int> {
        return serviceProxy.configInfo(service)
    }

    /**
     * Any null message or tag is logged as the text "null", because both go through toString.
     */
    private fun logInfo(message: Any?, tag: String? = "CloudConfig") {
        this.logger.debug(tag.toString(), message.toString())
    }

    private fun logWarn(message: Any?, tag: String?) {
        this.logger.warn(tag.toString(), message.toString())
    }

    /**
     * Logs at warn level under a fixed tag. verifyExistingInstance uses it to report conflicting
     * builder settings.
     */
    private fun logDebugMessage(message: String) {
        this.logger.warn("CloudConfig", message)
    }

    /**
     * Checks with a new empty key list. lastCheckTime moves forward only when the check reports
     * success.
     */
    private fun requestUpdate(force: Boolean): Boolean {
        val updated = this.dataSourceManager.checkUpdate(this.context, CopyOnWriteArrayList())
        if (updated) {
            lastCheckTime = System.currentTimeMillis()
        }
        return updated
    }

    fun setCountryCode(countryCode: String) {
        settings.updateCountryCode(countryCode)
    }

    /**
     * True once more than updateIntervalMs has passed since lastCheckTime. Otherwise it logs a
     * warning and returns false.
     */
    private fun isUpdateIntervalElapsed(): Boolean {
        if (System.currentTimeMillis() - lastCheckTime > updateIntervalMs) {
            return true
        }
        logWarn(
            "you has already requested in last ${updateIntervalMs / 1000} seconds [Gateway version checker] form Gateway",
            "Update($productId)"
        )
        return false
    }

    /**
     * Returns true when force is set or more than 120000 ms have passed since lastCheckTime.
     * Example: a check 10 s ago with force false logs the warning and returns false.
     */
    private fun checkUpdate(force: Boolean): Boolean {
        if (System.currentTimeMillis() - this.lastCheckTime <= 120000L && !force) {
            this.logWarn("you has already requested in last 120 seconds from CheckUpdate", "Update($productId)")
            return false
        }
        return true
    }

    /**
     * Services are looked up by their class key in serviceRegistry. The result is null when
     * nothing is registered for that key.
     */
    override fun <T> getService(clazz: Class<T>): T? {
        return this.serviceRegistry.get(clazz)
    }

    override fun <T> registerService(clazz: Class<T>, service: T) {
        this.serviceRegistry.register(clazz, service)
    }

    override fun <T> createService(service: Class<T>): T {
        return this.serviceProxy.createService(service)
    }

    /**
     * A non-empty id is recorded once and bound to the service; an empty id is only logged as an
     * error. The proxy is still created in both cases.
     */
    fun <T> create(service: Class<T>, configId: String, configType: Int): T {
        if (configId.isNotEmpty()) {
            if (!registeredConfigIds.contains(configId)) {
                registeredConfigIds.add(configId)
            }
            serviceProxy.bindConfig(service, configId, configType)
        } else {
            logger.error("Create", "create方法中配置项config_code 参数没有设置，请检查设置...")
        }
        if (!configVersions.containsKey(configId)) {
            configVersions[configId] = configType
        }
        return serviceProxy.createService(service, configId, configType)
    }

    /**
     * Delegates parameter parsing for a service method's argument to serviceProxy.
     */
    fun <H> parameterHandler(
        method: Method,
        index: Int,
        type: Type,
        annotations: Array<Annotation>,
        annotation: Annotation,
    ): ParameterHandler<H>? {
        return serviceProxy.parseParameterHandler(method, index, type, annotations, annotation)
    }

    /**
     * Appends to the same list object the Builder passed into the constructor.
     */
    fun addSource(iSource: DataSource): CloudConfigCtrl {
        sources.add(iSource)
        return this
    }

    fun registerAnnotationParser(annotationParser: AnnotationParser) {
        serviceProxy.registerAnnotationParser(annotationParser)
    }

    fun getCallAdapter(returnType: Type, annotations: Array<Annotation>): CallAdapter<*, *> {
        return this.getCallAdapter(null, returnType, annotations)
    }

    /**
     * Searches the factories after skipPast. indexOf(null) is -1, so a null skipPast starts at 0.
     * Example: skipPast at index 1 starts the search at index 2, and on failure factories 0 and 1
     * appear under "Skipped". If no factory returns an adapter it throws IllegalArgumentException
     * listing every factory class.
     */
    private fun getCallAdapter(
        skipPast: CallAdapter.Factory?,
        returnType: Type?,
        annotations: Array<Annotation>?,
    ): CallAdapter<*, *> {
        require(returnType != null) { "returnType == null" }
        require(annotations != null) { "annotations == null" }

        val start = entityAdaptFactories.indexOf(skipPast) + 1
        for (i in start until entityAdaptFactories.size) {
            val adapter = entityAdaptFactories[i].get(returnType, annotations, this)
            if (adapter != null) {
                return adapter
            }
        }
        val builder = StringBuilder("Could not locate call adapter for ")
            .append(returnType)
            .append(".\n")
        if (skipPast != null) {
            builder.append("  Skipped:")
            for (i in 0 until start) {
                builder.append("\n   * ").append(entityAdaptFactories[i].javaClass.name)
            }
            builder.append('\n')
        }
        builder.append("  Tried:")
        for (i in start until entityAdaptFactories.size) {
            builder.append("\n   * ").append(entityAdaptFactories[i].javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    fun <In, Out> getConverter(inType: Type, outType: Type): EntityConverter<In, Out>? {
        return this.getConverter(null, inType, outType)
    }

    /**
     * Works like getCallAdapter, but over converters and keyed by both input and output types. The
     * first non-null converter is returned, cast to the requested type parameters.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <In, Out> getConverter(
        skipPast: EntityConverter.Factory?,
        inType: Type,
        outType: Type,
    ): EntityConverter<In, Out> {
        val start = converters!!.indexOf(skipPast) + 1
        for (i in start until converters.size) {
            val converter = converters[i].create(this, inType, outType)
            if (converter != null) {
                return converter as EntityConverter<In, Out>
            }
        }
        val builder = StringBuilder("Could not locate converter from ")
            .append(inType)
            .append(" to ")
            .append(outType)
            .append(".\n")
        if (skipPast != null) {
            builder.append("  Skipped:")
            for (i in 0 until start) {
                builder.append("\n   * ").append(converters[i].javaClass.name)
            }
            builder.append('\n')
        }
        builder.append("  Tried:")
        for (i in start until converters.size) {
            builder.append("\n   * ").append(converters[i].javaClass.name)
        }
        throw IllegalArgumentException(builder.toString())
    }

    /**
     * lastCheckTime moves forward only when the data source manager reports success. forceUpdate
     * and MessageCallback both send their requests through here.
     */
    private fun updateConfigs(keyList: List<String>): Boolean {
        val updated = dataSourceManager.checkUpdate(context, keyList)
        if (updated) {
            lastCheckTime = System.currentTimeMillis()
        }
        return updated
    }

    /**
     * Passes the key list straight to the data source manager and does not touch lastCheckTime.
     */
    fun checkKeysUpdate(keyList: List<String>): Boolean {
        return dataSourceManager.checkKeysUpdate(context, keyList)
    }

    /**
     * Reports the given state code with a fixed "noneedupdate" result. In this file callers use 1
     * when a check starts and 100 when a request is refused.
     */
    fun reportNoUpdate(code: Int) {
        configNotifier.onStateChanged(CheckState(code), CheckResult("noneedupdate", -1, 0, 0, 0))
    }

    /**
     * Reads as ((no network and inactive checker) or throttled) and not fetching. When the first
     * part is true, checkUpdate is skipped along with its warning. Example: network off, checker
     * inactive and fetching false reports 100 and returns false; network on with the last check
     * 200 s ago reaches forceUpdate.
     */
    fun checkUpdateForKeys(force: Boolean): Boolean {
        this.reportNoUpdate(1)
        if ((!this.isNetworkAvailable() && !this.updateChecker.isActive() || !this.checkUpdate(force)) && !this.fetching) {
            this.reportNoUpdate(100)
            return false
        }
        return this.forceUpdate(force)
    }

    /**
     * JvmName renames the method for Java callers. It returns whether a request succeeded or was
     * queued.
     */
    @JvmName("innerForceUpdate")
    fun forceUpdate(force: Boolean, keyList: List<String> = CopyOnWriteArrayList()): Boolean {
        // The merged list of pending, registered and given ids is used only to find configs never
        // fetched. The request itself still uses keyList.
        var list: List<String> = keyList
        // stays true unless some config has never been fetched
        var needDiscrete = true
        // Any exception thrown while scanning is swallowed, and needDiscrete keeps the value it
        // had at that point.
        try {
            if (this.registeredConfigIds.isNotEmpty()) {
                list = this.registeredConfigIds.toMutableList() + keyList
            }
            if (this.pendingConfigIds.isNotEmpty()) {
                list = this.pendingConfigIds.toMutableList() + list
            }
            if (list.isNotEmpty()) {
                for (configId in list) {
                    // configVersion returns the Int.MIN_VALUE default for an id the store has
                    // never held, and one such id is enough to skip the delay.
                    if (!TextUtils.isEmpty(configId) &&
                        configStore.configVersion(configId, Int.MIN_VALUE) == Int.MIN_VALUE
                    ) {
                        logger.debug("CloudConfig", "说明存在未拉取过的配置,不需要离散")
                        needDiscrete = false
                        break
                    }
                }
            }
        } catch (e: Throwable) {
        }

        // The delay applies only to a request that is not forced, when not fetching, with the
        // checker inactive and every config already fetched; anything else goes straight to
        // updateConfigs.
        if (!force && !fetching && !this.updateChecker.isActive() && needDiscrete) {
            // With the interval turned off, the request is sent at once.
            if (!this.delayStrategy.isIntervalEnabled()) {
                return this.updateConfigs(keyList)
            }
            // When canDelay is false, the code falls through to report state 100 and return false.
            if (this.delayStrategy.canDelay()) {
                try {
                    synchronized(this.lock) {
                        // The thread and handler are created once and then reused by later calls.
                        // The thread name joins the product id and the creation time.
                        if (this.delayHandler == null) {
                            if (this.delayThread == null) {
                                this.delayThread = HandlerThread("${this.productId}_dd_${System.currentTimeMillis()}")
                                logger.debug("Delay", "state : " + this.delayThread!!.state)
                                this.delayThread!!.start()
                            }
                            logger.debug("Delay", "state : " + this.delayThread!!.state)
                            logger.debug("Delay", "live : " + this.delayThread!!.isAlive)
                            logger.debug("Delay", "looper : " + this.delayThread!!.looper)

                            // HandlerThread.getLooper waits until a started thread's looper is
                            // ready, so a live thread normally yields a looper here.
                            if (this.delayThread!!.isAlive && this.delayThread!!.looper != null) {
                                this.delayHandler = Handler(this.delayThread!!.looper, MessageCallback(this))
                            } else {
                                // When the thread failed, the request goes out at once and the
                                // thread is torn down. The method returns false even when that
                                // update succeeded.
                                logger.debug("Delay", "创建离散线程不成功")
                                this.updateConfigs(keyList)
                                if (this.delayThread != null) {
                                    this.delayThread!!.quitSafely()
                                    this.delayThread = null
                                }
                                if (this.delayHandler != null) {
                                    this.delayHandler = null
                                }
                                return false
                            }
                        }
                    }
                    // Guards against a missing handler after the block: the request is sent
                    // directly and any thread is stopped.
                    if (this.delayHandler == null) {
                        logger.debug("Delay", "没有准备好离散，直接发送请求")
                        this.updateConfigs(keyList)
                        if (this.delayThread != null) {
                            this.delayThread!!.quitSafely()
                            this.delayThread = null
                        }
                        return false
                    }
                } catch (e: Throwable) {
                    logger.error("Delay", "离散线程异常", e)
                }

                // Only one delayed message with what = 1 can be queued at a time. While one waits,
                // calls log and report state 100.
                if (!this.delayHandler!!.hasMessages(1)) {
                    val currentTime = System.currentTimeMillis()
                    // A message is queued when no request is pending, or when the last check was
                    // more than 120000 ms ago. Example: pending true and last check 30 s ago logs
                    // and returns false. A true result means the request was queued, not done.
                    if (this.requestPending.compareAndSet(false, true) || currentTime - this.lastCheckTime > 120000L) {
                        val msg = this.delayHandler?.obtainMessage()
                        if (msg != null) {
                            msg.what = 1
                            msg.obj = keyList
                            // The delay length comes from the strategy, and MessageCallback runs
                            // the request when it fires.
                            val delay = this.delayStrategy.delayTime()
                            this.delayHandler?.sendMessageDelayed(msg, delay)
                        }
                        return true
                    }
                    logger.debug("Delay", "当前有任务尚未完成，请稍后重试。")
                } else {
                    logger.debug("Delay", "正在延迟期间，请稍后重试。")
                }
            }
            this.reportNoUpdate(100)
            return false
        }

        // Forced, fetching, active-checker or never-fetched cases all go straight to the data
        // source manager.
        return this.updateConfigs(keyList)
    }

    /**
     * Synchronized on the instance. The test reads as (network and interval elapsed) or active
     * checker, so the interval is checked, and its warning logged, only when the network is up.
     * Only a version above the stored product version triggers work; example: stored 3 and
     * notified 3 does nothing.
     */
    @Synchronized
    override fun onUpdateNotified(newVersion: Int) {
        this.logInfo("notify Update :productId $productId, new version $newVersion")
        if (isNetworkAvailable() && this.isUpdateIntervalElapsed() || updateChecker.isActive()) {
            if (newVersion > this.configStore.productVersion()) {
                // With the checker active, lastCheckTime is set first. forceUpdate runs only if
                // the checker returns a non-empty result.
                if (this.updateChecker.isActive()) {
                    lastCheckTime = System.currentTimeMillis()
                    updateChecker.checkUpdate(
                        newVersion,
                        object : ResultCallback<String>() {
                            override fun onResult(result: String?) {
                                if (result == null || result.isEmpty()) {
                                    return
                                }
                                this@CloudConfigCtrl.logInfo("notify Update 有新的数据 : $result")
                                this@CloudConfigCtrl.forceUpdate(false)
                            }
                        }
                    )
                } else {
                    this.forceUpdate(false)
                }
            }
        }
    }

    /**
     * A factory already in the list is ignored. An index at or past the end appends, and a
     * negative index inserts at 0. Example: with 2 factories, index 5 appends at position 2 and
     * index -3 inserts at the front.
     */
    fun addEntityAdapterFactory(index: Int, entityAdapterFactory: CallAdapter.Factory) {
        if (this.entityAdaptFactories.contains(entityAdapterFactory)) {
            return
        }
        if (index >= this.entityAdaptFactories.size) {
            this.entityAdaptFactories.add(entityAdapterFactory)
        } else {
            this.entityAdaptFactories.add(Math.max(0, index), entityAdapterFactory)
        }
    }

    /**
     * Types 1, 2 and 3 rebuild the provider, with reload set, only when the current provider for
     * the id is not of the matching class. Any other type is only logged.
     */
    override fun onConfigChecked(configType: Int, configId: String, version: Int) {
        logInfo("onConfigChecked: NetWork configType:${configType}, configId:$configId, version:$version", "ConfigState")
        when (configType) {
            1 -> {
                if (this.configInstances[configId] !is ConfigType1Provider) {
                    this.acceptConfigFile(configId, 1, true)
                }
            }
            2 -> {
                if (this.configInstances[configId] !is ConfigType2Provider) {
                    this.acceptConfigFile(configId, 2, true)
                }
            }
            3 -> {
                if (this.configInstances[configId] !is ConfigType3Provider) {
                    this.acceptConfigFile(configId, 3, true)
                }
            }
            else -> logInfo(
                "NewWork excation configType：${configType},configId:$configId,version:$version",
                "ConfigCheck"
            )
        }
    }

    /**
     * Without reload, an existing provider for the id is returned as is. Otherwise it creates a new
     * provider, registers it and replaces the mapping for the id. A type of 0
     * on the trace is filled from the argument, then overridden by the type stored in create().
     */
    fun acceptConfigFile(moduleId: String, configType: Int, reload: Boolean = false): EntityProvider<*>? {
        if (!reload) {
            configInstances[moduleId]?.let { return it }
        }
        // The trace comes from the data source manager's state listener, so providers and loaders
        // share one state object per id.
        val configTrace = trace(moduleId)
        if (configTrace.configType() == 0) {
            configTrace.setConfigType(configType)
        }
        // A refresh is requested only after initialization and only when the trace asks for one.
        if (this.initialized.get() && configTrace.needRefresh()) {
            refreshConfig(moduleId)
        }
        if (configVersions.containsKey(moduleId)) {
            configTrace.setConfigType(configVersions[moduleId]!!)
        }
        logger.debug("CloudConfig", "configTrace.configType : " + configTrace.configType())
        logger.debug("CloudConfig", "configTrace.configTrace : $configTrace")
        // The provider is built from the trace after its config type has been settled above.
        val provider = dataProviderFactory.create(context, configTrace)
        // The observer forwards id, version and path to the provider only when the trace reaches a
        // loaded or updated state.
        configTrace.registerObserver {
            if (StateCodes.isLoaded(configTrace.state()) || StateCodes.isUpdated(configTrace.state())) {
                provider.onConfigChanged(configTrace.configId(), configTrace.version(), configTrace.path())
            }
        }
        // The new provider goes into the proxy's registry, and then the id mapping is replaced, so
        // later calls without reload return this provider.
        serviceProxy.providerRegistry().register(provider)
        configInstances[moduleId] = provider
        return provider
    }

    /**
     * Forwards the event with a fixed numeric code to the registered StatisticHandler. Nothing
     * happens if none is registered.
     */
    override fun recordCustomEvent(
        context: Context,
        categoryId: String,
        eventId: String,
        map: Map<String, String>,
    ) {
        getService(StatisticHandler::class.java)?.recordCustomEvent(context, 20246, categoryId, eventId, map)
    }

    /**
     * Forwarded only when an ExceptionHandler was registered. build registers one only if the
     * builder set one.
     */
    override fun onUnexpectedException(msg: String, throwable: Throwable) {
        getService(ExceptionHandler::class.java)?.onUnexpectedException(msg, throwable)
    }

    /**
     * A null or default ApiEnv leaves the service classes untouched.
     */
    fun setApiEnvWithServices(apiEnv: ApiEnv?, vararg clazz: Class<*>) {
        if (apiEnv != null && apiEnv != ApiEnv.getDefault()) {
            serviceProxy.setApiEnv(apiEnv, env, logger, *clazz)
        }
    }

    /**
     * Called when a cached instance is reused through the builder. It adds the new classes' config
     * ids to the data source manager, then requests an update unless local configs are enabled and
     * a product version is already stored.
     */
    private fun appendDefaultConfigs(classes: Array<out Class<*>>?) {
        if (classes == null || classes.isEmpty()) {
            return
        }
        dataSourceManager.appendDefaultConfigs(classes.map { configInfo(it).first })
        if (localConfigEnabled && configStore.productVersion() != 0) {
            logger.debug("appendDefaultConfigs", "使用内存已有tangram，初始化不进行请求更新")
        } else {
            forceUpdate(false)
        }
    }

    /**
     * Runs on the delay thread's looper. A message with what = 1 tells the delay strategy the wait
     * is over, then updates the listed keys; on failure requestPending is cleared. On success it
     * stays set, so forceUpdate queues again only after 120000 ms. Returning true for every
     * message stops Handler from passing it to its own handleMessage.
     */
    class MessageCallback(private val configCtrl: CloudConfigCtrl) : Handler.Callback {
        @Suppress("UNCHECKED_CAST")
        override fun handleMessage(msg: Message): Boolean {
            if (msg.what == 1) {
                configCtrl.getDelayStrategy().onDelayFinished()
                val list = msg.obj as List<String>
                if (!configCtrl.updateConfigs(list)) {
                    configCtrl.requestPending.set(false)
                }
            }
            return true
        }
    }

    /**
     * A fluent builder, where each setter returns the same builder. Only build() creates or reuses
     * an instance, and it needs a non-blank product id.
     */
    class Builder {
        fun setLogLevel(logLevel: LogLevel): Builder {
            this.logLevel = logLevel

            return this
        }

        fun setAreaHost(areaHost: ConfigUrlProvider): Builder {
            this.areaHost = areaHost

            return this
        }

        /**
         * The classes are stored even when apiEnv is null. In that case the ApiEnv already set, or
         * the default, stays in place.
         */
        fun setApiEnvWithServices(apiEnv: ApiEnv?, vararg clazz: Class<*>): Builder {
            this.serviceClasses = clazz
            if (apiEnv != null) {
                this.apiHandler = apiEnv
            }

            return this
        }

        fun setExceptionHandler(exceptionHandler: ExceptionHandler): Builder {
            this.exceptionHandler = exceptionHandler

            return this
        }

        //不做统计
        @JvmOverloads
        fun setStatisticHandler(statisticHandler: StatisticHandler, sampleRatio: Int = 0): Builder {
            return this
        }

        fun setParams(params: AppParams): Builder {
            this.params = params

            return this
        }

        /**
         * A debug env raises the log level to verbose. A later setLogLevel call overrides that.
         */
        fun setEnv(env: ServerEnv): Builder {
            this.env = env
            if (env.isDebug()) {
                setLogLevel(LogLevel.LEVEL_VERBOSE)
            }

            return this
        }

        fun setProductId(productId: String): Builder {
            this.productId = productId

            return this
        }

        private var logAppender: Logger2.LogHook? = null
        private var areaHost: ConfigUrlProvider? = null
        private var assetFiles: Array<String>? = null
        private var serviceClasses: Array<out Class<*>>? = null
        private var exceptionHandler: ExceptionHandler? = null
        private var statisticHandler: StatisticHandler? = null
        private var debuggable: Boolean = false
        private var retryPolicy: RetryPolicy? = null
        private var encrypted: Boolean = false
        private var env: ServerEnv = ServerEnv.RELEASE
        private var logLevel: LogLevel = LogLevel.LEVEL_ERROR
        private var area: AreaEndpoint = AreaEndpoint.CN
        private var productId: String = ""
        private var suffix: String = ""
        private var sources: MutableList<DataSource> = CopyOnWriteArrayList()
        /**
         * Passed to LocalConfigManager.create as the instance's maxRetries.
         */
        private var maxRetries: Int = 100
        private var apiHandler: ApiEnv = ApiEnv.getDefault()
        private var dataProviderFactory: EntityProvider.Factory<*> = EntityProvider.getDefaultFactory()
        private var entityConverterFactory: EntityConverter.ConverterFactory =
            DefaultConverters.entityConverterFactory()
        /**
         * The list starts with the base adapter factory. This same list object goes to the
         * instance, and addEntityAdapterFactory then edits it in place.
         */
        private var entityAdaptFactories: MutableList<CallAdapter.Factory> =
            CopyOnWriteArrayList<CallAdapter.Factory>().apply {
                this.add(BaseConfigAdapter.factory())
            }
        private var params = AppParams()
        private var httpClient: HttpClient = HttpClient.getDefault()
        private var networkCallback: NetworkCallback = NetworkCallback.getDefault()
        private var interceptorFactory: UpdateListener = UpdateListener.getDefault()
        private var deviceId: String = ""
        private var appVersion: String = ""
        private var cacheOnly: Boolean = false
        private var autoLoad: Boolean = false
        private var cacheSize: Int = 0
        private var statisticPolicy: DeviceInfoPolicy = DeviceInfoPolicy.getDefault()
        private var serialNumber: String = ""
        private var lastCheckKey: String = ""
        private var keyList: MutableList<String> = CopyOnWriteArrayList<String>()

        /**
         * Synchronized on this builder only. It requires a non-blank product id and derives the
         * instance key from params and the product id.
         */
        @Synchronized
        fun build(ctx: Context): CloudConfigCtrl {
            require(!this.productId.isBlank()) { "ensure you have set correct product id before use configs!" }

            val context = ConfigStrings.getApplicationContext(ctx) ?: ctx

            val key = params.instanceKey(this.productId)

            // A live cached instance is returned as is. Settings that differ are only logged,
            // except the log hook, the ApiEnv and the new default configs, which
            // verifyExistingInstance applies.
            if (getInstances()[key] != null && getInstances()[key]!!.get() != null) {
                val instance = getInstances()[key]!!.get()!!
                verifyExistingInstance(instance)
                return instance
            }
            // A debug env uses a dynamic adapter on the env's host. Otherwise the area's default
            // host is used, and an explicit setAreaHost wins over both.
            if (this.areaHost == null) {
                this.areaHost = if (this.env.isDebug()) {
                    DynamicAreaHostAdapter(this.env.host())
                } else {
                    this.area.defaultAreaHost()
                }
            }

            // Each asset file becomes a DataSource that opens and reads the file only when
            // sourceBytes is called, closing the stream through use.
            assetFiles?.let { files ->
                this.sources.addAll(files.map { fileName ->
                    object : DataSource {
                        @Throws(IOException::class)
                        override fun sourceBytes(): ByteArray {
                            return context.assets.open(fileName).use { it.readBytes() }
                        }
                    }
                }.toList())
            }
            // Debug mode forces verbose logging, even over an explicit setLogLevel.
            if (DebugUtil.isDebugMode()) {
                this.logLevel = LogLevel.LEVEL_VERBOSE
            }
            val logger = Logger2(this.logLevel, "NearX.CloudConfig($productId)")
            logAppender?.let { logger.setLogHook(it) }
            LogUtil.setLogger(logger)

            val app = ConfigStrings.getApplicationContext(context) ?: context
            // Both settings objects are built before the constructor runs. buildSettings fills
            // serialNumber first, and buildSecondarySettings then reuses it.
            val cloudConfigCtrl = CloudConfigCtrl(
                app, env, logger, maxRetries, dataProviderFactory,
                entityConverterFactory, entityAdaptFactories, sources,
                serviceClasses?.toMutableList() ?: CopyOnWriteArrayList(),
                productId, suffix, this.buildSettings(params, context), this.buildSecondarySettings(params, context),
                debuggable, encrypted, deviceId, cacheOnly, autoLoad, statisticPolicy, lastCheckKey, keyList
            )

            val statisticHandler = this.statisticHandler ?: DefaultStatisticHandler(context, logger)

            // Every service is registered before startInit, because initCore may run at once on
            // another thread and reads these services through getService.
            cloudConfigCtrl.registerService(StatisticHandler::class.java, statisticHandler)

            exceptionHandler?.let { cloudConfigCtrl.registerService(ExceptionHandler::class.java, it) }
            cloudConfigCtrl.registerService(HttpClient::class.java, httpClient)
            cloudConfigCtrl.registerService(ConfigUrlProvider::class.java, areaHost!!)
            // DefaultRetryPolicy is used when no policy was set.
            val retryPolicy = this.retryPolicy ?: DefaultRetryPolicy() //初始化默认重试策略

            cloudConfigCtrl.registerService(RetryPolicy::class.java, retryPolicy)
            cloudConfigCtrl.registerService(NetworkCallback::class.java, networkCallback)
            cloudConfigCtrl.registerService(UpdateListener::class.java, interceptorFactory)

            if (this.serviceClasses != null && this.serviceClasses!!.isNotEmpty()) {
                cloudConfigCtrl.setApiEnvWithServices(apiHandler, *serviceClasses!!)
            }
            ContextHolder.attach(context)
            cloudConfigCtrl.startInit()

            // The instance is cached only after initialization has started, and it is held weakly,
            // so callers must keep their own reference.
            getInstances()[key] = WeakReference(cloudConfigCtrl)

            return cloudConfigCtrl
        }

        /**
         * Compares this builder's settings with the cached instance's and only logs the
         * differences. It does not replace services or factories, apart from the log hook and the
         * steps after it.
         */
        private fun verifyExistingInstance(instance: CloudConfigCtrl) {
            if (this.env.ordinal != instance.getEnv().ordinal) {
                instance.logDebugMessage(
                    "you have set different apiEnv with same cloudInstance[$productId], current env is ${instance.getEnv()}"
                )
            }
            if (httpClient != instance.getService(HttpClient::class.java)) {
                instance.logDebugMessage("you have reset httpClient with cloudInstance[$productId]")
            }
            if (exceptionHandler != null && exceptionHandler != instance.getService(ExceptionHandler::class.java)) {
                instance.logDebugMessage("you have reset ExceptionHandler with cloudInstance[$productId]")
            }
            if (statisticHandler != null && statisticHandler != instance.getService(StatisticHandler::class.java)) {
                instance.logDebugMessage("you have reset StatisticHandler with cloudInstance[$productId]")
            }
            if (retryPolicy != null && retryPolicy != instance.getService(RetryPolicy::class.java)) {
                instance.logDebugMessage("you have reset IRetryPolicy with cloudInstance[$productId]")
            }
            if (networkCallback != instance.getService(NetworkCallback::class.java)) {
                instance.logDebugMessage("you have reset INetworkCallback with cloudInstance[$productId]")
            }
            if (dataProviderFactory != instance.dataProviderFactory) {
                instance.logDebugMessage("you have set different dataProviderFactory with same cloudInstance[$productId]..")
            }
            if (entityConverterFactory != instance.entityConverterFactory) {
                instance.logDebugMessage("you have set different entityConverterFactory with same cloudInstance[$productId]..")
            }
            if (entityAdaptFactories != instance.entityAdaptFactories) {
                instance.logDebugMessage("you have set different entityAdaptFactories with same cloudInstance[$productId]..")
            }
            logAppender?.let { instance.getLogger().setLogHook(it) }
            if (apiHandler != ApiEnv.getDefault()) {
                if (this.serviceClasses != null && this.serviceClasses!!.isNotEmpty()) {
                    instance.setApiEnvWithServices(apiHandler, *serviceClasses!!)
                }
            }
            instance.appendDefaultConfigs(serviceClasses)
            instance.getLogger().info("CloudConfig", "use cached cloudConfig Instance...")
        }

        /**
         * A cacheSize above 0 overrides the device default. serialNumber is filled once and shared
         * with buildSecondarySettings, and an empty deviceId falls back to DeviceIdUtil or else
         * "". Example: region " cn " becomes "CN", and versionCode 123456 gives build 3456.
         */
        private fun buildSettings(params: AppParams, context: Context): ConfigCallback {
            val info = DeviceInfo(context)
            val defaultCacheSize = info.cacheSize()

            val temp1 = if (cacheSize > 0) cacheSize else defaultCacheSize
            if (serialNumber.isNullOrEmpty()) {
                this.serialNumber = info.serialNumber()
            }
            val simInfo = SimInfoReader.read(context)
            val oui = if (deviceId.isNotEmpty()) deviceId else (DeviceIdUtil.getDeviceId(context) ?: "")
            val appVersion = if (this.appVersion.isNotEmpty()) this.appVersion else info.appVersion()
            val position = info.position()
            val region = params.region().trim().toUpperCase()
            val appName = params.channelId()
            val brand = if (params.brand().isEmpty()) Build.BRAND else params.brand()
            return ConfigCallback(
                oui,
                region,
                appVersion,
                temp1,
                params.buildNumber(),
                appName,
                brand,
                position = position,
                build = params.versionCode() % 10000,
                customParams = params.customParams().toMutableMap(),
                serialNumber = serialNumber,
                simSlotCount = simInfo.simSlotCount(),
                activeSIM = simInfo.activeSim()
            )
        }

        /**
         * Same as buildSettings, except the app version always comes from info.packageVersion().
         * Any appVersion set on the builder is ignored here.
         */
        private fun buildSecondarySettings(params: AppParams, context: Context): ConfigCallback {
            val info = DeviceInfo(context)
            val defaultCacheSize = info.cacheSize()

            val temp1 = if (cacheSize > 0) cacheSize else defaultCacheSize
            if (serialNumber.isNullOrEmpty()) {
                this.serialNumber = info.serialNumber()
            }
            val simInfo = SimInfoReader.read(context)
            val oui = if (deviceId.isNotEmpty()) deviceId else (DeviceIdUtil.getDeviceId(context) ?: "")
            val appVersion = info.packageVersion()
            val position = info.position()
            val region = params.region().trim().toUpperCase()
            val appName = params.channelId()
            val brand = if (params.brand().isEmpty()) Build.BRAND else params.brand()
            return ConfigCallback(
                oui,
                region,
                appVersion,
                temp1,
                params.buildNumber(),
                appName,
                brand,
                position = position,
                build = params.versionCode() % 10000,
                customParams = params.customParams().toMutableMap(),
                serialNumber = serialNumber,
                simSlotCount = simInfo.simSlotCount(),
                activeSIM = simInfo.activeSim()
            )
        }
    }
}
