/*
 * A Room DAO for ComposeBeatInfo rows that uses only the operations inherited from BaseRoomDao.
 */
package com.garvovex.quick.edit.music.dao

import androidx.room.Dao
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo

@Dao
abstract class ComposeBeatDao : BaseRoomDao<ComposeBeatInfo>()
