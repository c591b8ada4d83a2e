/*
 * Fans out network availability and loss events in two stages. The group passes an event only to
 * main observers whose type matches the event's type. Each such observer may answer with a
 * NetworkType, and that answer picks which secondary observers receive the same event. Both lists
 * are copy-on-write, so observers can be added or removed while an event is being dispatched.
 */
package com.heytap.nearx.okhttp.extension.dual

import android.net.Network
import com.heytap.annotation.RequiresApi
import com.heytap.common.network.NetworkType
import java.util.concurrent.CopyOnWriteArrayList

@RequiresApi(21)
class NetworkObserverGroup : INetworkObserver {
    private val mainObservers = CopyOnWriteArrayList<InnerNetworkObserver>()
    private val networkObservers = CopyOnWriteArrayList<INetworkObserver>()

    fun addMainObserver(observer: InnerNetworkObserver) {
        mainObservers.add(observer)
    }

    fun removeMainObserver(observer: InnerNetworkObserver) {
        mainObservers.remove(observer)
    }

    fun addObserver(observer: INetworkObserver) {
        networkObservers.add(observer)
    }

    fun removeObserver(observer: INetworkObserver) {
        networkObservers.remove(observer)
    }

    /**
     * Clears only the secondary observers; main observers stay registered.
     */
    fun removeAll() {
        networkObservers.clear()
    }

    override fun onAvailable(network: Network?, type: NetworkType) {
        val mainIt = mainObservers.filter {
            it.type == type
        }.iterator()
        while (mainIt.hasNext()) {
            val it = mainIt.next()
            // A null result stops the event for this main observer; a non-null type replaces the
            // original one both in the filter below and in the forwarded call.
            it.onAvailable(network, type)?.let { type ->
                val it2 = networkObservers.filter {
                    it.type == type
                }.iterator()
                while (it2.hasNext()) {
                    it2.next().onAvailable(network, type)
                }
            }
        }
    }

    override fun onLost(network: Network?, type: NetworkType) {
        val mainIt = mainObservers.filter {
            it.type == type
        }.iterator()
        while (mainIt.hasNext()) {
            val it = mainIt.next()
            it.onLost(network, type)?.let { type ->
                val it2 = networkObservers.filter {
                    it.type == type
                }.iterator()
                while (it2.hasNext()) {
                    it2.next().onLost(network, type)
                }
            }
        }
    }

    override val type: NetworkType
        get() = NetworkType.DEFAULT

}
