/*
 * Renders the noise reducer screen body inside the scaffold's column. A scrollable column takes
 * all the height left over and shows the player view, a section title and the output directory.
 * Below it sits an action dock whose click action is built once per activity. The scroll area has
 * to sit before the dock so that the weighted column leaves the dock its natural height at the
 * bottom.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.quickActionDock
import com.garvovex.quick.edit.music.ui.theme.InfoStrip
import com.garvovex.quick.edit.music.ui.theme.QuickMint
import com.garvovex.quick.edit.music.ui.theme.sectionTitle
import com.garvovex.quick.edit.music.utils.TempPaths

/** Body of the noise reducer screen, shown inside its tool scaffold. */
class NoiseReducerContent(private val activity: AudioNoiseReducerActivity) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // weight is only available in ColumnScope, so the scope is entered before the modifier is
        // built.
        with(scope) {
            // Scrollable area filling the remaining height above the action card
            Column(Modifier.weight(1f).verticalScroll(rememberScrollState())) {
                // The player view comes from the activity, so this composable shows whatever that
                // method emits at the top of the scroll area.
                activity.setMusicPlayView()
                sectionTitle("降噪预览", "处理完成后会生成新的 WAV 文件", QuickMint)
                // TempPaths.SAVE_PATH is the directory shown to the user, padded so it lines up
                // with the section title.
                InfoStrip("输出目录", TempPaths.SAVE_PATH, QuickMint, Modifier.padding(horizontal = 16.dp, vertical = 6.dp))
            }
            // Keyed on activity, the same NoiseReducerAction instance survives recompositions and
            // is rebuilt only if a different activity is passed in.
            val action = remember(activity) { NoiseReducerAction(5, activity) }
            quickActionDock("开始净化音频", "根据当前素材分析并移除持续性噪声", activity.getString(R.string.app_name), QuickMint, action)
        }
    }
}
