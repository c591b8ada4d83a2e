/*
 * Draws one row of the dropdown list. The row shows the item with its unit, and the selected item
 * is highlighted in mint. Clicking a row selects it, closes the menu, clears focus and reports the
 * raw item.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickText

class EnhancedDropdownItemContent(private val items: List<Any?>, private val unit: String, private val selectedItem: MutableState<Any?>, private val focusManager: FocusManager, private val itemClick: (String) -> Unit, private val expanded: MutableState<Boolean>) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Every item must be a String, or this cast throws.
        val item = items[index] as String

        val itemValue = "$item $unit"
        // The selection is compared with the raw item, not with the label: with item "128" and
        // unit "kbps", the row reads "128 kbps" and is highlighted only when selectedItem is
        // "128".
        val colorText = if (selectedItem.value == item) quickMint else quickText
        val fontSize = Dimens.sp_14
        val background = if (selectedItem.value == item) quickMint.copy(0.12f) else Color.Transparent
        // A click sets the selection, closes the menu and drops focus before itemClick runs. It
        // shows no ripple because indication is null.
        Text(
            text = itemValue,
            modifier = Modifier.fillMaxWidth().background(background, RoundedCornerShape(Dimens.dp_8)).padding(Dimens.dp_24, Dimens.dp_12).clickable(
                interactionSource = remember(::MutableInteractionSource),
                indication = null,
                onClick = {
                    selectedItem.value = item
                    expanded.value = false
                    focusManager.clearFocus()
                    itemClick.invoke(item)
                }
            ),
            color = colorText,
            fontSize = fontSize
        )
    }
}
