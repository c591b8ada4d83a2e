/*
 * Subscribes to GSLB commands from cloud config and applies them to the HttpDns statistics. Each
 * incoming list is validated, then merged by url, and every resulting url and value pair is passed
 * to applyGslbHeader.
 */
package com.heytap.nearx.okhttp.extension.gslbconfig

import com.heytap.common.component.IHttpDnsComponent
import com.heytap.httpdns.HttpDnsCore
import com.heytap.nearx.tangramconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList

class GslbLogic {

    @Volatile
    private var hasInit = false

    fun setCloudConfigCtrl(cloudConfigCtrl: CloudConfigCtrl, heyCenter: HeyCenter) {
        if (!hasInit) {
            // Double-checked flag: hasInit is set before subscribing, so only the first call
            // subscribes, and later calls, even with another controller or HeyCenter, do nothing.
            synchronized(this) {
                if (hasInit) {
                    return
                }
                hasInit = true
            }
            val gslbOb =
                cloudConfigCtrl.createService(GslbUpdate::class.java).glsbOb
            gslbOb.subscribe {
                handleGslbCmd(it, heyCenter)
            }
        }


    }

    fun handleGslbCmd(list: List<GslbEntity>, heyCenter: HeyCenter) {
        val mergeList: List<GslbEntity> = mergeList(checkList(list))

        for (entity in mergeList) {

            (heyCenter.getComponent(IHttpDnsComponent::class.java) as HttpDnsCore?)?.stats?.applyGslbHeader(entity.url, entity.gslbValue)

        }
    }


    fun checkList(list: List<GslbEntity>): List<GslbEntity> {
        val tempList = ArrayList<GslbEntity>()
        for (entity in list) {
            try {
                // Keeps an entity only if every comma part of every semicolon part parses as a
                // Long; "1,2;3" passes, while "1,a" or an empty value throws and the entity is
                // dropped.
                entity.gslbValue.split(";").forEach {
                    val freArr = it.split(",")
                    freArr.forEach {
                        //测试是否可以转为long
                        it.toLong()
                    }
                }
                tempList.add(entity)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return tempList
    }


    fun mergeList(list: List<GslbEntity>): List<GslbEntity> {
        val hostList = CopyOnWriteArrayList<GslbEntity>()
        list.iterator().let { gslbEntityIterator ->
            gslbEntityIterator.forEach {
                if (hostList.size == 0) {
                    hostList.add(it)
                } else {
                    var merged = false
                    // Entities sharing a url are joined with ";" into the first one, which is
                    // mutated in place: (a,"1"),(b,"2"),(a,"3") yields (a,"1;3"),(b,"2").
                    for (gslbEntity in hostList) {
                        if (it.url == gslbEntity.url) {
                            gslbEntity.gslbValue = gslbEntity.gslbValue + ";" + it.gslbValue
                            merged = true
                            break
                        }
                    }
                    if (!merged) {
                        hostList.add(it)
                    }
                }
            }
        }
        return hostList
    }
}
