/*
 * Lists audio recordings found through MediaStore and lets the user play each one or open a
 * more-actions sheet for it. initContent queries the external audio table for files under two
 * recording-folder patterns, builds a MusicInfo per row and appends it to allData, whose snapshot
 * state drives the LazyColumn in InitList. Tapping a card stores it in MusicState and starts
 * PlayerActivity. Its more button stores it in selectedInfoState, which makes ShowMoreView compose
 * the actions sheet until the sheet's dismiss resets that state to null. The rename, delete and
 * permission managers are registered with the activity in onCreate, and their dialogs are composed
 * next to the list in InitViews.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.blankj.utilcode.util.TimeUtils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.CommonPermissionManager
import com.garvovex.quick.edit.music.manager.DeletePermissionManager
import com.garvovex.quick.edit.music.manager.RenameManager
import com.garvovex.quick.edit.music.ui.theme.*
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import com.garvovex.quick.edit.music.widget.*
import java.io.File

class RecordingsListActivity : BaseActivity() {
    companion object {
        const val DEFAULT_GROUP_INDEX = 0
    }

    /**
     * Snapshot list, so each add in initContent recomposes the list. Rows keep the query's
     * newest-first order because they are only ever appended.
     */
    @JvmField
    val allData: SnapshotStateList<MusicInfo> = mutableStateListOf()

    /**
     * Holds the item whose actions sheet is open; null means no sheet is shown.
     */
    @JvmField
    val selectedInfoState = mutableStateOf<MusicInfo?>(null)
    val renameManager: RenameManager = RenameManager()

    /**
     * Drives ShowProgressDialog: while true, the loading dialog stays composed.
     */
    var showProgressState: MutableState<Boolean> = mutableStateOf(false)
    val permissionManager = CommonPermissionManager()
    val deletePermissionManager = DeletePermissionManager()

    @Composable
    override fun InitViews() {
        val title = getString(R.string.qa_saved_recordings)
        // Full-screen column with the header at the top and the list below it, which takes all
        // leftover height through weight(1f).
        Column(
            Modifier
                .fillMaxSize()
                .background(quickInk),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            QuickSelectionHeader(
                title = title,
                subtitle = "按时间查看已保存的录音",
                onBack = { finish() }
            )

            InitList(modifier = Modifier.weight(1f))
        }
        // These overlays are composed after the column on every recomposition, and each one
        // decides from its own state whether it shows anything.
        ShowMoreView()
        renameManager.RenameDialog()
        deletePermissionManager.DeleteDialogs()
        ShowProgressDialog()
        permissionManager.PermissionDialogs()

    }

    /**
     * On Q and later, a file counts as a recording when either its DATA path or its RELATIVE_PATH
     * contains one of the two folder names, which needs four placeholders. Older releases match
     * only DATA, which needs two.
     */
    override fun initContent() {
        // Match recordings stored in the app's recording folders
        val selection =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                "(${MediaStore.Audio.Media.DATA} LIKE ? OR ${MediaStore.Audio.Media.RELATIVE_PATH} LIKE ? OR ${MediaStore.Audio.Media.DATA} LIKE ? OR ${MediaStore.Audio.Media.RELATIVE_PATH} LIKE ?)"
            } else {
                "(${MediaStore.Audio.Media.DATA} LIKE ? OR ${MediaStore.Audio.Media.DATA} LIKE ?)"
            }
        // Arguments bind to the ? placeholders in order, so each array must match its selection's
        // count and column order; on Q and later that order is DATA, RELATIVE_PATH, DATA,
        // RELATIVE_PATH. The % on both sides lets LIKE match the folder name anywhere in the
        // value.
        val selectionArgs =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                arrayOf(
                    "%会剪录音%",
                    "%会剪录音%",
                    "%HJRecordings%",
                    "%HJRecordings%"
                )
            } else {
                arrayOf(
                    "%会剪录音%",
                    "%HJRecordings%"
                )
            }
        val fields = arrayOf(
            MediaStore.Audio.Media._ID,
            MediaStore.Audio.Media.DATA,
            MediaStore.Audio.Media.DISPLAY_NAME,
            MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.MIME_TYPE,
            MediaStore.Audio.Media.SIZE,
            MediaStore.Audio.Media.ALBUM_ID,
            MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DATE_MODIFIED
        )

        // Rows come back ordered by DATE_MODIFIED descending, newest first. A null cursor skips
        // loading and leaves the list empty, and use closes the cursor even if the loop throws.
        contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
            fields,
            selection,
            selectionArgs,
            "${MediaStore.Audio.Media.DATE_MODIFIED} desc"
        )?.use { cursor ->
            val mediaIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media._ID)
            // getColumnIndex returns -1 for a column the cursor lacks, so every read below checks
            // index >= 0 and isNull first and falls back to a default.
            val dataIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATA)
            val displayNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)
            val durationIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
            val artistIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ARTIST)
            val mimeTypeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.MIME_TYPE)
            val sizeIndex = cursor.getColumnIndex(MediaStore.Audio.Media.SIZE)
            val albumIdIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM_ID)
            val albumNameIndex = cursor.getColumnIndex(MediaStore.Audio.Media.ALBUM)
            val dateModifiedIndex = cursor.getColumnIndex(MediaStore.Audio.Media.DATE_MODIFIED)

            while (cursor.moveToNext()) {
                // Each row is guarded on its own, so a row that throws is logged and skipped while
                // later rows still load.
                try {
                    val path = if (dataIndex >= 0 && !cursor.isNull(dataIndex)) cursor.getString(dataIndex) else null
                    // A row without a path can't be turned into a File for the existence check, so
                    // it is dropped.
                    if (path.isNullOrEmpty()) continue
                    val dateModifiedMs = if (dateModifiedIndex >= 0 && !cursor.isNull(dateModifiedIndex)) {
                        // MediaStore stores DATE_MODIFIED in seconds, and multiplying by 1000
                        // gives milliseconds; for example, 1500 s becomes 1,500,000 ms. A missing
                        // value falls back to the current time.
                        cursor.getLong(dateModifiedIndex) * 1000
                    } else {
                        System.currentTimeMillis()
                    }
                    val duration = if (durationIndex >= 0 && !cursor.isNull(durationIndex)) cursor.getLong(durationIndex) else 0L
                    val displayName = if (displayNameIndex >= 0 && !cursor.isNull(displayNameIndex)) {
                        cursor.getString(displayNameIndex)
                    } else {
                        File(path).name
                    }
                    val artist = if (artistIndex >= 0 && !cursor.isNull(artistIndex)) cursor.getString(artistIndex) else ""
                    val mimeType = if (mimeTypeIndex >= 0 && !cursor.isNull(mimeTypeIndex)) cursor.getString(mimeTypeIndex) else "audio/mpeg"
                    // Size is kept as text here and parsed when the MusicInfo is built.
                    val size = if (sizeIndex >= 0 && !cursor.isNull(sizeIndex)) cursor.getString(sizeIndex) else null
                    val albumId = if (albumIdIndex >= 0 && !cursor.isNull(albumIdIndex)) cursor.getLong(albumIdIndex) else 0L
                    val albumName = if (albumNameIndex >= 0 && !cursor.isNull(albumNameIndex)) cursor.getString(albumNameIndex) else ""
                    val mediaId = if (mediaIdIndex >= 0 && !cursor.isNull(mediaIdIndex)) cursor.getLong(mediaIdIndex) else 0L

                    val info = MusicInfo().apply {
                        this.path = path
                        // The parsed size wins, so "2048" gives 2048. A null or non-numeric value
                        // such as "abc" falls back to the file's byte length on disk.
                        this.size = size?.toLongOrNull() ?: File(path).length()
                        this.duration = duration
                        this.singer = artist
                        this.type = mimeType
                        this.filename = displayName
                        this.id = mediaId
                        this.albumId = albumId
                        this.albumName = albumName
                        this.lastModified = dateModifiedMs
                    }
                    // Skip entries whose file no longer exists on disk
                    if (File(path).exists()) {
                        allData.add(info)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each manager is handed this activity right after super.onCreate; the dialogs composed in
        // InitViews belong to these same instances.
        deletePermissionManager.register(this)
        permissionManager.register(this)
        renameManager.register(this)
    }

    @Composable
    fun InitList(modifier: Modifier) {
        LazyColumn(
            modifier = modifier
                .padding(start = dp_12, top = dp_4, end = dp_12, bottom = dp_12)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(dp_12)
        ) {
            // Reads allData directly, so rows appended later appear without extra code.
            items(allData) { item ->
                ItemView(item)
            }
        }
    }

    @Composable
    fun ItemView(info: MusicInfo) {
        // The date in the subtitle is read from the file on disk at each composition, not from
        // info.lastModified, so it can differ from the MediaStore value used for sorting. A click
        // stores the item in the shared MusicState before starting the player. The more button
        // only sets selectedInfoState, and ShowMoreView reacts on the next recomposition.
        QuickMediaListCard(
            title = info.filename ?: "",
            subtitle = "${LocalMusicUtils.formatShortDuration(info.duration)}   ${TimeUtils.millis2String(
                File(info.path ?: "").lastModified(), "yyyy-MM-dd HH:mm"
            )}",
            iconRes = R.drawable.qa_ic_mp3,
            onClick = {
                MusicState.data.value = info
                PlayerActivity.start(this)
            },
            onMoreClick = {
                selectedInfoState.value = info
            }
        )
    }

    /**
     * The sheet's edit callback passes (tools, musicInfo), but ActivityCallback takes the info
     * first, so the two arguments are swapped here.
     */
    @Composable
    fun ShowMoreView() {
        // The more view is shown only while an item is selected. Share, rename and delete go to
        // the list's item handler, edit through the tool's permissions to the chosen tool; the
        // sheet's dismiss clears the selection.
        selectedInfoState.value?.let { info ->
            LocalMusicMoreTabView(
                info,
                { RecordingsItemHandler(this, 1)(it) },
                { RecordingsItemHandler(this, 2)(it) },
                { RecordingsItemHandler(this, 3)(it) },
                { tools, musicInfo -> ActivityCallback(this, 5)(musicInfo, tools) },
                {
                    // Clearing the selection removes the sheet, since the let above then has
                    // nothing to compose.
                    selectedInfoState.value = null
                }
            )
        }
    }

    @Composable
    fun ShowProgressDialog() {
        // Reading showProgressState.value here subscribes this composable, so changing the value
        // adds or removes the loading dialog.
        if (showProgressState.value) {
            DialogViewLoading()
        }
    }
}
