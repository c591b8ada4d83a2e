/*
 * Adapts an (index, item) key lambda to an index-only one by reading items[index].
 */
package com.garvovex.quick.edit.music.widget

class EditControlKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
