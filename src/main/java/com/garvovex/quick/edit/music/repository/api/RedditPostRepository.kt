/*
 * Supplies a music list as a Flow and an optional configuration, which returns null unless
 * overridden.
 */
package com.garvovex.quick.edit.music.repository.api

import kotlinx.coroutines.flow.Flow

interface RedditPostRepository {
    fun getMusicList(first: String, second: String, pageSize: Int): Flow<*>

    suspend fun getConfig() :Any? = null

    enum class Type {
        IN_MEMORY_BY_ITEM,

        IN_MEMORY_BY_PAGE,

        DB
    }
}
