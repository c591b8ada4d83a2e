/*
 * A Room DAO for MediaItemInfo rows that adds two newest-first reads: a PagingSource for paged
 * lists and a full list loaded at once.
 */
package com.garvovex.quick.edit.music.dao

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Query
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.MediaItemInfo

@Dao
abstract class QuickMusicDao : BaseRoomDao<MediaItemInfo>() {
    @Query("select * from MediaItemInfo order by createTime desc")
    abstract fun findList(): PagingSource<Int, MediaItemInfo>

    /**
     * Uses the same ordering as findList, so paged and full views agree.
     */
    @Query("select * from MediaItemInfo order by createTime desc")
    abstract fun findOrdByList(): MutableList<MediaItemInfo>
}
