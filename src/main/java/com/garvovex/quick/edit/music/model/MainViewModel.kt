package com.garvovex.quick.edit.music.model

import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.bean.MediaItemInfo

class MainViewModel: ViewModel(){

    /**
     * Null until a track is chosen; Compose readers recompose when these change.
     */
    val playMusicItem = mutableStateOf<MediaItemInfo?>(null)
    val playStatus = mutableStateOf(false)
    val playProgress = mutableFloatStateOf(0f)

    /** A newer version of the app, when the start-up check finds one. */
    val update = MutableLiveData<AppConfigResponseBean>()

}
