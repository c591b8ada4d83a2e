/*
 * Builds the body of the separator screen. A weighted, scrolling column holds the player controls,
 * a section title and the track selection list. A fixed export dock sits after it in the parent
 * column. Clicking the dock runs the export path of SeparatorAction, which collects the selected
 * tracks and opens the save dialog.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.QuickMint
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.sectionTitle

/**
 * The class implements the composable function type, so an instance can be passed wherever a
 * ColumnScope content lambda is expected.
 */
class SeparatorScaffoldContent(private val activity: AudioSeparatorActivity) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // weight(1f) lets the list take the height the dock leaves free. It scrolls inside that
        // space instead of pushing the dock off screen.
        Column(
            modifier = with(scope) { Modifier.weight(1f) }.verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            activity.InitMusicControl()
            sectionTitle("选择要提取的轨道", "可同时选择多个声部", QuickMint)
            activity.showSelectView()
        }
        // Case 5 has no explicit branch in SeparatorAction, so it falls into the export branch.
        // remember reuses the same action until the activity changes.
        quickActionDock(
            title = "导出选中的轨道",
            subtitle = "分析过程可能需要一些时间，请保持页面开启",
            actionText = activity.getString(R.string.qa_quick_action_export_selected),
            accent = QuickMint,
            onClick = remember(activity) { SeparatorAction(5, activity) }
        )
    }
}
