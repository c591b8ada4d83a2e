package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader

/**
 * 裁剪页的标题栏、音频数据区以及加载和保存弹窗
 */
class TrimmerTitleContent(private val activity: MusicTrimmerActivity) : (Any?, Any?) -> Any? {
    override fun invoke(o: Any?, o1: Any?): Any? {
        // A @Composable () -> Unit compiles to a (Composer, Int) -> Unit, so the caller's composer
        // and change flags pass straight through to Content.
        val content: @Composable () -> Unit = { Content() }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(o as Composer, (o1 as Number).toInt())
        return Unit
    }

    @Composable
    fun Content() {
        Column {
            // The back handler is remembered per activity, so the header does not get a new
            // lambda on every recomposition.
            QuickSelectionHeader(
                activity.getString(2132084085),
                "拖动波形选择需要保留的片段",
                onBack = remember(activity) { MusicTrimmerAction(activity, 1) }
            )
            activity.setMusicDataView()
        }
        // The loading, save dialog and save-loading content come after the Column, outside its
        // layout.
        activity.ShowAnalysisLoading()
        activity.saveMusicManager.SaveMusicDialog()
        activity.showSaveLoading()
    }
}
