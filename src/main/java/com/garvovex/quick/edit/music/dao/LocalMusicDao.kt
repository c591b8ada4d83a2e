/*
 * A Room DAO for MusicInfo rows that uses only the operations inherited from BaseRoomDao.
 */
package com.garvovex.quick.edit.music.dao

import androidx.room.Dao
import com.garvovex.quick.edit.music.base.BaseRoomDao
import com.garvovex.quick.edit.music.bean.MusicInfo

@Dao
abstract class LocalMusicDao : BaseRoomDao<MusicInfo>()
