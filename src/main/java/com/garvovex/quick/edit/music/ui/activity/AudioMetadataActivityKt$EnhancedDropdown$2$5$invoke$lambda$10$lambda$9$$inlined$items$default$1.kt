/*
 * Content-type function for dropdown items that gives null for every item.
 */
package com.garvovex.quick.edit.music.ui.activity

object EnhancedDropdownItemsDefaultContentType : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? = null
}
