/*
 * Holds a composable lambda with a RowScope receiver that draws one fixed bold 14sp text label, so
 * it fits Row-based slots such as Button content.
 */
package com.garvovex.quick.edit.music.widget.lyric

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

object ExitScrollModeButtonContent {
    /**
     * Kept as a val so every caller reuses this single lambda instance.
     */
    val content: @Composable RowScope.() -> Unit = {
        // Exit indicator
        Text(
            text = "退出歌词滚动模式",
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
