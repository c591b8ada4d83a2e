package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garvovex.quick.edit.music.bean.MusicInfo

/**
 * Each callback is handed through unchanged to the page composables. core reaches both pages, as
 * onReset on the edit page and onShare on the other.
 */
class HorizontalPagerContent(
    private val musicInfo: MusicInfo,
    private val port: CallbackTypes.PortSetter,
    private val core: CallbackTypes.ClickAction,
    private val firstBeat: (MusicInfo) -> Unit,
    private val secondBeat: (MusicInfo) -> Unit,
    private val thirdBeat: (MusicInfo) -> Unit
) : CallbackTypes.FourArgCallback {

    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        // page is compared only against 0, so with more than two pages every later page shows the
        // extra controls.
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The first page holds the edit controls, any other page the extra controls
            if (page == 0) {
                EditControlView(
                    musicInfo = musicInfo,
                    onChange = port,
                    onReset = core
                )
            } else {
                MusicMoreControlView(
                    musicInfo = musicInfo,
                    onProgress = firstBeat,
                    onEnd = secondBeat,
                    onCover = thirdBeat,
                    onShare = core
                )
            }
        }
    }
}
