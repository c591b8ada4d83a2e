package com.garvovex.quick.edit.music.dao

import androidx.room.Dao
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo

/**
 * Room generates this class's implementation, including abstract members inherited from
 * BaseRoomDao.
 */
@Dao
abstract class AIVoiceTemplateDao : BaseRoomDao<AIVoiceTemplateInfo>()
