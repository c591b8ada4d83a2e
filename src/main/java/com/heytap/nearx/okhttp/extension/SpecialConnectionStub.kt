/*
 * An OkHttp interceptor that reports each request's connection outcome to a ConnectionMarker
 * component taken from the HeyCenter. intercept runs the rest of the chain, then handleResponse
 * classifies the status code as success or failure. Connect and socket-timeout exceptions, whether
 * thrown directly or as the cause of a RouteException, are recorded as failures and then rethrown.
 * markResponse records only when CarrierInfo and ConnectionMarker both resolve and carrier info
 * reports available, keyed by host, port and the request's RequestTag value.
 */
package com.heytap.nearx.okhttp.extension

import com.heytap.common.bean.RequestTag
import com.heytap.common.component.CarrierInfo
import com.heytap.common.component.ConnectionMarker
import com.heytap.common.util.NumberUtil
import com.heytap.nearx.okhttp3.Interceptor
import com.heytap.nearx.okhttp3.Request
import com.heytap.nearx.okhttp3.Response
import com.heytap.nearx.okhttp3.internal.connection.RouteException
import com.heytap.nearx.taphttp.core.HeyCenter
import java.net.ConnectException
import java.net.SocketTimeoutException

class SpecialConnectionStub(val heyCenter: HeyCenter?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        try {
            // Marking is only a side effect: the response goes back to the caller unchanged.
            val response = chain.proceed(request)
            handleResponse(request, response)
            return response
        } catch (e: ConnectException) {
            markResponse(request, NumberUtil.toNonNull(e.toString()), false)
            throw e
        } catch (e: SocketTimeoutException) {
            heyCenter?.logger?.debug("SpecialConnectionStub","will mark failed when SocketTimeoutException")
            markResponse(request, NumberUtil.toNonNull(e.toString()), false)
            throw e
        } catch (e: RouteException) {
            val cause = e.cause
            if (cause != null) {
                // A RouteException with any other cause, or with no cause, is rethrown without
                // being marked.
                if (cause is ConnectException || cause is SocketTimeoutException) {
                    markResponse(request, NumberUtil.toNonNull(e.toString()), false)
                }
            }
            throw e
        }
    }

    private fun handleResponse(request: Request, response: Response) {
        val rspCode = response.code
        // 399 and the 501-504 server errors count as a failed connection
        val isSuccess = when (rspCode) {
            // Every other code counts as success, so 503 gives false but 500 and 404 both give
            // true.
            501, 502, 503, 504, 399 -> false
            else -> true
        }
        markResponse(request, "rsp code $rspCode", isSuccess)
    }

    private fun markResponse(request: Request, message: String, isSuccess: Boolean) {
        // With a null heyCenter both lookups are null, so nothing is recorded.
        val carrierInfo = heyCenter?.getComponent(CarrierInfo::class.java)
        val tag = request.tag(RequestTag::class.java)
        val marker = heyCenter?.getComponent(ConnectionMarker::class.java)
        if (carrierInfo != null && carrierInfo.isAvailable() && marker != null) {
            marker.markConnection(request.url.host(), request.url.port(),
                NumberUtil.toNonNull(tag?.tagValue()), isSuccess, message)
        }
    }
}
