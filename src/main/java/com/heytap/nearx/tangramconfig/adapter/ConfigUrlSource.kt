/*
 * Supplies a URL fixed at construction and does nothing when attached to a CloudConfigCtrl.
 */
package com.heytap.nearx.tangramconfig.adapter

import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.tangramconfig.api.ConfigUrlProvider

internal class ConfigUrlSource(private val configUrl: String) : ConfigUrlProvider {

  override fun getConfigUrl(): String {
    return configUrl
  }

  override fun onConfigAttached(cloudConfig: CloudConfigCtrl) {

  }
}
