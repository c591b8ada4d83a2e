/*
 * Reformats JSON text for logs: = and ; become : and , and quoted arrays and escaped quotes are
 * unwrapped.
 */
package com.heytap.nearx.tracker

fun String.parseValue(): String? {
    var value = this
    value = value.replace("=", ":")
    value = value.replace(";", ",")
    value = value.replace("\"[", "[")
    value = value.replace("]\"", "]")
    value = value.replace("\\\"", "\"")
    return value
}
