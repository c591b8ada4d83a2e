/*
 * Returns the content type of the item at a list index by applying contentType to items[index].
 */
package com.garvovex.quick.edit.music.ui.activity

class EnhancedDropdownItemsContentType(private val contentType: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
