/*
 * Ranks non-loopback IPv4 addresses ahead of other addresses. The comparator lives in the
 * companion object, and arrange sorts into a new list without changing the input.
 */
package com.heytap.ipswitcher.address

import java.net.Inet4Address
import java.net.InetAddress

class Ipv4Sorter : AddressStrategy {

    override fun arrange(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.sortedWith { address1, address2 ->
            compare(address1, address2)
        }
    }

    companion object {
        // Returns 1 only when address2 is a non-loopback IPv4 address and address1 is not, otherwise -1
        private fun compareIpv4First(address1: InetAddress, address2: InetAddress): Int {
            val b = address1 is Inet4Address && !address1.isLoopbackAddress
            // Example: an IPv6 address1 against an IPv4 address2 gives 1, which places the IPv6
            // address later. This comparison never returns 0.
            return if (!(address2 is Inet4Address && !address2.isLoopbackAddress) || b) -1 else 1
        }

        internal fun compare(address1: InetAddress, address2: InetAddress): Int {
            return compareIpv4First(address1, address2)
        }
    }
}
