package com.garvovex.quick.edit.music.model

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.media3.MPlayer

class MainViewModel: ViewModel(){

    /**
     * Null until a track is chosen; Compose readers recompose when these change.
     */
    val playMusicItem = mutableStateOf<MediaItemInfo?>(null)
    val playStatus = mutableStateOf(false)
    val playProgress = mutableFloatStateOf(0f)

    /** The playing item's position as a share of its length, for the play bar. */
    fun refreshPlayProgress() {
        val duration = MPlayer.getCurrentDuration()
        if (duration > 0) playProgress.floatValue = MPlayer.getCurrentPosition().toFloat() / duration
    }

    /** A newer version of the app, when the start-up check finds one. */
    val update = MutableLiveData<AppConfigResponseBean>()

}
