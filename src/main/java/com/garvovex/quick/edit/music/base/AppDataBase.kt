/*
 * Room database over five entity tables that exposes one DAO accessor per area. It is opened
 * lazily as a process-wide singleton, using double-checked locking in the companion. The schema is
 * at version 2 with an auto-migration from 1, so entity changes need a version bump and a matching
 * migration entry. Main-thread queries are allowed, so DAO calls from UI code do not throw.
 */
package com.garvovex.quick.edit.music.base

import android.app.Application

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.bean.AIVoiceTemplateInfo
import com.garvovex.quick.edit.music.bean.ComposeBeatInfo
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.SubredditRemoteKey
import com.garvovex.quick.edit.music.dao.AIVoiceTemplateDao
import com.garvovex.quick.edit.music.dao.ComposeBeatDao
import com.garvovex.quick.edit.music.dao.LocalMusicDao
import com.garvovex.quick.edit.music.dao.QuickMusicDao
import com.garvovex.quick.edit.music.dao.SubredditRemoteKeyDao

@Database(
    entities = [AIVoiceTemplateInfo::class, MediaItemInfo::class,
        SubredditRemoteKey::class, ComposeBeatInfo::class,MusicInfo::class],
    version = 2,
    autoMigrations = [
        AutoMigration(from = 1, to = 2)
    ],
)
abstract class AppDataBase : RoomDatabase() {

    abstract fun getAIVoiceTemplateDao(): AIVoiceTemplateDao
    abstract fun remoteKeys(): SubredditRemoteKeyDao
    abstract fun getLocalMusicDao(): LocalMusicDao
    abstract fun getComposeBeatDao(): ComposeBeatDao
    abstract fun getQuickMusicDao(): QuickMusicDao

    /**
     * Property form of getComposeBeatDao; JvmName makes Java callers see it as composeBeatDao().
     */
    val composeBeatDao: ComposeBeatDao @JvmName("composeBeatDao") get() = getComposeBeatDao()


    companion object {

        private const val DB_NAME = "QuickEditMusic.db"

        // Volatile, so an instance assigned inside the lock is visible to threads reading it
        // outside the lock.
        @Volatile
        private var appDataBase: AppDataBase? = null

        private fun createDB(): AppDataBase {
            // Uses the application context, so the singleton keeps no reference to any activity.
            val context: Application = Utils.getApp()
            return Room.databaseBuilder(context, AppDataBase::class.java, DB_NAME)
                .allowMainThreadQueries()
                .build()
        }

        // Same result as getInstance, named instance() for Java callers.
        val instance: AppDataBase @JvmName("instance") get() = getInstance()

        fun getInstance(): AppDataBase {
            // The unlocked read serves the common case, and the second check inside the lock stops
            // two racing threads from each building a database.
            return appDataBase ?: synchronized(this) {
                appDataBase ?: createDB().also { appDataBase = it }
            }
        }
    }
}
