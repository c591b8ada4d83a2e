package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import com.garvovex.quick.edit.music.bean.MusicInfo

/** The file PlayerActivity plays; set before starting it. */
object MusicState {
    val data: MutableState<MusicInfo?> = mutableStateOf(null)
}
