/*
 * Provides the config host by delegating to a DynamicAreaHost. init registers the region source,
 * then the entity adapter factory at index 0, and only then initializes the host source. The
 * companion decodes vendorBytes as UTF-8 and places the result inside two system property names.
 */
package com.heytap.nearx.tangramconfig

import com.heytap.nearx.tangramconfig.adapter.DynamicAreaHostAdapter
import com.heytap.nearx.tangramconfig.adapter.RegionResolver
import com.heytap.nearx.tangramconfig.area.ConfigUrlProvider

internal class SystemRegionHost : ConfigUrlProvider {

    private val hostSource = DynamicAreaHost()

    override val url: String
        get() = hostSource.url

    override fun init(cloudConfig: CloudConfigCtrl) {
        cloudConfig.addSource(RegionResolver.source())
        cloudConfig.addEntityAdapterFactory(0, DynamicAreaHostAdapter.getCallAdapterFactory())
        hostSource.init(cloudConfig)
    }

    companion object {
        private val vendorBytes = byteArrayOf(111, 112, 112, 111)

        val regionProp = "persist.sys.${String(vendorBytes, Charsets.UTF_8)}.region"

        val regionMarkProp = "ro.${String(vendorBytes, Charsets.UTF_8)}.regionmark"
    }
}
