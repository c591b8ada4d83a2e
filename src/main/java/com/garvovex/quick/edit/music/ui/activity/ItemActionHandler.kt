package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicSeparationInfo
import com.garvovex.quick.edit.music.media3.lyric.LyricNode
import com.garvovex.quick.edit.music.widget.AudioCropRangeView.Handle

/**
 * Three-argument callback shared by several screens; [kind] picks the screen and the meaning of the arguments.
 */
class ItemActionHandler(
    private val activity: BaseActivity,
    private val kind: Int
) : Callbacks.ScaffoldContent {

    /**
     * The meaning of the arguments depends on kind. Kinds 0 and 3 use item as MusicSeparationInfo,
     * kind 1 uses scope as a path string and item as MusicInfo, kind 2 uses row as an index and
     * item as LyricNode, and kind 4 uses handle, start and end.
     */
    override operator fun invoke(scope: Any?, row: Any?, item: Any?): Any {
        when (kind) {
            0 -> {
                val act = activity as AudioSeparatorActivity
                val info = item as MusicSeparationInfo
                info.isSelect = !info.isSelect
                act.mAdapter.dataSetObservable.notifyChanged()
            }
            1 -> {
                val act = activity as FileManagerActivity
                act.replaceItem(act.allData, scope as String, item as MusicInfo)
                // The same replacement goes into both lists so they keep matching.
                act.replaceItem(act.currentData, scope, item)
            }
            2 -> {
                val act = activity as LyricMakeActivity
                val idx = row as Int
                val node = item as LyricNode?
                val wave = LyricNodes.Finder.findWave(node ?: return Unit)
                if (wave != null) {
                    act.showTimePicker(wave.time, LyricRowContent(act, idx, wave, 0))
                }
            }
            3 -> {
                val act = activity as MusicEditorActivity
                val info = item as MusicSeparationInfo
                // Every item is cleared before one is set, so exactly one stays selected.
                act.mAdapter.getData().forEach { it.isSelect = false }
                info.isSelect = true
                act.musicType.setValue(info.tag)
                act.mAdapter.dataSetObservable.notifyChanged()
            }
            4 -> {
                val act = activity as MusicTrimmerActivity
                val handle = scope as Handle
                val start = row as Long
                val end = item as Long
                when (handle) {
                    Handle.START -> {
                        // If the start handle is dragged past the playhead, playback jumps to the
                        // new start. For example, with start 5000 and position 3000 it seeks to
                        // 5000.
                        if (start > act.exoPlayerUtils.player.getCurrentPosition()) {
                            act.exoPlayerUtils.seekTo(start)
                        }
                    }
                    Handle.END -> {
                        if (end < act.exoPlayerUtils.player.getCurrentPosition()) {
                            act.exoPlayerUtils.seekTo(end)
                        }
                    }
                    Handle.NONE -> {}
                }
                // This runs for every handle, NONE included.
                MusicTrimmerActivity.syncWavePosition(act)
            }
            else -> {
                val act = activity as RecordingsListActivity
                val oldItem = scope as String
                val newItem = item as MusicInfo
                val all = act.allData
                // The first entry that matches by identity, by the old path or by the new path is
                // replaced. Later matches are left as they are.
                val idx = all.indexOfFirst { it === newItem || (oldItem != null && it.path == oldItem) || it.path == newItem.path }
                if (idx != -1) {
                    // A fresh copy is stored, not newItem itself. lastModified is not a
                    // constructor parameter, so it is copied separately.
                    all[idx] = MusicInfo(newItem.path, newItem.size, newItem.duration, newItem.thumbPath, newItem.filename, newItem.singer, newItem.type, newItem.albumId, newItem.id, newItem.md5, newItem.fileSize, newItem.cache).apply {
                        lastModified = newItem.lastModified
                    }
                }
            }
        }
        return Unit
    }
}
