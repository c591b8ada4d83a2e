/*
 * Manages where one product's configs are stored for the current process and environment. It uses
 * a per-process directory under the given root (or an app-private directory), a per-callback
 * condition subdirectory holding files and temp folders, databases named with a matching prefix,
 * and a SharedPreferences store keyed the same way. All names are derived in the constructor from
 * the product id, process name, test flag and a hash of the callback's string form.
 * ensureCompatible sets the lateinit conditionDires and may switch every name to the fallback
 * callback's suffix, so it has to run before file paths are resolved. Scans keep one config per id
 * and delete lower versions, cleanup methods remove other conditions' data, and version records
 * live in the preference store.
 */
package com.heytap.nearx.tangramconfig.delay

import android.content.Context
import com.heytap.common.Logger
import com.heytap.nearx.tangramconfig.ServerEnv
import com.heytap.nearx.tangramconfig.api.ConfigPathProvider
import com.heytap.nearx.tangramconfig.bean.ConfigBean
import com.heytap.nearx.tangramconfig.entity.ConfigCallback
import com.heytap.nearx.tangramconfig.utils.LogUtil
import com.heytap.nearx.tangramconfig.utils.ProcessNameResolver
import com.heytap.nearx.tangramconfig.utils.toHashKey
import java.io.File
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList

/**
 * An empty processName makes the directory name use ProcessNameResolver instead; buildConfigPath
 * is the ConfigPathProvider entry point.
 */
internal class ConfigDirManager(
        private val context: Context,
        env: ServerEnv,
        val productId: String,
        configRootDir: String,
        val configCallback: ConfigCallback?,
        private val logger: Logger?,
        val isDebug: Boolean,
        processName: String,
        private val fallbackCallback: ConfigCallback?
) : ConfigPathProvider {

    companion object {
        /**
         * Accepts names like TCG_Nearx_abc@4: letters, digits, underscore or dash before the @ and
         * a decimal version after it.
         */
        private val NAME_PATTERN = "^TCG_Nearx_[A-Za-z0-9_-]+@\\d+$".toRegex()
    }

    /**
     * When configCallback is null the template prints null, so the suffix becomes TCG_Nearxnull.
     * It is a var because ensureCompatible replaces it with fallbackSuffix.
     */
    private var cacheSuffix = "TCG_Nearx${configCallback?.toString()?.toHashKey()}"
    private val fallbackSuffix = "TCG_Nearx${fallbackCallback?.toString()?.toHashKey()}"
    var cachedVersion = -1
    /**
     * For example, product p1 in process main against a test environment gives TCG_p1_main_test.
     */
    private var configDirName = if (processName.isNotEmpty()) {
        "TCG_${productId}_${processName}${if (env.isTestEnv()) "_test" else ""}"
    } else {
        "TCG_${productId}_${ProcessNameResolver.resolve(context)}${if (env.isTestEnv()) "_test" else ""}"
    }
    /**
     * Database names are this prefix plus configId@version; the database scans, cleanups and
     * parseConfigName all depend on that layout.
     */
    private var databasePrefix = "TCG_Nearx_${configDirName}_${cacheSuffix}_"
    var sharePreferenceKey = "TCG@Nearx_${configDirName.toHashKey()}_$cacheSuffix"
        private set

    init {
        logMessage("create configDirName : $configDirName")
        logMessage("create databasePrefix : $databasePrefix")
        logMessage("create sharePreferenceKey : $sharePreferenceKey")
    }

    /**
     * Built after the init block from the key above; ensureCompatible replaces it when it moves to
     * the fallback suffix.
     */
    private var prefStore = PreferenceStore(context, sharePreferenceKey)

    /**
     * Reading this before ensureCompatible assigns it throws UninitializedPropertyAccessException;
     * fileConfigDir and tempDir both derive from it.
     */
    lateinit var conditionDires: File     //当前使用的目录，files 和 temp 目录均位于其下
    private var compatChecked = false
    private val configDirHolder = lazy(ConfigDirFactory(configRootDir, this))
    /**
     * Uses mkdir, not mkdirs, which relies on configDir already existing; the factory creates or
     * substitutes that parent.
     */
    private val cacheDirHolder = lazy {
        logMessage("create condition dir : $configDir${File.separator}$cacheSuffix")
        File("$configDir${File.separator}$cacheSuffix").apply { if (!exists()) mkdir() }
    }
    private val fallbackDirHolder = lazy {
        logMessage("create condition dir : $configDir${File.separator}$fallbackSuffix")
        File("$configDir${File.separator}$fallbackSuffix").apply { if (!exists()) mkdir() }
    }
    /**
     * Resolved only once, so it stays bound to whichever conditionDires was set at first access.
     */
    private val fileConfigDirHolder = lazy {
        logMessage("create fileConfigDir : $conditionDires${File.separator}files")
        File("$conditionDires${File.separator}files").apply { if (!exists()) mkdir() }
    }
    private val tempDirHolder = lazy {
        File("$conditionDires${File.separator}temp").apply { if (!exists()) mkdirs() }
    }

    /**
     * Int.MIN_VALUE as the default lets callers tell a config with no recorded version apart from
     * any stored number.
     */
    fun getConfigVersion(configId: String, defVal: Int = Int.MIN_VALUE): Int =
            prefStore.getInt(configId, defVal)

    fun getMaxVersion(configId: String, defVal: Int = Int.MIN_VALUE): Int =
            prefStore.getInt("max_$configId", defVal)

    /**
     * Builds a fresh File on each read, so a change of conditionDires is picked up, and recreates
     * the directory if it was deleted.
     */
    private val tempDir: File
        get() = File("$conditionDires${File.separator}temp").apply { if (!exists()) mkdirs() }

    /**
     * 扫描本地配置列表
     */
    fun listLocalConfigs(): List<ConfigBean> {
        // addLocalConfig searches and inserts into this list as entries arrive, putting a higher
        // version in front of the one it replaces.
        val result = CopyOnWriteArrayList<ConfigBean>()
        // 从 files 下面获取
        fileConfigDir.listFiles { file -> file.name.contains("TCG_Nearx") }
                ?.forEach {
                    logMessage(">> local cached fileConfig is $it")
                    if (it.isFile) {
                        addLocalConfig(2, result, it) //file
                    } else {
                        addLocalConfig(3, result, it)  //directory
                    }
                }

        // 从 databases 下面获取
        context.databaseList()
                .filter { it.matches("^$databasePrefix\\S+@\\d+$".toRegex()) }
                .forEach { addLocalConfig(1, result, File(it)) }

        // 去重
        val ids = hashSetOf<String>()
        // HashSet.add returns false for an id already seen, so only the first, newest bean per id
        // survives. For example, file abc@3 followed by database abc@5 leaves [abc@5, abc@3], and
        // abc@5 is kept.
        return result.filter { ids.add(it.configId) }
    }

    /**
     * 清理非当前condition的本地配置列表
     *
     */
    fun cleanupOtherConditions() {
        // 清理其他配置文件
        configDir.listFiles()
                .filter { it.name.startsWith("TCG_Nearx") && it.name != cacheSuffix }
                .forEach {
                    // This includes the fallback condition's directory whenever the current suffix
                    // is not the fallback one.
                    logMessage("delete other conditions file source: $it")
                    deleteFileTree(it)
                }

        // 清理其他DB文件
        context.databaseList()
                .filter {
                    // Selects databases of the same product, process and environment whose suffix
                    // differs from the current condition.
                    it.matches("TCG_Nearx_${configDirName}_\\S+@\\d+$".toRegex()) &&
                            !it.matches("^$databasePrefix\\S+@\\d+$".toRegex())
                }
                .forEach {
                    logMessage("delete other conditions data source: $it")
                    context.deleteDatabase(it)
                }

        // 清理其他SharePreference文件
        prefStore.sharedPrefsDir()
                ?.listFiles { _: File, fileName: String ->
                    fileName.startsWith("TCG@Nearx_${configDirName.toHashKey()}_") &&
                            fileName != "$sharePreferenceKey.xml"
                }
                ?.forEach {
                    logMessage("delete other conditions sharedPreference: $it")
                    // 清除版本记录
                    prefStore.deletePreferences(context, it.nameWithoutExtension)
                    it.delete()
                }
    }

    // 先删除目录下的内容，再删除自身
    private fun deleteFileTree(file: File) {
        // File.delete fails on a non-empty directory, so children are removed first.
        if (file.isDirectory) {
            file.listFiles()?.forEach { deleteFileTree(it) }
        }
        file.delete()
    }

    // 按数据源类型生成路径：1 数据库，2 文件，3 目录，其他为临时文件
    override fun buildConfigPath(
            configId: String,
            version: Int,
            source: Int,
            endfix: String
    ): String {
        // For configId abc and version 4: source 2 gives files/TCG_Nearx_abc@4, and source 1 gives
        // the database path of prefix plus abc@4. Any other source adds a random UUID, so two temp
        // files for the same version get different names.
        val name = "$configId@$version"
        return when (source) {
            2 -> "$fileConfigDir${File.separator}TCG_Nearx_$name"
            1 -> context.getDatabasePath("$databasePrefix$name").absolutePath
            3 -> "$fileConfigDir${File.separator}${File.separator}TCG_Nearx_$name"
            else -> "$tempDir${File.separator}TCG_Nearx_${name}_${UUID.randomUUID()}_$endfix"
        }
    }

    /**
     * 在指定目录[fileConfigDir]下扫描本地配置列表
     */
    fun listConfigsIn(fileConfigDir: File): List<ConfigBean> {
        val result = CopyOnWriteArrayList<ConfigBean>()
        // 1. 从指定目录下面获取
        fileConfigDir.listFiles { file -> file.name.contains("TCG_Nearx") }
                ?.forEach {
                    logMessage(">> local cached fileConfig is $it")
                    addLocalConfig(if (it.isFile) 2 else 3, result, it)
                }

        // 2. 从 databases 下面获取
        context.databaseList()
                .filter { it.matches("^$databasePrefix\\S+@\\d+$".toRegex()) }
                .forEach { addLocalConfig(1, result, File(it)) }

        // 3. 去重
        val ids = hashSetOf<String>()
        return result.filter { ids.add(it.configId) }
    }

    // 从文件名中解析出配置ID和版本号
    private fun File.parseConfigName(source: Int): Pair<String, Int> {
        // Database names drop databasePrefix and file names drop TCG_Nearx_. For example,
        // prefix+abc@4 splits into abc and 4; a version that is not a number becomes 0.
        val parts = name.substring((if (source != 2 && source != 3) databasePrefix else "TCG_Nearx_").length)
                .split("@")
        return Pair(parts.first(), parts.last().toIntOrNull() ?: 0)
    }

    /**
     * 将指定数据源[source]对应的[configFile]纳入到当前配置列表管理中.
     *
     * > 该方法会检查列表中是否已存在相同的配置，如果是，则删除版本较低的数据源.
     *
     * @param source 当前传入数据源的类型
     * @param configBeans 配置列表
     * @param configFile 要纳入管理的文件或者目录文件
     */
    private fun addLocalConfig(source: Int, configBeans: MutableList<ConfigBean>, configFile: File) {
        // With equal versions the else branch runs, so the incoming copy is deleted and the listed
        // one is kept.
        val (configId, version) = configFile.parseConfigName(source)
        val olderVersionBean = configBeans.firstOrNull { it.configId == configId }
        if (olderVersionBean == null) { //不存在该配置Id，放入列表
            configBeans.add(ConfigBean(configId, source, version, 0, null))
        } else {//存在相同配置，删除版本号较小的配置
            if (olderVersionBean.version < version) {
                //新的版本号更高，则删除原来版本的数据源，并添加新版本于列表最前面
                val oldSource = olderVersionBean.configType
                // The old data's path is rebuilt from its stored source and version, because the
                // bean holds no file reference.
                val oldFile = File(buildConfigPath(configId, olderVersionBean.version, oldSource))
                //delete
                deleteSource(oldSource, oldFile)
                logMessage("delete old data source($oldSource): $oldFile")
                //add
                configBeans.add(0, ConfigBean(configId, source, version, 0, null))
            } else {
                //否则的话，保持当前的版本列表不变
                logMessage("delete old data source($source): $olderVersionBean")
                // Deletes the lower or equal version that was just found, leaving the list
                // unchanged.
                deleteSource(source, configFile)    //删除当前数据
            }
        }
    }

    /**
     * Does nothing when no logger was given.
     */
    private fun logMessage(msg: String, tag: String = "DirData") = logger?.debug(tag, msg)

    /**
     * The patterns match any version, so every copy of configId in that location is removed,
     * current one included. Both of its version records in preferences are cleared as well.
     */
    fun cleanupOldVersion(configId: String, source: Int, configFile: File) {
        // Source 1 is looked up by database name; other sources are searched among configFile's
        // sibling files.
        if (source == 1) {
            context.databaseList()
                    .filter { it.matches("^$databasePrefix$configId@\\d+$".toRegex()) }
                    .forEach {
                        context.deleteDatabase(it)
                        logMessage("delete old data source($source): $it")
                    }
        } else {
            configFile.parentFile?.listFiles { _, name ->
                name.matches("^TCG_Nearx_$configId@\\d+$".toRegex())
            }?.forEach {
                it.delete()
                logMessage("delete old data source($source): $it")
            }
        }

        // clear sharePref
        prefStore.remove(configId)
        prefStore.remove("max_$configId")
    }

    fun setProductVersion(version: Int) {
        // 更新当前的 configs' product version
        prefStore.putInt("ProductVersion", version)
        logMessage("update product version. {ProductVersion -> $version}", "DataSource")
    }

    private fun deleteSource(source: Int, file: File) {
        if (source == 1) {
            context.deleteDatabase(file.name)
        } else {
            file.delete()
        }
    }

    /**
     * 设置指定配置的更新成功版本号
     * @param configId 指定的配置ID
     * @param version 指定的版本号
     */
    fun markConfigDone(configId: String, version: Int) {
        // For abc version 4 the flag is stored under abc_4; isConfigDone reads the same key and
        // defaults to false.
        prefStore.putBoolean("${configId}_$version", true)
    }

    /**
     * 判断指定的版本号的指定配置是否已经更新成功
     * @param configId 指定的配置ID
     * @param version 指定的版本号
     * @return 该特定版本号的配置是否已更新成功
     */
    fun isConfigDone(configId: String, version: Int) =
            prefStore.getBoolean("${configId}_$version", false)

    fun setConfigValue(configId: String, version: Int) {
        prefStore.putInt(configId, version)
    }

    /**
     * 设置指定配置条件下满足的最大版本
     */
    fun setMaxVersion(configId: String, version: Int) {
        prefStore.putInt("max_$configId", version)
    }

    /**
     * 确认是否需要使用兼容老版本的存储区，为了保证版本回退可用性
     *
     * 主要判定逻辑为: 当前的 files 目录不存在，且存在老版本的 files 目录时，使用老版本存储区域
     *
     */
    fun ensureCompatible(): Boolean {
        // Only the first call checks; any later call logs and returns true.
        if (compatChecked) {
            logMessage("needCompatibles needn't do it again !")
            return true
        }
        compatChecked = true

        val configDir = File("$cacheDir${File.separator}files")

        conditionDires = cacheDir

        val compatDir: File = File("${fallbackDir}${File.separator}files")
        // Switches to the fallback only when the current condition has no files directory and the
        // fallback has one. listConfigsIn also deletes lower duplicate versions it finds in the
        // scanned directory and in the databases.
        if (!(configDir.exists() && listConfigsIn(configDir) != null) &&
                compatDir.exists() && listConfigsIn(compatDir) != null) {
            LogUtil.debug("DirConfig", "ready to use compatible config and direction !")
        } else {
            conditionDires = cacheDir
            return false
        }

        // From here every derived name uses the fallback suffix; configDirName stays the same, so
        // only the condition part changes.
        cacheSuffix = fallbackSuffix
        // 指定当前使用的目录为老版本
        conditionDires = fallbackDir

        databasePrefix = "TCG_Nearx_${configDirName}_${cacheSuffix}_"
        sharePreferenceKey = "TCG@Nearx_${configDirName.toHashKey()}_$cacheSuffix"

        // A new store is needed because the key changed; the old instance would keep writing to
        // the current condition's file.
        prefStore = PreferenceStore(context, sharePreferenceKey)
        return true
    }

    //当前条件对应的目录
    private val cacheDir: File
        get() = cacheDirHolder.value

    //主要用于兼容老版本
    private val fallbackDir: File
        get() = fallbackDirHolder.value

    //创建当前目录下的 files 文件夹
    private val fileConfigDir: File
        get() = fileConfigDirHolder.value

    private val configDir: File
        get() = configDirHolder.value

    /**
     * 获取保存在sharepreference中对应的product version
     */
    fun getProductVersion(): Int {
        // 0 is returned when no product version has been saved under this condition's key.
        return prefStore.getInt("ProductVersion", 0)
    }

    /**
     * 上个条件维度的平台版本号
     */
    fun getConditionsDimen(): Int = prefStore.getInt("ConditionsDimen", 0)

    /**
     * Serves as the lazy initializer for configDir. It falls back to the app-private directory
     * from getDir when no root is given or mkdirs fails.
     */
    private class ConfigDirFactory(private val configDir: String, private val manager: ConfigDirManager) : () -> File {
        override fun invoke(): File {
            if (configDir.isNotEmpty()) {
                return File("$configDir${File.separator}${manager.configDirName}").apply {
                    if (!this.exists()) {
                        if (!mkdirs()) {
                            //创建失败
                            manager.logMessage("create Dir[$this] failed.., use Default Dir")
                            manager.logMessage("create 000 configDirName : ${manager.configDirName}")
                            return manager.context.getDir(manager.configDirName, Context.MODE_PRIVATE)
                        }
                    }
                }
            } else {
                return manager.context.getDir(manager.configDirName, Context.MODE_PRIVATE)
            }
        }
    }
}
