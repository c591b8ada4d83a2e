package com.garvovex.quick.edit.music.bean

/*
    File   :  点歌接口code,desc,和items
*/
data class QuickMusicListInfo(
    var code: String? = null,
    var desc: String? = null,
    var res: LJMusicListRes? = null,
    var rings: MutableList<MediaItemInfo>? = null,
)
