/*
 * Builds the spatial audio screen in Compose. A top-aligned column holds a header and then the
 * activity's music data view. SpatialInfoLoader handles the header's back button with mode 1 and
 * its action button with mode 2. The progress dialog is emitted after the column.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.QuickSelectionHeader

class SpatialAudioContent(private val activity: SpatialAudioRenderActivity) {

    @Composable
    fun Content() {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
             QuickSelectionHeader(
                title = activity.getString(R.string.quick_spatial_audio_render),
                subtitle = "选择位置、旋转或扩展效果",
                actionText = activity.getString(R.string.quick_return),
                onBack = remember(activity) { SpatialInfoLoader(activity, 1) },
                onAction = remember(activity) { SpatialInfoLoader(activity, 2) }
            )

            activity.setMusicDataView()

        }
        // This call sits outside the column, so its content is not stacked with the header.
        activity.showProgressDialog()
    }
}
