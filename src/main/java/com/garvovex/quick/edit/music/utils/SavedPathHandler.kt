/*
 * Adapts callbacks to onResult: kind 0 casts the argument to a path, calls onResult(true, path)
 * and returns Unit; other kinds pass an IndexedValue's index and value and return the result cast
 * to Boolean.
 */
package com.garvovex.quick.edit.music.utils

import kotlin.collections.IndexedValue

internal class SavedPathHandler(
    private val onResult: (Any?, Any?) -> Any,
    private val kind: Int,
) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        return when (kind) {
            0 -> {
                val savedPath = it as String
                onResult(true, savedPath)
                Unit
            }
            else -> {
                val entry = it as IndexedValue<*>
                onResult(entry.index, entry.value) as Boolean
            }
        }
    }
}
