/*
 * Named filter option with a Compose-observable selected flag that starts true.
 */
package com.garvovex.quick.edit.music.bean

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class MusicFilterInfo(
    var name: String,
    var select: MutableState<Boolean> = mutableStateOf(true)
)
