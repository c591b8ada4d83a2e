/*
 * Keeps one ConfigState per config id and passes config lifecycle events on to the registered
 * listeners. Most ConfigListener callbacks first make sure a state exists for the id. They then
 * update its type, version, path, step, build flag or numeric state code, and forward the event to
 * every entry in listeners. New-version, updated and failure events also reach the
 * LocalConfigManager callback. Ids announced by onConfigBuild are kept in hardCodedConfigIds; they
 * mark matching states as built at once, and any state created later for such an id gets the build
 * flag. All collections are concurrent, so callbacks can arrive on different threads.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.common.Logger2
import com.heytap.nearx.tangramconfig.bean.ConfigBean
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.core.ConfigListener
import com.heytap.nearx.tangramconfig.core.ConfigPathProvider
import com.heytap.nearx.tangramconfig.delay.ConfigDirManager
import com.heytap.nearx.tangramconfig.delay.LocalConfigManager
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class ConfigStateTracker(
    private val callback: LocalConfigManager,
    private val dirConfig: ConfigDirManager,
    private val logger: Logger2
) : ConfigListener {
    /**
     * Ids received through onConfigBuild. In this class they are only appended, never removed, and
     * they drive buildFlag/markBuild and the order of allConfigIds.
     */
    private val hardCodedConfigIds: CopyOnWriteArrayList<String> = CopyOnWriteArrayList()
    /**
     * Holds one ConfigState per config id, created lazily by trace or by the first callback that
     * names the id.
     */
    private val configMap: ConcurrentHashMap<String, ConfigState> = ConcurrentHashMap()
    private val listeners = CopyOnWriteArrayList<ConfigListener>()

    /**
     * Lists the tracked ids that are not hard-coded, followed by all hard-coded ids, so each id
     * appears once. For example, map keys {a,b} and hard-coded [b,c] give [a,b,c]. When the map is
     * empty, the live hardCodedConfigIds list itself is returned.
     */
    fun allConfigIds(): List<String> {
        val configIds = ArrayList<String>()
        return if (configMap.isNotEmpty()) {
            configMap.keys.forEach {
                if (!hardCodedConfigIds.contains(it)) {
                    configIds.add(it)
                }
            }
            configIds.plus(hardCodedConfigIds)
        } else {
            hardCodedConfigIds
        }
    }

    /**
     * Creates a state on first request. If another thread inserted one first, putIfAbsent returns
     * that instance, and it replaces the local one so every caller shares a single state.
     */
    fun trace(configId: String): ConfigState {
        var value = configMap[configId]
        if (value == null) {
            value = ConfigState(dirConfig, configId)
            logDebug("new Trace[$configId] is created.")
            configMap.putIfAbsent(configId, value)?.also {
                value = it
            }
        }
        // value is non-null on every path here, so the assertion cannot throw.
        return value!!
    }

    override fun onConfigNewVersion(code: Int, configId: String, version: Int) {
        if (configMap[configId] == null) {
            // Unlike onConfigVersionChecking, this creates the state without checking the build
            // flag.
            configMap[configId] = ConfigState(dirConfig, configId)
            logDebug("new Trace[$configId] is create when onConfigNewVersion....")
        }
        configMap[configId]?.run {
            this.updateConfigType(code)
            this.updateState(20)
        }
        listeners.forEach { it.onConfigNewVersion(code, configId, version) }

        // The manager callback runs only after every listener has been notified.
        callback.onNewVersion(configId, code, version)
    }

    override fun onConfigLoading(code: Int, configId: String, version: Int) {
        if (configMap[configId] == null) {
            configMap[configId] = ConfigState(dirConfig, configId)
            logDebug("new Trace[$configId] is create when onConfigLoading....")
        }
        configMap[configId]?.run {
            // For loading events the version argument is stored as the step, not as the config
            // version.
            this.updateStep(version)
            this.updateState(40)
        }
        listeners.forEach { it.onConfigLoading(code, configId, version) }
    }

    override fun onNetworkChanged(networkType: String) {
        listeners.forEach { it.onNetworkChanged(networkType) }
    }

    override fun onConfigUpdated(code: Int, configId: String, version: Int, savePath: String) {
        logDebug("onConfigUpdated .. [$configId, $code, $version] -> $savePath")

        // The version is saved only when a save path is given. An empty path skips saving, but the
        // state below is still updated.
        if (savePath.isNotEmpty()) {
            dirConfig.saveConfigVersion(configId, version)
        }
        if (configMap[configId] == null) {
            configMap[configId] = ConfigState(dirConfig, configId)
            logDebug("new Trace[$configId] is create when onConfigUpdated....")
        }
        configMap[configId]?.run {
            this.updateConfigType(code)
            this.updatePath(savePath)
            this.updateVersion(version)
            // A positive version sets state 101; zero or a negative version sets -8. For example,
            // version 0 gives -8.
            this.updateState(if (version > 0) 101 else -8)
        }
        listeners.forEach { it.onConfigUpdated(code, configId, version, savePath) }

        callback.onConfigChanged(ConfigBean(configId, code, version, 0, null))
    }

    override fun onConfigLoadFailed(code: Int, configId: String, version: Int, reason: Throwable?) {
        logWarn("onConfig loading failed.. [$configId, $code] -> $version(message:$reason)")
        // No state is created here, so an unknown id only reaches the listeners and the callback.
        configMap.get(configId)?.run {
            this.updateStep(version)
            this.updateState(200)
        }
        listeners.forEach { it.onConfigLoadFailed(code, configId, version, reason) }

        // A null reason is replaced by an IllegalStateException that carries the failing step.
        callback.onFailure(reason ?: IllegalStateException("download failed, current step is $version"))
    }

    override fun onConfigVersionChecking(configId: String) {
        if (configMap[configId] == null) {
            // A new state is flagged as built if onConfigBuild already announced this id.
            configMap[configId] = ConfigState(dirConfig, configId, buildFlag = hardCodedConfigIds.contains(configId))
            logDebug("new Trace[$configId] is create when onConfigVersionChecking....")
        }
        configMap[configId]?.updateState(10)
        listeners.forEach { it.onConfigVersionChecking(configId) }

    }

    override fun onHardCodeLoaded(configList: List<ConfigBean>) {
        logDebug("on hardcoded Configs copied and preload.. $configList")
        // Each config either gets a new state with hardCodeFlag true, or its existing state is
        // updated and marked hard-coded. Either way the build flag is recomputed from
        // hardCodedConfigIds.
        configList.forEach { config: ConfigBean ->
            if (configMap[config.configId()] == null) {
                configMap.put(
                    config.configId(), ConfigState(
                        dirConfig, config.configId(), config.configType(), config.version(),
                        hardCodeFlag = true, buildFlag = hardCodedConfigIds.contains(config.configId())
                    )
                )
                logDebug("new Trace[${config.configId()}] is create when onHardCodeLoaded....")
            } else {
                configMap[config.configId()]?.run {
                    this.updateConfigType(config.configType())
                    this.updateVersion(config.version())
                    this.markHardCode(true)
                    this.markBuild(hardCodedConfigIds.contains(config.configId()))
                }
            }
        }
        listeners.forEach { it.onHardCodeLoaded(configList) }
    }

    override fun onCacheConfigLoaded(configList: List<ConfigBean>) {
        logDebug("onConfig cached .. $configList")

        configList.forEach { config: ConfigBean ->
            dirConfig.saveConfigVersion(config.configId(), config.version())
            if (configMap.get(config.configId()) == null) {
                configMap.put(
                    config.configId(), ConfigState(
                        dirConfig, config.configId(), config.configType(), config.version(),
                        buildFlag = hardCodedConfigIds.contains(config.configId())
                    )
                )
                logDebug("new Trace[${config.configId()}] is create when onCacheConfigLoaded....")
            } else {
                configMap[config.configId()]?.run {
                    this.updateConfigType(config.configType())
                    this.updateVersion(config.version())
                    this.markBuild(hardCodedConfigIds.contains(config.configId()))
                }
            }
            // Runs for both new and existing states. The path is rebuilt from the current path
            // plus id, version and type, and then the state is set to 1.
            configMap[config.configId()]?.run {
                this.updatePath(
                    ConfigPathProvider.configPath(
                        this.path(),
                        config.configId(),
                        config.version(),
                        config.configType()
                    )
                )
                this.updateState(1)
            }
        }
        listeners.forEach { it.onCacheConfigLoaded(configList) }
    }

    override fun onConfigUpdated(configData: ConfigBean, savePath: String) {
        // Delegates to the four-argument overload, using the config type as the code.
        onConfigUpdated(configData.configType(), configData.configId(), configData.version(), savePath)
    }

    override fun onConfigBuild(configIdList: List<String>) {
        logDebug("onConfigBuild and preload.. $configIdList")
        // An empty list is ignored entirely, and the listeners are not called.
        if (configIdList.isNotEmpty()) {
            // Locking makes the filter and the add one step, so concurrent calls cannot append the
            // same id twice. For example, existing [a] and incoming [a,b] mark and append only b,
            // while listeners still receive [a,b].
            synchronized(hardCodedConfigIds) {
                val newCode = configIdList.filter { !hardCodedConfigIds.contains(it) }
                newCode.forEach {
                    configMap[it]?.markBuild(true)
                }
                hardCodedConfigIds.addAll(newCode)
            }
            listeners.forEach { it.onConfigBuild(configIdList) }
        }
    }

    /**
     * Every message from this class is logged under the tag "ConfigState".
     */
    private fun logDebug(message: String) {
        logger.debug("ConfigState", message)
    }

    private fun logWarn(message: String) {
        logger.warn("ConfigState", message)
    }

}
