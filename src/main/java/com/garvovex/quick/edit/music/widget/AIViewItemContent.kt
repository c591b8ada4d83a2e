/*
 * Renders one selectable language entry as a rounded chip inside a lazy list, given the item's
 * index. The constructor supplies the item list, a shared selection state and a raw pointer-event
 * handler. Tapping a chip writes its item into that state. Each chip compares itself with the
 * state to pick its background, border and text colors. Any item that is not a BaseLanguageInfo
 * fails the cast in invoke.
 */
package com.garvovex.quick.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickSky
import com.garvovex.quick.edit.music.ui.theme.quickText

/**
 * Every row it renders shares these four values, and invoke expects an index inside items.
 */
class AIViewItemContent(
    private val items: List<Any?>,
    private val select: MutableState<Any?>,
    private val event: (MotionEvent) -> Boolean,
    private val textSize: TextUnit
){
    /**
     * The opt-in is needed because pointerInteropFilter is experimental; clip comes before
     * background so the fill stays rounded.
     */
    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // 取到这条数据
        val item = items[index] as BaseLanguageInfo
        // The comparison uses equals, so a distinct but equal item also highlights, and a null
        // selection highlights nothing.
        val isSelected = select.value == item
        // 点击时选中当前这条数据，指针事件交给 event 处理
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(
                    if (isSelected) quickSky.copy(alpha = 0.16f) else quickPanel,
                )
                .border(
                    BorderStroke(
                        dp_1,
                        if (isSelected) quickSky else quickLine.copy(alpha = 0.70f),
                    ),
                    RoundedCornerShape(12.dp),
                )
                .clickable { select.value = item }
                .pointerInteropFilter { event(it) }
                .padding(horizontal = dp_12, vertical = dp_6),
            contentAlignment = Alignment.TopStart,
            ) {
            // A null show name shows as empty text.
            Text(
                text = item.getShowName() ?: "",
                color = if (isSelected) quickSky else quickText,
                fontSize = textSize,
            )
        }
    }
}
