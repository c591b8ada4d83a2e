/*
 * Holds one GSLB record: a url and its gslbValue, which is mutable so mergeList can append other
 * records' values to it.
 */
package com.heytap.nearx.okhttp.extension.gslbconfig

import com.heytap.annotation.Keep
import com.heytap.nearx.tangramconfig.anotation.FieldIndex

@Keep
data class GslbEntity(
    @FieldIndex(
        index = 1
    )
    val url: String = "",

    @FieldIndex(
        index = 2
    )
    var gslbValue: String = "",

    )
