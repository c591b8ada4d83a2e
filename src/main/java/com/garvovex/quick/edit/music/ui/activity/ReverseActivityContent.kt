/*
 * Builds the body of the reverse screen from the activity's own composables. A weighted, scrolling
 * column holds the player, a section title, the output-directory strip and the reverse options. A
 * fixed action dock follows it in the parent column, and its click goes to a ReverseActionHandler.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.QuickMint
import com.garvovex.quick.edit.music.ui.theme.InfoStrip
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.utils.TempPaths

/**
 * Body of the reverse screen. It is invoked with the parent's ColumnScope so the scrolling part can
 * claim a weight inside the parent column.
 */
class ReverseActivityContent(private val activity: AudioReverseActivity) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // weight is an extension that exists only inside ColumnScope, so the passed scope is
        // entered to reach it. With weight 1f this column takes whatever height is left after the
        // dock is measured, and it scrolls within that height.
        Column(
            modifier = with(scope) { Modifier.weight(1f) }.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.SetMusicPlayView()
            sectionTitle("试听模式", "先确认原声或倒放后的效果", QuickMint)
            // The strip shows TempPaths.SAVE_PATH, so the label text and the path always stay in
            // step.
            InfoStrip("输出目录", TempPaths.SAVE_PATH, QuickMint, Modifier.padding(horizontal = 16.dp, vertical = 5.dp))
            activity.SetSelectUpend()
        }
        // remember, keyed on the activity, keeps one handler instance across recompositions. A new
        // handler is built only when a different activity is passed.
        quickActionDock(
            title = "生成倒放音频",
            subtitle = "完成后将以新文件保存，不影响原音频",
            actionText = activity.getString(R.string.qa_music_c187f75552),
            accent = QuickMint,
            onClick = remember(activity) { ReverseActionHandler(activity, 8) }
        )
    }
}
