/*
 * Edits the TAP-APP-CONF-VER response header and builds the comma-joined value for the matching
 * request header. handleResponseHeaders splits the response header on commas and drops every entry
 * that starts with the text before the first colon of tapCloudHeader. It then writes the remaining
 * entries back, or removes the header when none are left. handleRequestHeader appends each extra
 * header to tapCloudHeader, separated by commas.
 */
package com.heytap.nearx.okhttp.extension.util

import com.heytap.nearx.okhttp3.Response

object HeaderUtils {

    /**
     * Removes the TAP-APP-CONF-VER entries that start with the key part of [tapCloudHeader].
     */
     fun handleResponseHeaders(response: Response, tapCloudHeader: String): Response {
        var newResponse = response
        var confStr = response.header("TAP-APP-CONF-VER")
        var list = confStr?.split(",")?.toMutableList()
        if (tapCloudHeader.isNotEmpty()) {
            // For "abc:1" this gives "abc". split always returns at least one element, so first()
            // cannot throw here.
            val headerFirst = tapCloudHeader.split(":").first()
            if (!headerFirst.isNullOrEmpty()) {
                val removeList = list?.filter {
                    it.startsWith(headerFirst)
                }
                // The response is rebuilt only when the header exists and at least one entry
                // matched. Otherwise the original response is returned unchanged.
                if (list != null && removeList != null && removeList.isNotEmpty()) {
                    val sb = StringBuilder()
                    list.removeAll(removeList)
                    if (list.isNotEmpty()) {
                        for (s in list) {
                            sb.append(",")
                            sb.append(s)
                        }
                        // Every kept entry gets a leading comma, so ["a=1","c=3"] becomes
                        // ",a=1,c=3". The first comma is then cut below, giving "a=1,c=3".
                        confStr = sb.toString()

                        val index = confStr!!.indexOf(",")
                        confStr = if (index < 0)
                            confStr
                        else
                            confStr!!.replaceRange(index, index + 1, "")

                        newResponse = response.newBuilder().header("TAP-APP-CONF-VER", confStr!!).build()
                    } else {
                        // Every entry matched, so the header is removed instead of being set to an
                        // empty value.
                        newResponse = response.newBuilder().removeHeader("TAP-APP-CONF-VER").build()
                    }
                }
            }
        }
        return newResponse
    }

     /**
      * For "x:1" with headers ["y:2","z:3"] this returns "x:1,y:2,z:3". With an empty list it
      * returns tapCloudHeader alone.
      */
     fun handleRequestHeader(tapCloudHeader: String, headers: MutableList<String>): String {
        val sb = StringBuilder()
        sb.append(tapCloudHeader)
        if (headers.isNotEmpty()) {
            for (h in headers) {
                sb.append(",")
                sb.append(h)
            }
        }
        return sb.toString()
    }

}
