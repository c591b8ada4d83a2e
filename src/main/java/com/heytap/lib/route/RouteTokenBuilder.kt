package com.heytap.lib.route

import android.os.Build
import android.util.Base64
import kotlin.text.QaTrack

object RouteTokenBuilder {
    @JvmStatic
    fun buildRouteToken(routeId: String?, routeKey: String?, routeType: String?, routeExtra: String?): String {
        val model = Build.MODEL
        val brand = Build.BRAND
        val sb = StringBuilder()
        // StringBuilder appends a null argument as the text "null", so every field keeps its
        // position.
        sb.append("1\u0001").append(routeType).append("\u0001").append(routeId).append("\u0001")
        sb.append(model).append("\u0001").append(brand).append("\u0001").append(routeKey).append("\u0001")
        sb.append(routeExtra)
        val data = sb.toString().toByteArray(QaTrack.q_fx_10)
        val bytes = Base64.encode(data, Base64.NO_WRAP)
        return String(bytes, QaTrack.q_fx_10)
    }
}
