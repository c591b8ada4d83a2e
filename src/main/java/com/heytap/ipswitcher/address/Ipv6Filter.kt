/*
 * Keeps only non-loopback IPv6 addresses, in their input order, and drops all other addresses.
 */
package com.heytap.ipswitcher.address

import java.net.Inet6Address
import java.net.InetAddress

class Ipv6Filter : AddressStrategy {

    override fun arrange(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.filter { it is Inet6Address && !it.isLoopbackAddress }
    }

}
