/*
 * Notice with intro text and a list of NoticeItemInfo entries, both null initially.
 */
package com.garvovex.quick.edit.music.bean

class NoticeInfo {
    var intoText: String? = null
    var list: MutableList<NoticeItemInfo>? = null
}
