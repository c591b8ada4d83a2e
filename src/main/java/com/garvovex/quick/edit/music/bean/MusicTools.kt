/*
 * Tool entry holding a title, type, icon Int and full title, all nullable.
 */
package com.garvovex.quick.edit.music.bean

class MusicTools(
    var title: String? = null,
    var type: String? = null,
    var icon: Int? = null,
    var titleAll: String? = null
)
