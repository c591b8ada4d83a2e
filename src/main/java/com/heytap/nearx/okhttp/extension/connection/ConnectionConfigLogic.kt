/*
 * Keeps one ConnectionEntity per instance, read lazily from shared preferences and then replaced
 * by cloud-config pushes. loadData reads the stored JSON only while the in-memory entity is null,
 * so a set entity is served from memory. setCloudConfigCtrl subscribes once per instance. Each
 * pushed entity has its JSON fields parsed before it is installed in memory and persisted through
 * saveCache, and a stream error clears both memory and storage. ipConnectTimes yields 0 when no
 * entity is loaded.
 */
package com.heytap.nearx.okhttp.extension.connection

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.util.PrefsHelper
import com.heytap.nearx.okhttp.extension.HeyConfig
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import org.json.JSONObject

class ConnectionConfigLogic {

    /**
     * The same string is passed as both name arguments to PrefsHelper and as the name cleared on
     * reset.
     */
    private val ConnectionConfig = "connectionConfig"
    private val TAG = "ConnectionConfigLogic"

    private var connectionEntity: ConnectionEntity? = null

    private fun loadData(heyConfig: HeyConfig?): ConnectionEntity? {
        if (heyConfig != null) {
            val context = heyConfig.context
            // With a null context, or an entity already in memory, storage is skipped and the
            // current entity is returned as is.
            if (context != null && connectionEntity == null) {
                val data = PrefsHelper.instance.getString(
                    context,
                    ConnectionConfig,
                    ConnectionConfig,
                    ""
                )
                if (data == null || data.isEmpty()) {
                    connectionEntity = null
                    return null
                }
                // If parsing throws, connectionEntity is never assigned and stays null, so this
                // call returns null and the next call reads storage again.
                try {
                    val json = JSONObject(data)
                    connectionEntity = ConnectionEntity.json2Entry(json)
                } catch (e: Exception) {
                    // A fresh Logger is built from the config's level and optional hook on each
                    // failure.
                    Logger(heyConfig.logLevel).apply {
                        val logHook = heyConfig.logHook
                        if (logHook != null) {
                            setLogHook(logHook)
                        }
                    }.error(TAG, "ConnectionConfigLogic:loadData${e.message}")
                }
            }
        }
        return connectionEntity
    }

    private fun saveCache(context: Context?, config: ConnectionEntity?) {
        if (context == null) return
        if (config != null) {
            PrefsHelper.instance.putString(context, ConnectionConfig, ConnectionConfig, config.toString())
        } else {
            PrefsHelper.instance.clear(context, ConnectionConfig)
        }
    }

    /**
     * Volatile so the unlocked check below sees a flag set by another thread.
     */
    @Volatile
    private var hasInit = false

    fun connectionEntity(heyConfig: HeyConfig): ConnectionEntity? {
        return loadData(heyConfig)
    }

    fun ipConnectTimes(connectMode: String?, heyConfig: HeyConfig?): Int {
        val config = loadData(heyConfig)
        return config?.ipConnectTimes(connectMode) ?: 0
    }

    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl, config: HeyConfig?, logger: Logger) {
        // Double-checked: a thread that loses the race finds hasInit set inside the lock and
        // returns, so only the winner subscribes.
        if (!hasInit) {
            synchronized(this) {
                if (hasInit) return
                loadData(config)
                hasInit = true
            }

            cloudConfigCtrl.createService(IConnectionUpdate::class.java)
                    .connectionOb
                    .subscribe(
                        { itt ->
                            try {
                                // Both parses run before the entity is installed; if either
                                // throws, the previous entity is kept and nothing is saved.
                                itt.ipConnectTimes()
                                itt.specifyHosts()
                                connectionEntity = itt
                                // saveCache stores toString's JSON, which loadData later turns
                                // back into an entity with json2Entry.
                                if (config != null) saveCache(config.context, connectionEntity)
                            } catch (e: Exception) {
                                logger.error(
                                    TAG,
                                    "ConnectionConfigLogic:setCloudConfigCtrl${e.message}"
                                )
                            }
                        },
                        {
                            // After an error, loadData finds storage empty and returns null until
                            // a new push arrives.
                            connectionEntity = null
                            if (config != null) PrefsHelper.instance.clear(config.context, ConnectionConfig)
                        })
        }
    }
}
