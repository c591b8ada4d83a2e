/*
 * Draws one selectable rounded chip for a lazy list item, with its label taken from labels by the
 * item index. The chip matching selectedIndex gets a mint tint, a mint border and semibold text.
 * Tapping reports its index through onSelect and leaves the selection change to the caller.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SourceFilterChip(
    private val selectedIndex: Int,
    private val onSelect: (Int) -> Unit,
    private val labels: List<String>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val selected = index == selectedIndex
        // One shape serves both clip and border, so the outline follows the clipped corners.
        val snapshot = RoundedCornerShape(16.dp)
        // clickable comes before padding, so the padded area also takes taps.
        Box(
            modifier = Modifier
                .clip(snapshot)
                .background(if (selected) quickMint.copy(alpha = 0.16f) else quickPanel)
                .border(1.dp, if (selected) quickMint else quickLine.copy(alpha = 0.5f), snapshot)
                .clickable(onClick = { onSelect(index) })
                .padding(horizontal = 14.dp, vertical = 6.dp),
            contentAlignment = Alignment.Center
        ) {
            // index must lie within labels, or the lookup throws.
            Text(
                text = labels[index],
                color = if (selected) quickMint else quickTextMuted,
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal
            )
        }
    }
}
