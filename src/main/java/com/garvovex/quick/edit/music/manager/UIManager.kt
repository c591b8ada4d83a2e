package com.garvovex.quick.edit.music.manager

import androidx.lifecycle.LifecycleOwner
import com.garvovex.quick.edit.music.bean.MusicInfo

fun LifecycleOwner.covertFileType(
    item: MusicInfo,
    progressStatus: (MusicInfo) -> Unit,
    invoke: (MusicInfo) -> Unit,
) {
    // invoke runs synchronously with the same item before this returns.
    invoke.invoke(item)
}
