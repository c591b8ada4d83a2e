/*
 * Supplies the app config and the paged music list as cold flows that run on the IO dispatcher.
 * Each collection of getConfig calls the API once with the current app version name and channel.
 * getMusicList wraps MusicPagingSource in a Pager.
 */
package com.garvovex.quick.edit.music.repository.memory.page

import androidx.paging.Pager
import androidx.paging.PagingConfig
import com.blankj.utilcode.util.AppUtils

import com.garvovex.quick.edit.music.repository.api.QuickMusicApi
import com.garvovex.quick.edit.music.repository.api.RedditPostRepository
import com.garvovex.quick.edit.music.utils.ChannelUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class InMemoryByPageKeyRepository(redditApi: QuickMusicApi) : RedditPostRepository {
    val api: QuickMusicApi = redditApi
    override suspend fun getConfig() = flow { emit(api.getConfig(AppUtils.getAppVersionName(), ChannelUtils.getChannel())) }.flowOn(Dispatchers.IO)
    /**
     * The factory runs again on each invalidation and builds a fresh MusicPagingSource from 0, the
     * two ids and this repository. A null initialKey means the first load gets no key from Pager.
     */
    override fun getMusicList(id: String, defaultId: String, pageSize: Int) = Pager(config = PagingConfig(pageSize = pageSize), initialKey = null, pagingSourceFactory = { MusicPagingSource(0, id, defaultId, this) }).flow.flowOn(Dispatchers.IO)
}
