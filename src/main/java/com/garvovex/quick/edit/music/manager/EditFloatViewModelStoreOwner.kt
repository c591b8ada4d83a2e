package com.garvovex.quick.edit.music.manager

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class EditFloatViewModelStoreOwner : ViewModelStoreOwner {
    /**
     * A single ViewModelStore is kept for the lifetime of this owner.
     */
    override val viewModelStore: ViewModelStore = ViewModelStore()

}
