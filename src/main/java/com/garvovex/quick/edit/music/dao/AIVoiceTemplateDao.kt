package com.garvovex.quick.edit.music.dao

import androidx.room.Dao
import androidx.sqlite.db.SimpleSQLiteQuery
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo

/**
 * Room generates this class's implementation, including abstract members inherited from
 * BaseRoomDao.
 */
@Dao
abstract class AIVoiceTemplateDao : BaseRoomDao<AIVoiceTemplateInfo>() {
    fun del(info: AIVoiceTemplateInfo) = delete(info)

    /** The templates whose name matches [name] (SQL LIKE, so case does not matter). */
    fun findLike(name: String): List<AIVoiceTemplateInfo>? =
        doFindAll(SimpleSQLiteQuery("select * from ${getTableName()} where name like ?", arrayOf(name)))
}
