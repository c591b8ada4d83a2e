/*
 * A function that returns null for every input, shared through INSTANCE.
 */
package com.garvovex.quick.edit.music.ui.activity

internal class NullItemKey : (Any?) -> Any? {
    companion object {
        val INSTANCE = NullItemKey()
    }
    override fun invoke(item: Any?): Any? {
        return null
    }
}
