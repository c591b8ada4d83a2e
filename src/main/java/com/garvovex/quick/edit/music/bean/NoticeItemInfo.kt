/*
 * Holds one notice's nullable string fields, each defaulting to null.
 */
package com.garvovex.quick.edit.music.bean

class NoticeItemInfo {
    //标题
    var title: String? = null

    //跳转地址
    var url: String? = null

    var type: String? = null
    var extras: String? = null
}
