/*
 * Supplies the catalogue of music tools and a set of reusable Compose widgets for the app's
 * screens. getMainTools builds the ordered list of MusicTools entries. onWhineData lays out the
 * entries of WhineManager.tools in a four-column grid. Each cell is drawn by WhineItem, which
 * reads the shared selection and playback state to pick its colours, its icons and a looping
 * animation. CustomSwitch, MusicDataView and OutlinedTextField are driven entirely by their
 * parameters and keep only animation or interaction state of their own, so callers own every value
 * and must feed changes back in.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.constraintlayout.compose.ConstraintLayout

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.blankj.utilcode.util.Utils
import com.bumptech.glide.integration.compose.ExperimentalGlideComposeApi
import com.bumptech.glide.integration.compose.GlideImage
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.ui.theme.Dimens
import com.garvovex.quick.edit.music.ui.theme.ThemeColors

 /**
  * Builds a new list on every call and caches nothing, so each string is resolved through the
  * application context with the locale active at that moment. Each entry pairs a localized string,
  * a constant key string, an icon resource and a second localized string. For most entries both
  * strings come from the same resource id, while a few use two different ids. The list holds 20
  * entries, and callers receive them in insertion order.
  */
 fun getMainTools():ArrayList<MusicTools> {
    // The list is returned mutable, but each call makes a fresh one, so a caller that edits it
    // changes only its own copy.
    val list = ArrayList<MusicTools>()
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084085),
            "DURATION_CAPTURE",
            R.mipmap.d4,
            Utils.getApp().getString(2132084085)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084036),
            "EXTRACT_MUSIC",
            R.mipmap.d2,Utils.getApp().getString(2132084036)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084069),
            "LOCAL_AUDIO",
            R.mipmap.audio,Utils.getApp().getString(2132084069)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084041),
            "FADE_IN_MUSIC",
            R.mipmap.d1,Utils.getApp().getString(2132084042)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084090),
            "NOISE_DETECTION",
            R.mipmap.d5,Utils.getApp().getString(2132084090)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084109),
            "RECORDING",
            R.mipmap.d6,Utils.getApp().getString(2132084109)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084081),
            "MUSIC_COMBO",
            R.mipmap.d7,Utils.getApp().getString(2132084081)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084158),
            "VOLUME_MUSIC",
            R.mipmap.d8,Utils.getApp().getString(2132084159)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084075),
            "MERGE_AUDIO",
            R.mipmap.d9,Utils.getApp().getString(2132084075)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132083993),
            "AI_VOICE",
            R.mipmap.magic,Utils.getApp().getString(2132083994)
        )
    )
    // From this entry to the end of the list, icons come from drawable rather than mipmap
    // resources.
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084155),
            "WHINE", R.drawable.ic_main_9,
            Utils.getApp().getString(2132084156)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084005),
            "EXTRACT_VOICE_MUSIC",
            R.drawable.ic_main_10,Utils.getApp().getString(2132084005)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084002),
            "NOISE_REDUCTION_MUSIC",
            R.drawable.ic_main_11,Utils.getApp().getString(2132084003)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084138),
            "SPACE_RENDER",
            R.drawable.ic_main_12, Utils.getApp().getString(2132084138)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084083),
            "MUSIC_MIX",
            R.drawable.ic_main_13, Utils.getApp().getString(2132084083)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084082),
            "METRONOME",
            R.drawable.ic_main_14, Utils.getApp().getString(2132084082)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132084001),
            "AUDIO_METADATA",
            R.drawable.ic_main_15,Utils.getApp().getString(2132084001)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132082854),
            "LYRIC_MAKE",
            R.drawable.ic_main_16, Utils.getApp().getString(2132082854)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132082922),
            "SPEED_AND_PITCH",
            R.drawable.ic_main_17, Utils.getApp().getString(2132082922)
        )
    )
    list.add(
        MusicTools(
            Utils.getApp().getString(2132082891),
            "UPEND",
            R.drawable.ic_main_18,Utils.getApp().getString(2132082891)
        )
    )
    return list
}



/**
 * A controlled switch: it never flips itself and only reports the requested value through
 * onCheckedChange, so the thumb moves only after the caller passes the new checked value back in.
 * The track colour changes at once, while the thumb slides over 300 ms, driven by a fraction that
 * animates between 0 and 1.
 */
@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    width: Dp = 48.dp,
    height: Dp = 28.dp,
    thumbRadius: Dp = 12.dp,
    checkedColor: Color = Color(0xFFD4AF37),  // 选中颜色
    uncheckedColor: Color = Color(0xFFBDBDBD) // 未选中颜色
) {

    // 添加动画效果
    val animatedOffset = animateFloatAsState(
        targetValue = if (checked) 1f else 0f,
        animationSpec = tween(durationMillis = 300)
    )
    // The outer box owns the pill shape, the tap area and the 2dp inset. Box stacks its children
    // in declaration order, so the track is drawn first and the thumb sits on top of it.
    Box(
        modifier = modifier
            .size(width, height)
            .clip(RoundedCornerShape(50))
            .clickable { onCheckedChange(!checked) }
            .background(if (checked) checkedColor else uncheckedColor)
            .padding(Dimens.dp_2)
    ) {
        // 背景层（轨道）
        Box(
            modifier = Modifier
                .size(width, height)
                .clip(RoundedCornerShape(50))
                .clickable {
                    // The outer box and the track box both react to taps with the same negated
                    // value, so a tap reports !checked whichever box receives it.
                    onCheckedChange(!checked) }
                .background(if (checked) checkedColor else uncheckedColor)
                .padding(Dimens.dp_2)
        )

        // 滑块部分
        Box(
            modifier = Modifier
                .size(thumbRadius * 2)
                .offset {
                    // This runs in the placement phase, so the animated value is read there and
                    // relays out the thumb without recomposing. With the defaults, 48dp minus 4dp of
                    // padding and a 24dp thumb gives 20dp, so halfway through the animation the offset is 10dp.
                    val maxOffset = width - Dimens.dp_2 * 2 - thumbRadius * 2
                    val offset = maxOffset * animatedOffset.value
                    // Only the x position moves. With the default 28dp height, 2dp of padding on
                    // each side leaves 24dp, which exactly matches the 24dp thumb diameter, so no
                    // vertical offset is needed.
                    IntOffset(offset.roundToPx(), 0)
                }
                .shadow(Dimens.dp_2, CircleShape)
                .background(Color.White, CircleShape)
        )
    }
}




/**
 * Renders a rounded list row with an optional circular cover, a title and a grey description. The
 * outer padding comes before the background, so it spaces the card from its neighbours, while the
 * 8dp vertical padding that follows sits inside the card.
 */
@OptIn(ExperimentalGlideComposeApi::class)
@Composable
fun MusicDataView(
    paddingStart: Dp = 0.dp,
    paddingTop: Dp = 0.dp,
    paddingEnd: Dp = 0.dp,
    paddingBottom: Dp = 0.dp,
    titleText: String,
    descText: String,
    image: ByteArray? = null,
) {

    Box(
        modifier = Modifier
            .padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
            .fillMaxWidth()
            .wrapContentHeight()
            .background(ThemeColors.C_UNIFIED_LIST_ITEM, RoundedCornerShape(Dimens.dp_15))
            .padding(vertical = Dimens.dp_8)
    ){
        ConstraintLayout(
            modifier = Modifier.fillMaxWidth()
        ) {
            // The three references tie the views together: the cover spans from the parent top to
            // the bottom of the description, the title sits to the right of the cover, and the
            // description starts at the title's start edge, so both texts stay aligned.
            val ( image_view,title_view,desc_view) = createRefs();
            //封面
            if (image != null && image.isNotEmpty()) {
                // Glide takes the byte array directly as its image model, and a null or empty
                // array skips the cover entirely. Padding is applied before size, so the circular
                // image is 35dp across while its slot is 51dp tall, with 8dp above and below.
                GlideImage(
                    modifier = Modifier
                        .constrainAs(image_view) {
                            linkTo(start = parent.start, end = title_view.start)
                            linkTo(top = parent.top, bottom = desc_view.bottom)
                        }
                        .padding(end = 0.dp, top = Dimens.dp_8, start = 0.dp, bottom = Dimens.dp_8)
                        .size(Dimens.dp_35)
                        .clip(CircleShape),
                    model = image,
                    contentDescription = titleText,
                )
            }
            //歌名
            Text(
                modifier = Modifier
                    .constrainAs(title_view) {
                        linkTo(start = image_view.end, end = parent.end)
                        // The title's bottom links to the description's top and the description's
                        // top links back to the title's bottom, which chains the two texts
                        // vertically between the parent's edges.
                        linkTo(top = parent.top, bottom = desc_view.top)
                    }
                    .padding(start = Dimens.dp_8, bottom = Dimens.dp_3),
                text = titleText.toString(),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Medium,
                color = Color.Black,
                textAlign = TextAlign.Justify,
            )
            //描述
            Text(
                modifier = Modifier
                    .constrainAs(desc_view) {
                        linkTo(start = title_view.start, end = parent.end)
                        linkTo(top = title_view.bottom, bottom = parent.bottom)

                    }
                    .padding(start = Dimens.dp_8,top = Dimens.dp_3),
                text = descText.toString(),
                style = MaterialTheme.typography.labelMedium,
                fontWeight = FontWeight.Normal,
                color = Color.Gray,
                textAlign = TextAlign.Justify,
            )
        }

    }

}

/**
 * 通用输入框
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OutlinedTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    label: @Composable (() -> Unit)? = null,
    placeholder: @Composable (() -> Unit)? = null,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    isError: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    interactionSource: MutableInteractionSource? = null,
    shape: Shape = TextFieldDefaults.OutlinedTextFieldShape,
    colors: TextFieldColors = TextFieldDefaults.outlinedTextFieldColors(),
){
// If color is not provided via the text style, use the field's text color as a default
    val textColor = textStyle.color.takeOrElse {
        // textColor returns a State, so reading its value here makes this composable recompose
        // when the colour changes, for example when enabled flips.
        colors.textColor(enabled).value
    }
    // Merging keeps every other property of the caller's style and only sets the resolved colour,
    // so a style that already carried a colour keeps it unchanged.
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    val composedModifier = Modifier
        .then(modifier)

    // The caller's interaction source is reused when one is given; otherwise one is remembered so
    // the same instance survives recomposition. The text field, decoration box and border all
    // share this one instance, so focus and press changes reach all three.
    @Suppress("NAME_SHADOWING")
    val interactionSource = interactionSource ?: remember { MutableInteractionSource() }

    val density = LocalDensity.current; // 获取当前的 Density 对象
    // 有 label 时为其在顶部留出空间
    val hintMod = if (label != null) {
        // With a label, the field gets top padding equal to the 8sp dimension converted with the
        // current density, so the gap scales with the user's font size. For example, at density 2
        // and font scale 1.5, 8sp is 24px, which becomes 12dp. mergeDescendants presents the
        // field's children to accessibility services as a single node.
        Modifier
            .semantics(mergeDescendants = true) {}
            .padding(
                top = with(density) { Dimens.sp_8.toDp() },
                bottom = 0.dp,
                start = 0.dp,
                end = 0.dp
            )
    } else {
        Modifier
    }

    // BasicTextField handles the editing, and the decoration box draws the placeholder, label,
    // icons and outlined border around innerTextField. The minimum-size defaults keep an empty
    // field at the standard outlined-field dimensions. The cursor colour follows isError.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = composedModifier.then(hintMod).defaultMinSize(
            minWidth = TextFieldDefaults.MinWidth,
            minHeight = TextFieldDefaults.MinHeight,
        ),
        enabled = enabled,
        textStyle = mergedTextStyle,
        cursorBrush = SolidColor(colors.cursorColor(isError).value),
        visualTransformation = visualTransformation,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        singleLine = singleLine,
        maxLines = maxLines,
        minLines = minLines,
        readOnly = readOnly,
        decorationBox = { innerTextField ->
            TextFieldDefaults.OutlinedTextFieldDecorationBox(
                value = value,
                innerTextField = innerTextField,
                placeholder = placeholder,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                isError = isError,
                label = label,
                leadingIcon = leadingIcon,
                trailingIcon = trailingIcon,
                colors = colors,
                border = {
                    TextFieldDefaults.BorderBox(
                        enabled = enabled,
                        isError = isError,
                        interactionSource = interactionSource,
                        colors = colors,
                        shape = shape
                    )
                }
            )
        }
    );
}

/**
 *歌单列表item
 */
@Composable
fun WhineItem(
    music: MusicTools,
    listener: (MusicTools) -> Unit,
    select: State<Boolean>,  // 传递选中状态
    playState: State<Boolean>,   // 传递播放状态
    selectedColor: Color,
    unselectedColor: Color,
    dp_width: Dp,
    dp_height: Dp,
) {

    // The whole cell and the button both report the same tool through listener, so a tap anywhere
    // in the cell selects that tool.
    ConstraintLayout(
        modifier = Modifier
            .clickable {
                listener(music)
            }
    ){
        // createRefs is remembered, so the same references are reused across recompositions.
        val (image, button) = remember { createRefs() }

            //中间，按键
            Button(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .zIndex(1f)
                    .constrainAs(button) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
                shape = RoundedCornerShape(50),
                colors = ButtonDefaults.buttonColors(
                    containerColor =
                        if(select.value){
                            // The container colour has three cases. A selected, playing cell uses
                            // selectedColor at full opacity, and a selected but paused cell uses
                            // it at 0.7 alpha. Any unselected cell uses unselectedColor at 0.7
                            // alpha whatever playState holds, so with the grid's White, an idle
                            // cell is 70% white.
                            if (playState.value) {
                                selectedColor
                            } else {
                                selectedColor.copy(alpha = 0.7f)
                            }
                        }  else {
                            unselectedColor.copy(alpha = 0.7f)
                        },
                    contentColor = Color.White
                ),
                onClick = {
                    listener(music)
                }
            ) {
                var modMusic: Modifier = Modifier
                    .wrapContentHeight()
                    .padding(horizontal = Dimens.dp_8)
                // Only the selected, playing cell stretches its row to the button's full width,
                // keeping the animation and title centred; in every other state the row wraps its
                // content.
                if (playState.value && select.value) {
                    modMusic = modMusic.fillMaxWidth()
                } else {
                    modMusic = modMusic.wrapContentWidth()
                }
                Row (
                    modifier = modMusic,
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ){

                    // 条件渲染 Image
                    if (playState.value && select.value) {
                        // 只在播放时显示
                        val composition: LottieComposition? = rememberLottieComposition(
                            LottieCompositionSpec.RawRes(R.raw.lottie_demo_3)
                        ).value
                        // rememberLottieComposition loads the raw resource asynchronously, so
                        // composition is null at first and nothing is drawn until loading
                        // finishes. The animation then loops for as long as this branch stays
                        // composed.
                        LottieAnimation(
                            modifier = Modifier
                                .size(Dimens.dp_24)
                                .padding(horizontal = Dimens.dp_2),
                            composition = composition,
                            iterations = LottieConstants.IterateForever,
                            isPlaying = true
                        )
                    } else if (!playState.value && select.value) {
                        // 只在选中时显示
                        Image(
                            modifier = Modifier
                                .size(Dimens.dp_24)
                                .padding(horizontal = Dimens.dp_2),
                            painter = painterResource(id = R.mipmap.stop_fill),
                            contentDescription = music.title,
                        )
                    }
                    // The title uses the 10sp dimension for both its size and its line height;
                    // taking value and wrapping it again with sp keeps the unit in sp.
                    Text(
                        text = music.title.toString(),
                        lineHeight = Dimens.sp_10.value.sp,
                        fontSize = Dimens.sp_10.value.sp,
                        fontWeight = FontWeight.Medium,
                        color = Color.White,
                        textAlign = TextAlign.Justify,
                    )
                }
            }


        // A selected cell shows the tool's own icon, cropped into an 85dp square with 10dp rounded
        // corners, so every tool that can be selected needs a non-null icon. An unselected cell
        // shows the shared background image instead.
        if (select.value) {
            Image(
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .size( Dimens.dp_85, Dimens.dp_85)
                    .clip(shape = RoundedCornerShape(Dimens.dp_10))
                    .zIndex(1f)
                    .constrainAs(image) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
                painter = painterResource(id = music.icon!!),
                contentDescription = music.title
            )
        } else {
            Image(
                modifier = Modifier
                    .size( Dimens.dp_85, Dimens.dp_85)
                    .zIndex(1f)
                    .constrainAs(image) {
                        centerHorizontallyTo(parent)
                        centerVerticallyTo(parent)
                    },
                painter = painterResource(R.mipmap.whine_bg),
                contentDescription = ""
            )
        }

    }

}

/**
 * 魔音歌单
 */
@Composable
fun onWhineData(
    listener: (MusicTools) -> Unit,
    select: State<MusicTools?>,  // 传递选中的声音
    playState: State<Boolean>,   // 传递播放状态
    modifier: Modifier = Modifier,
    backgroundColor: Color = Color.White,// 自定义背景颜色
    gridSize: Dp = Dimens.dp_12,
    padding: PaddingValues = PaddingValues(Dimens.dp_8, Dimens.dp_24, Dimens.dp_8, 0.dp),
    textSize: TextUnit = Dimens.sp_12,
    itemSpacing: Dp = Dimens.dp_12,
    disabledAlpha: Float = 0.7f
){
    // The grid state is remembered, so the scroll position survives recomposition. The default
    // content padding leaves 24dp above the first row and nothing below the last.
    val lazyGridState = rememberLazyGridState()
    // Four fixed columns, with gridSize used as the gap both across and down.
    LazyVerticalGrid(
        modifier = modifier,
        state = lazyGridState,
        contentPadding = padding,
        columns = GridCells.Fixed(4),
        horizontalArrangement = Arrangement.spacedBy(gridSize),
        verticalArrangement = Arrangement.spacedBy(gridSize),
    ){
        // Every tool becomes a one-column cell, in the order of WhineManager.tools. remember(item)
        // keeps one derived state per tool, so a change of selection recomposes only the cells
        // whose boolean actually flips. A null selection leaves every cell unselected, and tools
        // that share a type would all count as selected.
        for (item in WhineManager.tools) {
            item(
                span = {
                    GridItemSpan(1)
                },
            ) {
                // Each cell is selected when it is the chosen voice; playState is shared, so only
                // the selected cell shows the playing look.
                WhineItem(
                    music = item,
                    listener = listener,
                    select = remember(item) { derivedStateOf { select.value?.type == item.type } },
                    playState = playState,
                    selectedColor = backgroundColor, // 传递背景颜色
                    unselectedColor = Color.White,
                    dp_width = itemSpacing,
                    dp_height = itemSpacing
                )
            }
        }
    }
}
