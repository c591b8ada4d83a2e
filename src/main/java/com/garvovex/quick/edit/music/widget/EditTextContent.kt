/*
 * Draws the frame of a text-entry field and hosts the caller's input composable inside it. All
 * styling and the current value are fixed when the instance is constructed. Invoking the instance
 * inside a composition builds a rounded, bordered box of fixed height. That box holds an optional
 * leading icon and a padded inner box, where the placeholder and the caller's content are stacked.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.foundation.BorderStroke

import com.huawei.hms.audioeditor.ui.R

import com.garvovex.quick.edit.music.ui.theme.Dimens

/**
 * Decoration around the edit field: background, border, optional search icon
 * and a placeholder shown while the value is empty.
 */
class EditTextContent(
    val backgroundColor: Color,
    val cornerRadius: Dp,
    val borderWidth: Dp,
    val borderColor: Color,
    val height: Dp,
    val showSearchIcon: Boolean,
    val contentPadding: PaddingValues,
    val contentAlignment: Alignment,
    val valueText: String,
    val displayText: String,
    val textColor: Color,
    val textSize: TextUnit
) {
    /**
     * This must be called from composable code. The content lambda is the caller's own composable,
     * and it is placed over the placeholder.
     */
    @Composable
    operator fun invoke(content: @Composable (() -> Unit)) {
        // The background is drawn before the border, so the stroke sits on top of it. Both use the
        // same corner radius, so their outlines match.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(backgroundColor, shape = RoundedCornerShape(cornerRadius))
                .border(BorderStroke(borderWidth, borderColor), RoundedCornerShape(cornerRadius))
                .height(height),
            contentAlignment = Alignment.TopStart,
        ) {
            // Children of a Row are measured in order, so the inner box's fillMaxWidth only gets
            // the width left after the icon.
            Row(
                modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The icon is centred vertically, even though the row aligns its children to the
                // top.
                if (showSearchIcon) {
                    Image(
                        painter = painterResource(id = R.drawable.icon_search),
                        contentDescription = null,
                        modifier = Modifier
                            .padding(start = Dimens.dp_8)
                            .size(Dimens.dp_22).align(Alignment.CenterVertically)
                    )
                }
                // The padding shrinks the area available to the placeholder and the content.
                // contentAlignment positions both of them.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .padding(contentPadding),
                    contentAlignment = contentAlignment
                ) {
                    // 占位文本
                    if (valueText.isEmpty()) {
                        // The placeholder depends only on the valueText given at construction. The
                        // caller must therefore pass the current value on each recomposition, or
                        // the placeholder will not hide.
                        Text(
                            text = displayText,
                            modifier = Modifier.padding(top = Dimens.dp_1, bottom = Dimens.dp_1),
                            color = textColor,
                            fontSize = textSize
                        )
                    }

                    // The content is emitted after the placeholder, so it draws on top of it in
                    // the same aligned area.
                    content()
                }

            }

        }
    }
}
