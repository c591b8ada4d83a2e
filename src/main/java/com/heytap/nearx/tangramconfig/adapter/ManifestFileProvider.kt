/*
 * Turns a config's local directory into ConfigInfo results. Certain state codes short-circuit
 * query with a single placeholder entry. Otherwise query parses the manifest file in the directory
 * and pairs each listed item with the path of a sibling file whose name begins with the item's
 * name. The directory is cached from the config state's path and pushed to a (configId, File)
 * listener when one is set while the state is ready or unattached, or when an update for this id
 * finds the directory present.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.api.EntityProvider
import com.heytap.nearx.tangramconfig.bean.ConfigInfo
import com.heytap.nearx.tangramconfig.bean.ConfigItem
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.bean.StateCodes
import com.heytap.nearx.tangramconfig.track.ConfigTracker
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

internal class ManifestFileProvider(private val configTrace: ConfigState) :
    EntityProvider<ConfigInfo> {

  private val configId: String = configTrace.configId

  private var directory: File = File(configTrace.configPath)
  private var fileListener: ((String, File) -> Unit)? = null

  override fun onConfigUpdated(configId: String, version: Int, moduleName: String) {
    val newDir = File(configTrace.configPath)

    // Unlike FileConfigProvider, there is no negative-version case here, so a missing directory
    // never notifies.
    if (configTrace.configId == configId && newDir.exists()) {
      directory = newDir
      notifyListener()
    }
  }

  private fun notifyListener() {
    fileListener?.invoke(configId, directory)
  }

  fun setFileListener(fileListener: (String, File) -> Unit) {
    if (this.fileListener != fileListener) {
      this.fileListener = fileListener

      // Report the current directory right away when the state allows it
      if (StateCodes.isReady(configTrace.state) || StateCodes.isUnAttached(configTrace.state)) {
        notifyListener()
      }
    }
  }

  // Certain state codes yield a single entry without any files
  private fun addDefaultInfo(mutableList: MutableList<ConfigInfo>) {
    // Each listed code maps to fixed values. For example, stateCode -2 adds ConfigInfo(configId,
    // -3, [], null, false, 2), while -8 and -1 keep the stored configVersion and end with 1.
    when (configTrace.stateCode) {
      -8 -> ConfigInfo(configId, configTrace.configVersion, emptyList(), null, false, 1)
      -3 -> ConfigInfo(configId, -2, emptyList(), null, false, 1)
      -2 -> ConfigInfo(configId, -3, emptyList(), null, false, 2)
      -1 -> ConfigInfo(configId, configTrace.configVersion, emptyList(), null, false, 1)
      else -> return
    }.apply { mutableList.add(this) }
  }

  override fun query(queryParams: QueryParams): List<ConfigInfo> {
    val mutableList = CopyOnWriteArrayList<ConfigInfo>()
    val copyHashMap = ConcurrentHashMap<String, String>()
    val sourceList = CopyOnWriteArrayList<ConfigItem>()

    addDefaultInfo(mutableList)

    // A placeholder is returned alone, without reading the directory.
    if (mutableList.isNotEmpty()) {
      ConfigTracker.recordQueryResult(configTrace, if (mutableList.isEmpty()) "false" else "true")
      return mutableList
    }

    if (directory.exists() && directory.isDirectory) {
      val listFiles = directory.listFiles()
      // listFiles returns null on an I/O error, and then nothing is read. Every entry other than
      // the manifest, subdirectories included, is recorded by name with its absolute path.
      listFiles?.forEach { file ->
        when (file.name) {
          "TapManifest" -> {
            val bytes = file.readBytes()
            if (file.canRead() && bytes.isNotEmpty()) {
              mutableList.add(ConfigInfo.fromBytes(bytes))
            }
          }

          else -> copyHashMap[file.name] = file.absolutePath
        }
      }

      // A directory without a readable, non-empty manifest yields an empty list.
      if (mutableList.isEmpty()) {
        ConfigTracker.recordQueryResult(configTrace, "false")
        return mutableList
      }

      // Each manifest item gets the path of the first file whose name starts with the item's name
      mutableList[0].items.forEachIndexed { _, configItem ->
        var outDirPath = copyHashMap.filterKeys {
          // A manifest item with a null name throws here.
          it.startsWith(configItem.name!!)
        }.values
            .firstOrNull() ?: return@forEachIndexed
        sourceList.add(configItem.copy(configItem.name, configItem.md5, configItem.url, outDirPath))
      }
      // Only the first parsed entry is rebuilt. It keeps its id, version and extInfo, takes the
      // matched items, and has its last two fields set to true and 0.
      mutableList[0] = mutableList[0].copy(
          mutableList[0].configId,
          mutableList[0].configVersion,
          sourceList,
          mutableList[0].extInfo,
          true,
          0
      )

      ConfigTracker.recordQueryResult(configTrace, if (mutableList.isEmpty()) "false" else "true")
      return mutableList
    }

    // When the path is missing or is not a directory, a default-constructed ConfigInfo is returned
    // as the single entry.
    val nullConfig: List<ConfigInfo> = listOf(ConfigInfo())

    ConfigTracker.recordQueryResult(configTrace, if (nullConfig.isNullOrEmpty()) "false" else "true")
    return listOf(ConfigInfo())
  }
}
