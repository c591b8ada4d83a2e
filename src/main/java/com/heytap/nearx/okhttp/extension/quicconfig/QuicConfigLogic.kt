/*
 * Keeps one QuicConfigEntity in memory per instance and fills it lazily from a preferences string.
 * Once setCloudConfigCtrl has run, every pushed update replaces it and is persisted. Preference
 * access across all instances is serialized on the class object because they share one file and
 * key.
 */
package com.heytap.nearx.okhttp.extension.quicconfig

import android.content.Context

import androidx.media3.exoplayer.upstream.QaNode

import com.heytap.common.Logger
import com.heytap.common.util.PrefsHelper
import com.heytap.nearx.tangramconfig.CloudConfigCtrl

import org.json.JSONObject

class QuicConfigLogic {

    var quicConfigEntity: QuicConfigEntity? = null
    private val QuicConfig = "quicConfig"
    val TAG = "QuicConfigLogic"

    @Volatile
    private var instanceInit = false

    /**
     * Returns the in-memory entity once it is set. Otherwise it reads the stored string, so while
     * nothing is stored each call reads preferences again. With a null context it returns the
     * field without reading.
     */
    private fun loadData(context: Context?, logger: Logger): QuicConfigEntity? {
        context?.let {
            if (quicConfigEntity != null) {
                return quicConfigEntity
            }
            val json: String?
            synchronized(QuicConfigLogic::class.java) {
                json = PrefsHelper.getString2(context, QuicConfig, QuicConfig, "")
            }
            if (json.isNullOrEmpty()) {
                return null.also {
                    quicConfigEntity = it
                }
            }
            // A parse failure is logged, and the method then returns the field as it stands.
            try {
                quicConfigEntity = QuicConfigEntity.json2Entry(JSONObject(json))

            } catch (e: Exception) {
                logger.error(TAG, QaNode.q_fx_22(e, StringBuilder("QuicConfigLogic:loadData")))
            }

        }
        return quicConfigEntity
    }


    /**
     * A null entity clears the whole preference file instead of writing, so the next loadData on
     * an empty field finds nothing.
     */
    internal fun saveCache(context: Context?, quicConfigEntity: QuicConfigEntity?) {
        context?.let {
            synchronized(QuicConfigLogic::class.java) {
                quicConfigEntity?.let {
                    PrefsHelper.putString(context, QuicConfig, QuicConfig, quicConfigEntity.toString())

                } ?: PrefsHelper.clear(context, QuicConfig)
            }
        }
    }

    fun quicConfigEntity(context: Context?, logger: Logger): QuicConfigEntity? {
        return loadData(context, logger)
    }


    companion object {
        /**
         * Shared by every instance; set once any instance has loaded the cache and subscribed.
         */
        @Volatile
        @JvmStatic
        var hasInit = false


    }

    /**
     * Checks the per-instance flag both outside and inside the lock, so only the first call loads
     * and subscribes. Loading first gives the field its saved value before any pushed one replaces
     * it.
     */
    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl, context: Context?, logger: Logger) {
        if (!instanceInit) {
            synchronized(QuicConfigLogic::class.java) {
                if (instanceInit) return
                loadData(context, logger) //先去缓存初始化一次
                instanceInit = true
                hasInit = true
            }
            cloudConfigCtrl.createService(IQuicConfigUpdate::class.java)
                    .getQuicConfigOb().subscribe {
                        try {
                            quicConfigEntity = it

                            // Persisting here lets a new instance start from the last pushed
                            // config.
                            saveCache(context, quicConfigEntity)
                        } catch (e: Exception) {
                            logger.error(this.TAG, QaNode.q_fx_22(e, StringBuilder("QuicConfigLogic:setCloudConfigCtrl")))
                        }
                    }
        }
    }

}
