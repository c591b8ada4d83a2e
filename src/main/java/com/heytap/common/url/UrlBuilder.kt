/*
 * Collects query parameters and appends them to a base URL. addParam and addParams append
 * key-value pairs to a list. build sorts the list by key, URL-encodes non-empty values as UTF-8
 * and joins them with "&". buildUrl then chooses the separator to attach the query. build does not
 * clear the list, so a second call repeats the same parameters.
 */
package com.heytap.common.url

import android.util.Pair
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class UrlBuilder(private val baseUrl: String) {
    private val params: MutableList<Pair<String, String?>>

    /**
     * Null or empty keys are dropped without notice; values are only encoded later, in build.
     */
    fun addParam(key: String?, value: String): UrlBuilder {
        if (key != null && key.length > 0) {
            this.params.add(Pair(key, value))
        }
        return this
    }

    /**
     * Map keys skip addParam's empty-key check, and a null map value is kept and later written as
     * "key=".
     */
    fun addParams(map: Map<String, String>?): UrlBuilder {
        if (map != null && map.size > 0) {
            for (str: String in map.keys) {
                this.params.add(Pair(str, map[str]))
            }
        }
        return this
    }

    fun build(): String {
        if (this.params.isEmpty()) {
            return this.baseUrl
        }
        // The sort is stable, so duplicate keys keep insertion order; b=1 then a=2 yields
        // "a=2&b=1".
        this.params.sortWith(keyComparator)
        val sb = StringBuilder()
        try {
            for (pair: Pair<String, String?> in this.params) {
                if (sb.length > 0) {
                    sb.append("&")
                }
                val str: String? = (pair.second as String?)
                if (str != null && str.length > 0) {
                    sb.append(pair.first as String)
                    sb.append("=")
                    sb.append(URLEncoder.encode(str, "UTF-8"))
                } else {
                    sb.append(pair.first as String)
                    sb.append("=")
                }
            }
        } catch (e: UnsupportedEncodingException) {
            throw IllegalArgumentException(e.message)
        }
        return buildUrl(this.baseUrl, sb.toString())
    }

    companion object UrlFactory {
        private val keyComparator =
            Comparator<Pair<String, String?>> { a, b -> compareKeys(a, b) }

        fun create(url: String): UrlBuilder {
            return UrlBuilder(url)
        }

        private fun buildUrl(url: String, query: String): String {
            val urlBuilder = StringBuilder(url)
            if (!url.contains("?")) {
                urlBuilder.append('?')
            } else if (!url.endsWith("&")) {
                urlBuilder.append('&')
            }
            urlBuilder.append(query)
            return urlBuilder.toString()
        }

        private fun compareKeys(
            a: Pair<String, String?>,
            b: Pair<String, String?>,
        ): Int {
            // Ordinal string comparison, so uppercase keys sort before lowercase ones ("B" before
            // "a").
            return a.first.compareTo(b.first)
        }
    }

    init {
        this.params = ArrayList()
    }
}
