/*
 * A function that ignores its argument and always returns null.
 */
package com.garvovex.quick.edit.music.widget

internal object WhineItemsNoKey : (Any?) -> Any? {
    override fun invoke(index: Any?): Any? {
        return null
    }
}
