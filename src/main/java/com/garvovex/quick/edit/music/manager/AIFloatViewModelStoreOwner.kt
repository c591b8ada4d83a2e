package com.garvovex.quick.edit.music.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class AIFloatViewModelStoreOwner : ViewModelStoreOwner {
    /**
     * The getter builds a new ViewModelStore on every read.
     */
    override val viewModelStore: ViewModelStore
        get() = ViewModelStore()
}
