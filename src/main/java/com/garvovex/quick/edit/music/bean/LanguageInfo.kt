/*
 * A selectable language entry whose overrides give language as the show type and languageDesc as
 * the show name.
 */
package com.garvovex.quick.edit.music.bean

class LanguageInfo(
    var language: String? = null,
    var languageDesc: String? = null,
    var select: Boolean = false
) : BaseLanguageInfo() {

    override fun getShowType(): String? {
        return language
    }

    override fun getShowName(): String? {
        return languageDesc
    }
}
