/*
 * Builds a Compose panel for writing text and tuning voice settings: a bordered text box with a
 * live character counter, two horizontal pick lists for language and style, and volume and speed
 * sliders. The caller owns the message, volume and speed states, while the two pick lists write
 * their choice straight into AIVoiceManager's selectLanguage and selectStyle. Data flows one way:
 * each child reads its state, writes changes back through a callback or setter, and recomposition
 * redraws. InputTextField rejects any edit longer than its cap before it reaches message, so the
 * counter cannot exceed 500.
 */
package com.garvovex.quick.edit.music.widget

import android.view.MotionEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.BaseLanguageInfo
import com.garvovex.quick.edit.music.manager.AIVoiceManager
import com.garvovex.quick.edit.music.ui.theme.C_TRANSFORM
import com.garvovex.quick.edit.music.ui.theme.dp_0
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_10
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_14
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.dp_2
import com.garvovex.quick.edit.music.ui.theme.dp_200
import com.garvovex.quick.edit.music.ui.theme.dp_25
import com.garvovex.quick.edit.music.ui.theme.dp_4
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.dp_8
import com.garvovex.quick.edit.music.ui.theme.quickLine
import com.garvovex.quick.edit.music.ui.theme.quickMint
import com.garvovex.quick.edit.music.ui.theme.quickPanel
import com.garvovex.quick.edit.music.ui.theme.quickPanelBright
import com.garvovex.quick.edit.music.ui.theme.quickText
import com.garvovex.quick.edit.music.ui.theme.quickTextMuted
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_14

/**
 * Stacks the editor card, the language and style rows, and the two sliders top to bottom, with
 * transparent 6 dp dividers between the sliders and the rows above them. Slider values are written
 * to the caller's volume and speed states as the raw floats from their ranges.
 */
@Composable
fun AIView(
    textSize: TextUnit,
    minHeight: Dp = dp_200,
    contentPadding: PaddingValues = PaddingValues(),
    languagePadding: PaddingValues = PaddingValues(start = dp_16, top = dp_12, end = dp_16),
    stylePadding: PaddingValues = PaddingValues(start = dp_16, top = dp_10, end = dp_16),
    message: MutableState<String>,
    volume: MutableState<Float>,
    speed: MutableState<Float>,
    extInvoke: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer padding comes before the clip, so contentPadding becomes margin outside the
        // rounded panel. The last padding comes after the border, so it insets the text field
        // inside the panel.
        Column(
            modifier = Modifier
                .padding(contentPadding)
                .fillMaxWidth()
                .clip(RoundedCornerShape(16.dp))
                .background(quickPanelBright)
                .border(BorderStroke(dp_1, quickLine.copy(alpha = 0.9f)), RoundedCornerShape(16.dp))
                .padding(start = dp_10, top = dp_8, end = dp_10, bottom = dp_4),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "输入文案",
                modifier = Modifier.padding(bottom = dp_2),
                color = quickTextMuted,
                fontSize = sp_12,
            )

            val localFocusManager = LocalFocusManager.current
            // Remembered so the same requester survives recomposition; it is handed to the field
            // as colorRequester.
            val focusRequester = remember { FocusRequester() }

            // maxLength matches the 500 in the counter below. onValueChange only sees accepted
            // text: if a paste would make the text 501 characters, the whole edit is dropped and
            // message keeps its previous value.
            InputTextField(
                value = message.value,
                backgroundColor = C_TRANSFORM,
                contentHintColor = quickText,
                contentHint = Utils.getApp().getString(2132084359),
                contentTextSize = textSize,
                contentRadius = dp_0,
                maxLength = 500,
                contentMinHeight = minHeight,
                borderWidth = dp_0,
                maxLines = Int.MAX_VALUE,
                autoRequester = false,
                contentAlignment = Alignment.TopStart,
                borderColor = C_TRANSFORM,
                contentPaddingValues = PaddingValues(dp_6),
                contentTint = quickMint,
                onValueChange = { message.value = it },
                colorRequester = focusRequester,
                singleLine = false
            )

            // Reads message.value, so it recomposes on every accepted edit; for example, "hello"
            // shows 5/500.
            Text(
                text = "${message.value.length}/500",
                modifier = Modifier
                    .padding(end = dp_14, bottom = dp_6)
                    .align(Alignment.End),
                color = quickTextMuted
            )
            // Runs on every composition of this card while showFloatEditState is true, forcing
            // focus off the field even if a focused node would refuse to give it up.
            if (AIVoiceManager.showFloatEditState.value) {
                localFocusManager.clearFocus(true)
            }
        }

        // The chosen language lives in AIVoiceManager.selectLanguage, so any other reader of that
        // state sees the same choice.
        styleView(
            title = Utils.getApp().getString(R.string.tw_select_lang),
            styles = AIVoiceManager.getLanguageInfo().value,
            select = AIVoiceManager.selectLanguage,
            textSize = sp_14,
            paddingValues = languagePadding
        )

        styleView(
            title = Utils.getApp().getString(R.string.tw_style),
            styles = AIVoiceManager.styleInfo.value,
            select = AIVoiceManager.selectStyle,
            textSize = sp_14,
            paddingValues = stylePadding
        )

        // A transparent divider, so it only adds 6 dp of vertical space.
        Divider(
            modifier = Modifier.height(dp_6),
            color = C_TRANSFORM
        )

        // Volume is kept in the 90 to 240 slider range.
        setSeekBar(
            title = Utils.getApp().getString(R.string.tw_volume),
            startIcon = R.mipmap.ic_ttsx,
            endIcon = R.mipmap.ic_ttsy,
            position = volume,
            range = (90f..240f)
        )

        Divider(
            modifier = Modifier.height(dp_6),
            color = C_TRANSFORM
        )

        // Speed is kept in the 50 to 200 slider range.
        setSeekBar(
            title = Utils.getApp().getString(R.string.tw_speed),
            startIcon = R.mipmap.ic_ttsst,
            endIcon = R.mipmap.ic_ttsse,
            position = speed,
            range = (50f..200f)
        )
    }
}

/**
 * Lays out title, start icon, slider and end icon in one row; weight(1F) gives the slider all the
 * width the others leave. Despite its name, onValueChange gets every raw MotionEvent that reaches
 * the slider, not the new value; the value itself is written to position.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun setSeekBar(
    title: String,
    startIcon: Int,
    endIcon: Int,
    position: MutableState<Float>,
    range: ClosedFloatingPointRange<Float>,
    textSize: TextUnit = sp_14,
    spacerSize: Dp = dp_14,
    onValueChange: (MotionEvent) -> Unit = {}
) {
    // The first padding is a 14/4 dp margin outside the rounded background. The padding after the
    // background insets the row's content vertically by 4 dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = dp_14, vertical = dp_4)
            .background(
                quickPanel, RoundedCornerShape(18.dp)
            )
            .padding(vertical = dp_4),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // The start padding uses spacerSize, which is also the end icon's end padding, so both
        // edges of the row get the same inset.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = spacerSize)
                .wrapContentWidth(),
            color = quickText,
            textAlign = TextAlign.Start,
            fontSize = textSize,
        )

        // Decorative icon with a null contentDescription, so accessibility services skip it.
        Image(
            painter = painterResource(id = startIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dp_12)
                .size(dp_25)
        )

        Slider(
            value = position.value,
            onValueChange = { position.value = it },
            modifier = Modifier
                .padding(start = dp_10, end = dp_10)
                .height(dp_4)
                .weight(1F)
                // Forward raw touch events without consuming them
                .pointerInteropFilter {
                    // The listener sees the event first. Returning false leaves it unconsumed, so
                    // the Slider's own tap and drag handling still runs.
                    onValueChange(it)
                    false
                },
            valueRange = range,
            colors = SliderDefaults.colors(
                thumbColor = quickMint,
                activeTrackColor = quickMint,
                inactiveTrackColor = quickLine
            )
        )

        Image(
            painter = painterResource(id = endIcon),
            contentDescription = null,
            modifier = Modifier
                .padding(end = spacerSize)
                .size(dp_25)
        )
    }
}

/**
 * Shows a title over a horizontally scrolling row of items and highlights the item equal to
 * select.value. Tapping an item stores it in select. Because the comparison uses ==, all equal
 * duplicates light up together.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun <T> styleView(
    title: String,
    styles: List<T>?,
    select: MutableState<T>,
    textSize: TextUnit,
    paddingValues: PaddingValues,
    onSelect: (MotionEvent) -> Unit = {}
) {
    Column(
        modifier = Modifier.padding(paddingValues),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = title,
            modifier = Modifier.padding(bottom = dp_6),
            color = quickTextMuted,
            fontSize = textSize
        )

        // Each MotionEvent is passed to onSelect and then left unconsumed, so item clicks and row
        // scrolling still work.
        LazyRow(
            // Forward raw touch events without consuming them
            modifier = Modifier.pointerInteropFilter {
                onSelect(it)
                false
            },
            horizontalArrangement = Arrangement.spacedBy(dp_8)
        ) {
            // orEmpty lets a null list render an empty row. BaseLanguageInfo items show
            // getShowName(), and every other type shows toString().
            items(styles.orEmpty()) { item ->
                Text(
                    text = (item as? BaseLanguageInfo)?.getShowName() ?: item.toString(),
                    modifier = Modifier
                        .clickable { select.value = item }
                        .padding(horizontal = dp_12, vertical = dp_6),
                    color = if (select.value == item) quickMint else quickText,
                    fontSize = textSize
                )
            }
        }
    }
}

/**
 * A text field for the dubbing text: the hint shows while it is empty, input past maxLength is
 * dropped, and with autoRequester it takes focus when first shown.
 */
@Composable
fun InputTextField(
    value: String,
    onValueChange: (String) -> Unit,
    backgroundColor: Color = C_TRANSFORM,
    contentHintColor: Color = quickTextMuted,
    contentHint: String = "",
    contentTextSize: TextUnit = sp_14,
    contentRadius: Dp = dp_0,
    maxLength: Int = Int.MAX_VALUE,
    contentMinHeight: Dp = dp_0,
    borderWidth: Dp = dp_0,
    maxLines: Int = Int.MAX_VALUE,
    autoRequester: Boolean = false,
    contentAlignment: Alignment = Alignment.TopStart,
    borderColor: Color = C_TRANSFORM,
    contentPaddingValues: PaddingValues = PaddingValues(),
    contentTint: Color = quickMint,
    colorRequester: FocusRequester = remember { FocusRequester() },
    singleLine: Boolean = true
) {
    // The background and the border share one shape, so their corners match.
    val shape = RoundedCornerShape(contentRadius)
    // Controlled field: it always shows the caller's value. An edit over maxLength is rejected
    // whole, not truncated; for example, with a cap of 500 and 498 characters present, pasting 5
    // more gives 503 and the field keeps showing the old 498.
    BasicTextField(
        value = value,
        onValueChange = { if (it.length <= maxLength) onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = contentMinHeight)
            .focusRequester(colorRequester),
        textStyle = TextStyle(color = quickText, fontSize = contentTextSize),
        cursorBrush = SolidColor(contentTint),
        singleLine = singleLine,
        maxLines = maxLines,
        decorationBox = { innerTextField ->
            Box(
                Modifier
                    .fillMaxWidth()
                    .heightIn(min = contentMinHeight)
                    .background(backgroundColor, shape)
                    .border(BorderStroke(borderWidth, borderColor), shape)
                    .padding(contentPaddingValues),
                contentAlignment = contentAlignment
            ) {
                // The hint is keyed on the caller's value, not on internal field state. It sits in
                // the same Box as the input, under it, and both are placed by contentAlignment.
                if (value.isEmpty()) {
                    Text(contentHint, color = contentHintColor, fontSize = contentTextSize)
                }
                // The decoration box must call innerTextField, or the editable text and cursor are
                // not shown.
                innerTextField()
            }
        }
    )
    // LaunchedEffect(Unit) starts once when it enters composition, so focus is requested on the
    // first composition with autoRequester true, not on every recomposition.
    if (autoRequester) {
        LaunchedEffect(Unit) { colorRequester.requestFocus() }
    }
}
