/*
 * Ranks non-loopback IPv6 addresses ahead of other addresses. The comparator lives in the
 * companion object, and arrange sorts into a new list without changing the input.
 */
package com.heytap.ipswitcher.address

import java.net.Inet6Address
import java.net.InetAddress

class Ipv6Sorter : AddressStrategy {

    override fun arrange(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.sortedWith { address1, address2 ->
            compare(address1, address2)
        }
    }

    companion object {
        // Returns 1 only when address2 is a non-loopback IPv6 address and address1 is not, otherwise -1
        private fun compareIpv6First(address1: InetAddress, address2: InetAddress): Int {
            val b = address1 is Inet6Address && !address1.isLoopbackAddress
            // Example: an IPv4 address1 against an IPv6 address2 gives 1, which places the IPv4
            // address later. This comparison never returns 0.
            return if (!(address2 is Inet6Address && !address2.isLoopbackAddress) || b) -1 else 1

        }

        internal fun compare(address1: InetAddress, address2: InetAddress): Int {
            return compareIpv6First(address1, address2)
        }
    }
}
