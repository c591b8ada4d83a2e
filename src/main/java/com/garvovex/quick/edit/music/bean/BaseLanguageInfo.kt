/*
 * Base for language entries. The display name and type are null unless a subclass overrides them.
 */
package com.garvovex.quick.edit.music.bean

open class BaseLanguageInfo {
    open fun getShowName(): String? {
        return null
    }

    open fun getShowType(): String? {
        return null
    }
}
