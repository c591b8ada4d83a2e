/*
 * Answers QUIC switch questions from the entity held by a QuicConfigLogic service. Each method
 * looks the service up through HeyCenter, asks it for the entity, and falls back to a default when
 * either is missing. The entity's enable field gates everything: with enable 0, every flag reads
 * false and the stream limit reads 1. Until the service has a stored or pushed entity, callers get
 * these defaults.
 */
package com.heytap.nearx.okhttp.extension.quicconfig

import android.content.Context

import com.heytap.common.Logger
import com.heytap.nearx.taphttp.core.HeyCenter

object QuicConfig {

    const val quicConfig = "QuicConfig"

    /**
     * MaxConcurrent_streams默认值
     */
    const val MAX_STREAMS_DEFAULT = 1

    /**
     * Returns 1 when there is no center, no service or no entity. Otherwise it clamps the
     * configured count: 4 and 0 both give MAX_STREAMS_DEFAULT, and only a stored value of exactly
     * 1 passes through, so the result is 1 in every case.
     */
    fun getMaxConcurrentStreams(heyCenter: HeyCenter?): Int {
        heyCenter?.let {
            if (HeyCenter.getService(QuicConfigLogic::class.java) != null) {
                val service = HeyCenter.getService(QuicConfigLogic::class.java)
                val quicConfigEntity = (service as QuicConfigLogic).quicConfigEntity(it.context, it.logger)
                if (quicConfigEntity != null) {
                    //0 不开启 ，1 开启
                    if (quicConfigEntity.enable == 0) {
                        return MAX_STREAMS_DEFAULT
                    } else {
                        if (quicConfigEntity.max_concurrent_streams > 1) {
                            return MAX_STREAMS_DEFAULT //仅允许1个
                        } else if (quicConfigEntity.max_concurrent_streams < 1) {
                            return MAX_STREAMS_DEFAULT //仅允许1个
                        } else {
                            return quicConfigEntity.max_concurrent_streams
                        }
                    }

                }
            }
        }
        return MAX_STREAMS_DEFAULT
    }




    /**
     * True only when a context is given, an entity exists, enable is not 0 and is_close_0rtt is
     * exactly 1. A flag value of 2 gives false, and so does enable 0 with the flag set.
     */
    fun isCloseZeroRtt(context: Context?, logger: Logger): Boolean {
        if (context == null) return false
        if (HeyCenter.getService(QuicConfigLogic::class.java) != null) {
            val service = HeyCenter.getService(QuicConfigLogic::class.java)
            val quicConfigEntity = (service as QuicConfigLogic).quicConfigEntity(context, logger)
            if (quicConfigEntity != null) {
                //0 不开启 ，1 开启
                if (quicConfigEntity.enable == 0) {
                    return false
                } else {
                    if (quicConfigEntity.is_close_0rtt == 1) {
                        return true
                    }
                }

            }
        }
        return false
    }




    /**
     * Uses the same gating as isCloseZeroRtt but reads is_closed_quic, so a missing context or
     * entity reports false.
     */
    fun isClosedQuic(context: Context?, logger: Logger): Boolean {
        if (context == null) return false
        if (HeyCenter.getService(QuicConfigLogic::class.java) != null) {
            val service = HeyCenter.getService(QuicConfigLogic::class.java)
            val quicConfigEntity = (service as QuicConfigLogic).quicConfigEntity(context, logger)
            if (quicConfigEntity != null) {
                //0 不开启 ，1 开启
                if (quicConfigEntity.enable == 0) {
                    return false
                } else {
                    if (quicConfigEntity.is_closed_quic == 1) {
                        return true
                    }
                }

            }
        }
        return false
    }

    /**
     * Uses the same gating again on is_closed_reuse; any value other than 1 reports false.
     */
    fun isClosedReuse(context: Context?, logger: Logger): Boolean {
        if (context == null) return false
        if (HeyCenter.getService(QuicConfigLogic::class.java) != null) {
            val service = HeyCenter.getService(QuicConfigLogic::class.java)
            val quicConfigEntity = (service as QuicConfigLogic).quicConfigEntity(context, logger)
            if (quicConfigEntity != null) {
                //0 不开启 ，1 开启
                if (quicConfigEntity.enable == 0) {
                    return false
                } else {
                    if (quicConfigEntity.is_closed_reuse == 1) {
                        return true
                    }
                }

            }
        }
        return false
    }

}
