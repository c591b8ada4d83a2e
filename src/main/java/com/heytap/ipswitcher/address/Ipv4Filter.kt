/*
 * Keeps only non-loopback IPv4 addresses, in their input order, and drops all other addresses.
 */
package com.heytap.ipswitcher.address

import java.net.Inet4Address
import java.net.InetAddress

class Ipv4Filter : AddressStrategy {

    override fun arrange(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.filter { it is Inet4Address && !it.isLoopbackAddress }
    }
}
