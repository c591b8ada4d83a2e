/*
 * Builds one lazy-list item for the music editor screen by delegating to the activity. The play
 * view is drawn inside a full-width, top-start column, and the select and confirm views follow it
 * in the same item scope.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class MusicEditorItemContent(private val activity: MusicEditorActivity) {
    @Composable
    fun LazyItemScope.Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            activity.setMusicPlayView()
        }
        activity.showSelectView()
        activity.setConfirmView()
    }
}
