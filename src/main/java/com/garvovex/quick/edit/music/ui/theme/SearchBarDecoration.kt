/*
 * Decorates a search text field with a search icon, the field with a hint behind it, and a clear
 * action, all in one vertically centered row. The current query decides what shows. Clearing goes
 * back through onQueryChange, so the caller must pass in the updated query for the hint to return.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class SearchBarDecoration(
    private val query: String,
    private val hint: String,
    private val onQueryChange: (String) -> Unit
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Icon(
                imageVector = Icons.Default.Search,
                contentDescription = "搜索",
                tint = quickTextMuted,
                modifier = Modifier.size(20.dp)
            )
            // weight(1f) gives the field all the width left between the icon and the clear label.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 9.dp),
                contentAlignment = Alignment.TopStart
            ) {
                // This is drawn before innerTextField in the same Box, so the hint sits under the
                // field at the top start and disappears once any character is typed.
                if (query.isEmpty()) {
                    Text(
                        text = hint,
                        color = quickTextMuted,
                        fontSize = 13.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }
                innerTextField()
            }
            // Shown only while the query has text, and a tap reports an empty string.
            if (query.isNotEmpty()) {
                Text(
                    text = "清除",
                    color = quickSky,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(onClick = { onQueryChange("") })
                )
            }
        }
    }
}
