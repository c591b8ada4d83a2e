/*
 * Links file-based providers to per-config subscribers. registerProvider gives a
 * FileConfigProvider or ManifestFileProvider a listener that, only when the reported File differs
 * from the one cached for that config id, stores it, pushes it to the Subject keyed by that id,
 * and logs it. Both maps are concurrent, so reports may arrive from any thread.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.common.Logger2
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.api.EntityProvider
import com.heytap.nearx.tangramconfig.api.ProviderRegistrar
import com.heytap.nearx.tangramconfig.i.Subject
import java.io.File
import java.util.concurrent.ConcurrentHashMap

internal class FileChangeDispatcher(
  private val cloudconfig: CloudConfigCtrl,
  private val logger: Logger2
) : ProviderRegistrar {

  private val fileCache = ConcurrentHashMap<String, File>()
  private val callbacks = ConcurrentHashMap<String, Subject<File>>()

  fun registerProvider(provider: EntityProvider<*>) {
    val listener: (String, File) -> Unit = { configId, file ->
      if (fileCache[configId] != file) {
        fileCache[configId] = file

        callbacks.filterKeys {
          it == configId
        }.forEach {
          it.value.onNext(file)
        }

        log("on File configChanged: $configId -> $file ..")
      }
    }

    if (provider is FileConfigProvider) {
      provider.setFileListener(listener)
    }

    if (provider is ManifestFileProvider) {
      provider.setFileListener(listener)
    }
  }

  private fun log(message: Any?, prefix: String = "FileService") {
    logger.debug(prefix, message.toString())
  }
}
