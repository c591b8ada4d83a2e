package com.garvovex.quick.edit.music.repository.memory.page

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.garvovex.quick.edit.music.bean.MediaItemInfo

/**
 * Pages of one online music column: page n is getMoreMusicList(px = n) for the column id (or
 * defaultId when id is empty), starting at initialPage. An empty page ends the list.
 */
class MusicPagingSource(
    private val initialPage: Int,
    private val id: String,
    private val defaultId: String,
    private val repository: InMemoryByPageKeyRepository,
) : PagingSource<Int, MediaItemInfo>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MediaItemInfo> {
        val page = params.key ?: initialPage
        return try {
            val response = repository.api.getMoreMusicList(
                id = id.ifEmpty { defaultId },
                currentPage = page,
                ct = System.currentTimeMillis()
            )
            val items = response?.rings ?: response?.res?.cols?.flatMap { it.rings.orEmpty() }.orEmpty()
            LoadResult.Page(
                data = items,
                prevKey = if (page == initialPage) null else page - 1,
                nextKey = if (items.isEmpty()) null else page + 1
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, MediaItemInfo>): Int? = state.anchorPosition?.let { anchor ->
        state.closestPageToPosition(anchor)?.let { it.prevKey?.plus(1) ?: it.nextKey?.minus(1) }
    }
}
