package com.garvovex.quick.edit.music.bean

/**
 * 音乐数据bean
 */
data class LJMusicListInfo(
    var code:String? = null,
    //描述信息
    var desc:String? = null,

    var res:LJMusicListRes? = null,

    var rings:List<MediaItemInfo>? = null,
)
