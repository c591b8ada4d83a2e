/*
 * The tool grid builds one handler per item, binding that item's tool and the shared MusicInfo so
 * a click can report them.
 */
package com.garvovex.quick.edit.music.widget

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools

// 忽略传入参数，始终以构造时的 musicBean 回调，随后执行 coreCallback
class MusicSelectionHandler(
    val portEcho: (MusicInfo, MusicTools) -> Unit,
    val musicReverb: MusicInfo,
    val musicBean: MusicTools,
    val coreCallback: () -> Unit,
) : (MusicTools) -> Unit {
    override fun invoke(toolsGroup: MusicTools) {
        portEcho.invoke(musicReverb, musicBean)
        // Runs only after portEcho returns, so if portEcho throws, it is skipped.
        coreCallback.invoke()
    }
}
