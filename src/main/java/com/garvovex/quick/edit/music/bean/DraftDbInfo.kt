/*
 * Mutable record of a saved draft: a nullable edit-music draft and beat, plus name, type, id,
 * duration, size and update time.
 */
package com.garvovex.quick.edit.music.bean

import com.huawei.hms.audioeditor.ui.api.DraftInfo

class DraftDbInfo {
    var editMusic: DraftInfo? = null
    var beat: ComposeBeatInfo? = null
    var draftName: String = ""           //草稿名称
    var type: Int = 0                    //类型
    /**
     * Stays null until an id is assigned.
     */
    var draftId: String? = null          //草稿id字符串
    var draftDuration: Long = 0          //草稿时长
    var draftSize: Long = 0              //草稿大小
    var draftUpdateTime: Long = 0        //更新时间
}
