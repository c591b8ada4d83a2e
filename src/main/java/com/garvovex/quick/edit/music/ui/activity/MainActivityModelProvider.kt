/*
 * Supplies the SubRedditViewModel for a screen. Each create call fetches the in-memory, by-page
 * repository from the service locator and pairs it with the SavedStateHandle that the base factory
 * makes for the key. The null default arguments mean the handle starts only from saved state.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.garvovex.quick.edit.music.repository.api.RedditPostRepository
import com.garvovex.quick.edit.music.repository.api.ServiceLocator
import com.garvovex.quick.edit.music.repository.model.SubRedditViewModel

/**
 * Makes the SubRedditViewModel of a screen (the online list and the app's config) over the
 * repository of the service locator.
 */
class MainActivityModelProvider(private val owner: SavedStateRegistryOwner, private val context: Context) :
    AbstractSavedStateViewModelFactory(owner, null) {

    /**
     * An activity serves as both the saved-state owner and the context.
     */
    constructor(activity: MainActivity) : this(activity, activity)

    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
        val repository = ServiceLocator.instance(context).getRepository(RedditPostRepository.Type.IN_MEMORY_BY_PAGE)
        // The cast is unchecked: whatever modelClass is asked for, a SubRedditViewModel comes
        // back.
        @Suppress("UNCHECKED_CAST")
        return SubRedditViewModel(repository, handle) as T
    }
}
