/*
 * Room entity for table remote_keys that stores a nullable next page key per subreddit, matched
 * case-insensitively.
 */
package com.garvovex.quick.edit.music.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class SubredditRemoteKey(
        @PrimaryKey
        @ColumnInfo(collate = ColumnInfo.NOCASE)
        val subreddit: String,
        val nextPageKey: String?
)
