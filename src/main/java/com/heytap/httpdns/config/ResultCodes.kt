/*
 * String keys that DnsCombineInterceptor reads or writes as request extras.
 */
package com.heytap.httpdns.config

class ResultCodes {

    companion object {
        val codeHostNotInWhiteList: String = "CODE_HOST_NOT_IN_WHITE_LIST"
        val codeForceLocal: String = "CODE_FORCE_LOCAL"
        val codeDomainUnitSet: String = "DOMAIN_UNIT_SET"
    }
}
