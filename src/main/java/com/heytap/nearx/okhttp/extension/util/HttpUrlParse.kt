/*
 * Implements UrlParser by parsing a URL with HttpUrl and copying its parts into a ParsedUrl, and
 * answers IP-address checks through Util.
 */
package com.heytap.nearx.okhttp.extension.util

import com.heytap.common.bean.ParsedUrl
import com.heytap.common.interfaces.UrlParser
import com.heytap.nearx.okhttp3.HttpUrl
import com.heytap.nearx.okhttp3.internal.Util

internal class HttpUrlParse : UrlParser {
    override fun parse(url: String): ParsedUrl? {
        return try {
            // The base URL is null, so only absolute URLs parse. Malformed input throws and is
            // turned into a null result by the catch below.
            val httpUrl = HttpUrl.Builder().parse(null, url).build()
            return ParsedUrl(httpUrl.scheme(),
                    httpUrl.username(),
                    httpUrl.password(),
                    httpUrl.host(),
                    httpUrl.port(),
                    httpUrl.pathSegments(),
                    httpUrl.query(),
                    httpUrl.fragment(),
                    httpUrl.toString())
        } catch (e: Exception) {
           null
        }
    }

    override fun verifyAsIpAddress(host: String): Boolean {
        return Util.verifyAsIpAddress(host)
    }
}
