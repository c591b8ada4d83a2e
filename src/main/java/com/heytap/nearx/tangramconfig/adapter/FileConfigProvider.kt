/*
 * Exposes a config's local directory as a File entity. The config state object owns the path, and
 * this class only caches a File for it, rebuilding the File whenever configPath moves. query
 * returns that directory, while updates for this config id and listener registration push it to a
 * (configId, File) listener such as the one FileChangeDispatcher installs.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.api.EntityProvider
import com.heytap.nearx.tangramconfig.bean.ConfigState
import com.heytap.nearx.tangramconfig.bean.QueryParams
import com.heytap.nearx.tangramconfig.bean.StateCodes
import com.heytap.nearx.tangramconfig.track.ConfigTracker
import java.io.File

internal class FileConfigProvider(private val configTrace: ConfigState) : EntityProvider<File> {

  private val configId: String = configTrace.configId

  private var directory: File = File(configTrace.configPath)
  private var fileListener: ((String, File) -> Unit)? = null

  override fun onConfigUpdated(configId: String, version: Int, configName: String) {
    val newDir = File(configTrace.configPath)

    // Version -1 with no directory still notifies, reporting the path of a directory that does not
    // exist. An existing directory also notifies. Another config id, or a missing directory with
    // version 0 or more, returns without notifying.
    when {
      (version < 0 && !newDir.exists() && configTrace.configId == configId) -> {
        directory = File(configTrace.configPath)
      }

      (configTrace.configId == configId && newDir.exists()) -> {
        directory = newDir
      }

      else -> return
    }

    notifyListener()
  }

  override fun query(queryParams: QueryParams): List<File> {
    if (directory.absolutePath != configTrace.configPath) {
      directory = File(configTrace.configPath)
    }
    // The list always holds exactly one File, whether or not it exists on disk, so the tracker
    // records "true".
    var mutableList = listOf(directory)
    ConfigTracker.recordQueryResult(configTrace, if (mutableList.isNullOrEmpty()) "false" else "true")
    return mutableList
  }

  private fun notifyListener() {
    fileListener?.invoke(configId, directory)
  }

  fun setFileListener(fileListener: (String, File) -> Unit) {
    // Setting the same listener again does nothing, so it gets no second immediate push.
    if (this.fileListener != fileListener) {
      this.fileListener = fileListener

      // Report the current directory right away when the state allows it
      if (StateCodes.isReady(configTrace.state) || StateCodes.isUnAttached(configTrace.state)) {
        notifyListener()
      }
    }
  }
}
