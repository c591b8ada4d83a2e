/*
 * Hands out one NetworkDetectorManager per productId. Managers are kept in a cache of weak
 * references, so a new one is built from the "Detector" cloud config entity once the previous one
 * has been garbage-collected.
 */
package com.heytap.nearx.okhttp.extension.util

import android.content.Context
import com.heytap.nearx.http.detector.NetworkDetectorManager
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

internal object HttpDetector {

    /**
     * Maps productId to a weak reference. An entry whose referent was collected stays in the map
     * until create replaces it.
     */
    private val cache: ConcurrentHashMap<String, WeakReference<NetworkDetectorManager>> by lazy {
        ConcurrentHashMap<String, WeakReference<NetworkDetectorManager>>()
    }


    fun create(context: Context, productId: String, cloudConfigCtrl: CloudConfigCtrl,
               threadPool: ExecutorService = Executors.newSingleThreadExecutor()): NetworkDetectorManager {
        // A blank productId would collide as a cache key, so it is rejected.
        if (productId.isBlank()) throw IllegalArgumentException("productId can not be blank!")
        val detectorManagerRef = cache[productId]
        var detectorManager = detectorManagerRef?.get()
        if (detectorManager == null) {
            val detectorEntity = CloudConfigUtil.getDetectorEntity(cloudConfigCtrl,
                "Detector")
            detectorManager = NetworkDetectorManager(context, productId, detectorEntity)
            // Only a weak reference is stored, so the manager stays cached only while a caller
            // holds the returned instance.
            cache[productId] = WeakReference(detectorManager)
        }
        return detectorManager
    }

}
