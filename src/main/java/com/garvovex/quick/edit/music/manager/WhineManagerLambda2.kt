/*
 * Renders the voice picker panel: a full-width dark rounded column that holds the onWhineData grid
 * with a spacer below it. Picking an entry stores it as the whine voice and then starts playback
 * through WhineManager. Each composition of the panel also copies selectWhine's value into
 * selectLiveWhine.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.ui.theme.c_8C000000
import com.garvovex.quick.edit.music.ui.theme.c_TRANSFORM
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.sp_8
import com.garvovex.quick.edit.music.widget.onWhineData

/**
 * 胡声
 * */
object WhineManagerLambda2 {

    /**
     * The selection is stored before playVoice is called, so playback starts only after
     * WhineManager holds the tapped entry.
     */
    private fun onVoiceSelected(data: MusicTools) {
        WhineManager.selectWhineVoice(data)
        WhineManager.playVoice()
    }

    @Composable
    fun Content() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(c_8C000000, shape = RoundedCornerShape(dp_12)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Taps go through onVoiceSelected; the highlighted entry comes from selectWhine.
            onWhineData(
                listener = { onVoiceSelected(it) },
                select = WhineManager.selectWhine,
                playState = WhineManager.playState,
                gridSize = dp_6,
                padding = PaddingValues(start = dp_6, end = dp_6, top = dp_6),
                textSize = sp_8,
                itemSpacing = dp_6,
                disabledAlpha = 0.85f
            )
            // A spacer of height dp_10 in c_TRANSFORM below the grid keeps a gap before the
            // panel's rounded bottom edge.
            Divider(
                modifier = Modifier.height(dp_10),
                color = c_TRANSFORM
            )
            // This runs on every composition of the column, not only on taps, so selectLiveWhine
            // is set to selectWhine's value whenever the panel redraws.
            WhineManager.selectLiveWhine.value = WhineManager.selectWhine.value
        }
    }
}
