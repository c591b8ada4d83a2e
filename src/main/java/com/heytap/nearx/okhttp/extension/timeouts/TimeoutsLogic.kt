/*
 * Works out a timeout for a call from its name, protocol and retry count, using rules that are
 * kept in memory, saved in preferences and updated from a cloud config stream. setCloudConfigCtrl
 * loads the saved rules once and then subscribes to the stream. Each update replaces the rules,
 * regroups them and saves them, and a stream error clears both memory and the saved copy. timeout
 * loads saved rules while none are held, looks up the "name_protocol" group and applies the first
 * rule in it. It returns -1 when no rule matches. The list and map are changed only under the
 * instance lock.
 */
package com.heytap.nearx.okhttp.extension.timeouts

import android.content.Context
import com.heytap.common.Logger2
import com.heytap.common.util.PrefsHelper
import com.heytap.nearx.okhttp.extension.HeyConfig
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import org.json.JSONArray
import org.json.JSONObject

class TimeoutsLogic {

    /**
     * Volatile so the unlocked first check in setCloudConfigCtrl sees a true written under the
     * lock by another thread.
     */
    @Volatile
    private var hasInit: Boolean = false

    private val timeoutEntities = mutableListOf<TimeoutsEntity>()

    /**
     * Null until sort first runs, and again after an update or stream error clears it.
     */
    private var timeoutEntitiesMap: Map<String, List<TimeoutsEntity>>? = null

    private val TAG = "TimeoutsLogic"

    @Throws(Exception::class)
    private fun loadData(context: Context?, logger: Logger2) {
        if (context == null) {
            return
        }
        synchronized(this) {
        // Reads preferences only while no rules are held, so rules already received from the
        // stream are never overwritten by the older saved copy.
        if (timeoutEntities.isEmpty()) {
            val json = PrefsHelper.instance.getString2(
                context,
                "CallTimeoutsConfig",
                "CallTimeoutsConfig",
                ""
            )
            if (json.isNullOrEmpty()) {
                return
            }
            try {
                val jsonArray = JSONArray(json)
                val length = jsonArray.length()
                timeoutEntities.clear()
                (0 until length).forEach {
                    // A non-object element throws ClassCastException, which is caught and logged
                    // below like any parse failure.
                    val jsonObject: JSONObject = jsonArray.get(it) as JSONObject
                    val callTimeoutsEntity = TimeoutsEntity.json2Entry(jsonObject)
                    timeoutEntities.add(callTimeoutsEntity)
                }
                sort(timeoutEntities)
            } catch (e: Exception) {
                logger.error(TAG, "TimeoutsLogic::loadData${e.message}")
            }
        }
        }
    }

    private fun algorithm(timeoutsEntity: TimeoutsEntity?, retryCount: Int): Int {
        // Returns -1 for no rule. Algorithm 0 always gives the base timeout, and any other value
        // picks a timeout by retry count.
        return if (timeoutsEntity == null) -1 else if (timeoutsEntity.algorithm == 0) timeoutsEntity.timeout else algorithm1(
            timeoutsEntity,
            retryCount
        )
    }

    private fun algorithm1(timeoutsEntity: TimeoutsEntity, retryCount: Int): Int {
        // For example, retry 1 gives timeout1, while retry 5 or a negative count gives timeout3.
        return when (retryCount) {
            0 -> timeoutsEntity.timeout
            1 -> timeoutsEntity.timeout1
            2 -> timeoutsEntity.timeout2
            else -> timeoutsEntity.timeout3
        }
    }

    private fun saveCache(context: Context?, list: List<TimeoutsEntity>?) {
        if (context == null) {
            return
        }
        // An empty update removes the saved value instead of storing "[]".
        if (list == null || list.isEmpty()) {
            PrefsHelper.instance.clear(context, "CallTimeoutsConfig")
            return
        }
        // List.toString joins the elements' JSON texts as "[{...}, {...}]", which loadData can
        // parse back as a JSONArray.
        PrefsHelper.instance.putString(context, "CallTimeoutsConfig", "CallTimeoutsConfig", list.toString())
    }

    private fun sort(list: List<TimeoutsEntity>) {
        val map = mutableMapOf<String, MutableList<TimeoutsEntity>>()
        list.forEach { timeoutsEntity ->
            val key = "${timeoutsEntity.name}_${timeoutsEntity.protocol}"
            val timeoutsEntities = map.getOrPut(key) {
                mutableListOf()
            }
            timeoutsEntities.add(timeoutsEntity)
        }
        this.timeoutEntitiesMap = map
    }

    fun setCloudConfigCtrl(
        cloudConfigCtrl: CloudConfigCtrl,
        config: HeyConfig?,
        logger: Logger2
    ) {
        // Double-checked init, so only the first caller loads the saved rules and subscribes to
        // the stream.
        if (hasInit) {
            return
        }
        synchronized(this) {
            if (hasInit) {
                return
            }
            loadData(config?.context, logger)
            hasInit = true
        }
        cloudConfigCtrl.createService(ITimeoutsUpdate::class.java).timeoutObs.subscribe({ list ->
            synchronized(this@TimeoutsLogic) {
            timeoutEntities.clear()
            timeoutEntitiesMap = null
            timeoutEntities.addAll(list)
            sort(timeoutEntities)
            // 保存数据
            config?.let {
                saveCache(it.context, timeoutEntities)
            }
            }
        }, {
            synchronized(this@TimeoutsLogic) {
            // 清空数据
            timeoutEntities.clear()
            timeoutEntitiesMap = null
            config?.let {
                PrefsHelper.instance.clear(it.context, "CallTimeoutsConfig")
            }
            }
        })
    }

    @Throws(Exception::class)
    fun timeout(
        heyConfig: HeyConfig,
        protocol: String?,
        name: String?,
        retryCount: Int
    ): Int {
        val logger = Logger2(heyConfig.logLevel).apply {
            heyConfig.logHook?.let {
                this.setLogHook(it)
            }
        }
        loadData(heyConfig.context, logger)
        // A null name or protocol becomes the text "null" in the key, for example "null_tcp".
        val timeoutEntities = timeoutEntitiesMap?.get("${name}_${protocol}")
        return if (timeoutEntities.isNullOrEmpty()) {
            -1
        } else {
            // Only the first rule of a matching group is used.
            algorithm(timeoutEntities[0], retryCount)
        }
    }
}
