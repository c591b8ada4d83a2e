/*
 * Orders commands by ascending version, and equal versions compare as equal.
 */
package com.heytap.httpdns.gslb

class CommandVersionComparator : Comparator<CommandInfo> {
    override fun compare(o1: CommandInfo, o2: CommandInfo): Int {
        return o1.version.compareTo(o2.version)
    }
}
