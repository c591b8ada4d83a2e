package com.garvovex.quick.edit.music.media3

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * A no-argument callback; index picks what it does. Index 11 follows a file deleted from the home
 * screen: it says so and asks the media lists to reload.
 */
class IndexedAction(private val index: Int) : () -> Unit {
    override fun invoke() {
        when (index) {
            else -> {
                ToastUtils.show(R.string.media_delete_succeed)
                LiveEventBus.get("REFRESH_MEDIA_LIST", Any::class.java).post(0)
            }
        }
    }
}
