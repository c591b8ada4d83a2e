/*
 * Keeps the selected subreddit in SavedStateHandle so it survives process recreation, and restarts
 * the paged music list whenever that value changes. The config is fetched on demand. update is a
 * public LiveData that callers can post into.
 */
package com.garvovex.quick.edit.music.repository.model

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.repository.api.RedditPostRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest

class SubRedditViewModel(
    private val repository: RedditPostRepository,
    private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    companion object {
        const val KEY_SUBREDDIT = "subreddit"
        const val DEFAULT_SUBREDDIT = "androiddev"
    }

    /**
     * Seeds the key only when it is absent, so a restored value is kept and posts has a value for
     * its it!!.
     */
    init { if (!savedStateHandle.contains(KEY_SUBREDDIT)) savedStateHandle.set(KEY_SUBREDDIT, DEFAULT_SUBREDDIT) }

    val update: MutableLiveData<AppConfigResponseBean> = MutableLiveData<AppConfigResponseBean>()

    // Restarts paging whenever the saved subreddit changes
    val posts = savedStateHandle.getLiveData<String>(KEY_SUBREDDIT).asFlow()
        .flatMapLatest { repository.getMusicList(it!!, "", 20) as Flow<PagingData<MediaItemInfo>> }
        .cachedIn(viewModelScope)

    /**
     * Returns the repository's cold flow, so nothing is requested until it is collected.
     */
    suspend fun getConfig() = repository.getConfig()

    /**
     * Unlike posts, this flow is not cached in viewModelScope, so each collector gets its own
     * Pager, with the page size fixed at 20.
     */
    fun getData(id: String, defaultId: String) = repository.getMusicList(id, defaultId, 20)

    /**
     * Writing the key makes the LiveData behind posts emit, and flatMapLatest then cancels the old
     * paging flow in favour of a new one.
     */
    fun showSubreddit(subreddit: String) { savedStateHandle[KEY_SUBREDDIT] = subreddit }

    /**
     * Gives true when the argument differs from the stored value; for example, stored androiddev
     * with argument kotlin gives true.
     */
    private fun shouldShowSubreddit(subreddit: String) = savedStateHandle.get<String>(KEY_SUBREDDIT) != subreddit
}
