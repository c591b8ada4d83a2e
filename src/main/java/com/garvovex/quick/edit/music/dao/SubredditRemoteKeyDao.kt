/*
 * A Room DAO for SubredditRemoteKey rows in the remote_keys table, read and deleted by subreddit.
 */
package com.garvovex.quick.edit.music.dao

import androidx.room.Dao
import androidx.room.Query
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.SubredditRemoteKey

@Dao
abstract class SubredditRemoteKeyDao : BaseRoomDao<SubredditRemoteKey>() {
    /**
     * Returns null when no key is stored for that subreddit. Both queries are suspend functions
     * and need a coroutine.
     */
    @Query("SELECT * FROM remote_keys WHERE subreddit = :subreddit")
    abstract suspend fun remoteKeyByPost(subreddit: String): SubredditRemoteKey?

    @Query("DELETE FROM remote_keys WHERE subreddit = :subreddit")
    abstract suspend fun deleteBySubreddit(subreddit: String)
}
