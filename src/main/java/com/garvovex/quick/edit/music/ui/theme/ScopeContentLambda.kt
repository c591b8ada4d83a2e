/*
 * Implements one (Any?) -> Any? callable that serves four different scope callbacks, selected by
 * id; each of the four constructors fixes id to 0, 1, 2 or 3. The seven untyped fields hold that
 * constructor's arguments, and invoke casts them back to the types that constructor took. A
 * field's meaning therefore depends on id: list is a List in case 0, a File in case 1, a LyricPort
 * in case 2 and a State<Float> in case 3. The argument o must match the case: LazyListScope for 0,
 * LazyGridScope for 1, LazyListRecordScope for 2 and DrawScope for 3. Any other value fails its
 * cast with ClassCastException, and invoke always returns Unit.
 */
package com.garvovex.quick.edit.music.ui.theme

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.drawText
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.ui.activity.ItemKeyFunction
import com.garvovex.quick.edit.music.widget.ToolsItem
import com.garvovex.quick.edit.music.widget.ToolsKey
import com.garvovex.quick.edit.music.widget.lyric.DEFAULT_TEXT_SHADOW
import com.garvovex.quick.edit.music.widget.lyric.LyricContentType
import com.garvovex.quick.edit.music.widget.lyric.LyricHeaderContent
import com.garvovex.quick.edit.music.widget.lyric.LyricPort
import com.garvovex.quick.edit.music.widget.lyric.LyricTextShadows
import com.garvovex.quick.edit.music.widget.lyric.serializable.LazyListRecordScope
import com.garvovex.quick.edit.music.widget.lyric.serializable.RecordedItemKey
import java.io.File

// 多个作用域 lambda 共用的实现，由 id 选择执行哪一段。
class ScopeContentLambda : (Any?) -> Any? {
    /**
     * Casts to generic types such as State<List<*>> or List<*> are unchecked. A wrong element type
     * is therefore not caught here, only later where an element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // The field reads in each branch are valid only for the constructor that set the matching
        // id.
        when (id) {
            // Adds five fixed-key list items in this order: header, hero_card, quick_matrix,
            // category_tabs and tool_grid. These string keys must stay distinct within one
            // LazyListScope, because duplicate keys make the lazy list throw.
            0 -> {
                val core = this.core as () -> Unit
                val core2 = this.core2 as () -> Unit
                val beat = this.beat as (Any?) -> Unit
                val categories = this.categories as Array<StudioToolCategory>
                // The MutableIntState stored in state is handed to CategoryTabsItem together with
                // the categories array.
                val id2 = this.state as MutableIntState
                val list = this.list as List<*>
                val beat2 = this.beat2 as (Any?) -> Unit
                val laz = o as LazyListScope
                // 显示列表的头部。
                laz.item(
                    key = "header",
                    contentType = null,
                    content = composableLambdaInstance(
                        -1948176890, true, HeaderItem(core)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                laz.item(
                    key = "hero_card",
                    contentType = null,
                    content = composableLambdaInstance(
                        -260413521, true, StudioHeaderItem(core2)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                laz.item(
                    key = "quick_matrix",
                    contentType = null,
                    content = composableLambdaInstance(
                        -603297330, true, ActionRowItem(beat)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                laz.item(
                    key = "category_tabs",
                    contentType = null,
                    content = composableLambdaInstance(
                        -946181139, true, CategoryTabsItem(categories, id2)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
                laz.item(
                    key = "tool_grid",
                    contentType = null,
                    content = composableLambdaInstance(
                        -1289064948, true, FilterListItem(list, beat2)
                    ) as (@Composable LazyItemScope.() -> Unit)
                )
            }

            // Adds one grid cell per tools entry, with null keys, so cells are identified by
            // position. For example, six tools give cells 0 to 5, each rendered by ToolsItem with
            // its index, and contentType is supplied by ToolsKey over the same array.
            1 -> {
                val tools = this.core2 as Array<MusicTools>
                val beat = this.beat as (Any?) -> Unit
                val music = this.categories as MusicInfo
                val core = this.core as () -> Unit
                val beat2 = this.beat2 as (Any?) -> Unit
                val beat3 = this.state as (Any?) -> Unit
                val file = this.list as File
                val grid = o as LazyGridScope
                grid.items(
                    count = tools.size,
                    key = null,
                    span = null,
                    contentType = ToolsKey(tools),
                    itemContent = composableLambdaInstance(
                        -911455938,
                        true,
                        ToolsItem(tools, beat, music, core, beat2, beat3, file)
                    ) as (@Composable LazyGridItemScope.(Int) -> Unit)
                )
            }

            // Fills a LazyListRecordScope from the lyric line list. An empty list yields a single
            // EMPTY_TIPS item; otherwise there is one item per line. Every key added to the list
            // is also appended to recorder.keys.
            2 -> {
                val state = this.core2 as State<List<*>>
                val boxScope = this.categories as BoxScope
                val state1 = this.state as MutableState<*>
                val port = this.list as LyricPort
                val core = this.core as () -> Unit
                val beat = this.beat as (Any?) -> Unit
                val beat2 = this.beat2 as (Any?) -> Unit

                val laz = o as LazyListRecordScope

                if (state.value.isEmpty()) {

                    val item = composableLambdaInstance(
                        1947738120,
                        true,
                        LyricHeaderContent(boxScope)
                    )
                    val tag = "EMPTY_TIPS"
                    val scope = laz.lazyListScope
                    // When lazyListScope is null, no item is added and no key is recorded.
                    if (scope != null) {
                        laz.recorder.keys.add(tag)
                        scope.item(
                            key = tag,
                            contentType = null,
                            content = item as (@Composable LazyItemScope.() -> Unit)
                        )
                    }

                } else {
                    val lyricLines = state.value
                    // qbSpec is applied to each line with its index to build the recorded keys,
                    // and is also handed to RecordedItemKey for the items' keys.
                    val qbSpec = ItemKeyFunction(4)

                    // run is skipped when lazyListScope is null, which leaves both the recorder
                    // and the list unchanged.
                    laz.lazyListScope?.run {
                        val recorder = laz.recorder
                        // For three lines this gives three keys for indexes 0, 1 and 2, appended
                        // in line order.
                        val keys = lyricLines.mapIndexed(qbSpec)
                        recorder.keys.addAll(keys)

                        items(
                            count = lyricLines.size,
                            key = RecordedItemKey(qbSpec, lyricLines),
                            contentType = LyricContentType(lyricLines),
                            // LazyColumn 中每个项目内容。
                            itemContent = composableLambdaInstance(
                                -1091073711,
                                true,
                                LyricTextShadows(lyricLines, state1, port, core, beat, beat2)
                            ) as (@Composable LazyItemScope.(Int) -> Unit)
                        )
                    }

                }
            }

            else -> {
                // Draws the first layout scaled by the current scale value around core2 if it is
                // an Offset, otherwise around Offset.Zero. For example, scale 1.2 with pivot
                // Offset(50, 10) enlarges the drawing by 20% away from that point.
                val scaleState = this.core as State<Float>
                val textColor = this.beat as State<Color>
                val textLayoutResult = this.beat2 as TextLayoutResult
                val secondLayoutResult = this.categories as TextLayoutResult?
                val alphaState = this.list as State<Float>
                val drawScope = o as DrawScope

                val scaleValue = scaleState.value
                val pivot = this.core2 as? Offset ?: Offset.Zero
                drawScope.scale(scaleValue, pivot = pivot) {
                    drawText(
                        textLayoutResult = textLayoutResult,
                        color = textColor.value,
                        shadow = DEFAULT_TEXT_SHADOW
                    )
                    // The optional second layout uses the same color but no shadow. It is placed
                    // at state if that is an Offset (otherwise at the origin) and faded by
                    // alphaState.
                    if (secondLayoutResult != null) {
                        drawText(
                            textLayoutResult = secondLayoutResult,
                            color = textColor.value,
                            topLeft = this@ScopeContentLambda.state as? Offset ?: Offset.Zero,
                            alpha = alphaState.value
                        )
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Set once by whichever constructor is used, and read only by invoke to pick a branch; its
     * values are 0 to 3.
     */
    @JvmField
    val id: Int

    constructor(core: () -> Unit,
                core2: () -> Unit,
                beat: (Any?) -> Unit,
                categories: Array<StudioToolCategory>,
                state: MutableIntState,
                list: List<*>,
                beat2: (Any?) -> Unit,) {
        // In case 0, core feeds HeaderItem, core2 StudioHeaderItem, beat ActionRowItem, categories
        // with state CategoryTabsItem, and list with beat2 FilterListItem.
        id = 0
        this.core = core
        this.core2 = core2
        this.beat = beat
        this.categories = categories
        this.state = state
        this.list = list
        this.beat2 = beat2
    }

    constructor(
        core2: Array<MusicTools>,
        beat: (Any?) -> Unit,
        categories: MusicInfo,
        core: () -> Unit,
        beat2: (Any?) -> Unit,
        state: (Any?) -> Unit,
        list: File
    ) {
        // The argument order differs from the other constructors, but each parameter is still
        // stored in the field of the same name, which is how case 1 reads it back.
        id = 1

        this.core2 = core2
        this.beat = beat
        this.categories = categories
        this.core = core
        this.beat2 = beat2
        this.state = state
        this.list = list

    }

    /**
     * In case 3, core2, categories and state may be null; invoke handles null for those three
     * only.
     */
    @JvmField
    val beat: Any?
    @JvmField
    val core: Any?
    @JvmField
    val beat2: Any?
    @JvmField
    val core2: Any?
    @JvmField
    val categories: Any?
    @JvmField
    val state: Any?
    @JvmField
    val list: Any?

    constructor(
        core2: State<List<*>>,
        categories: BoxScope,
        state: MutableState<*>,
        list: LyricPort,
        core: () -> Unit,
        beat: (Any?) -> Unit,
        beat2: (Any?) -> Unit,
    ) {
        // core2 holds the lyric line state and is read on every invoke, so the items reflect its
        // value at the moment the scope callback runs.
        id = 2

        this.core2 = core2
        this.categories = categories
        this.state = state
        this.list = list
        this.core = core
        this.beat = beat
        this.beat2 = beat2
    }

    constructor(
        core: State<Float>,
        core2: Any?,
        beat: State<Color>,
        beat2: TextLayoutResult,
        categories: TextLayoutResult?,
        state: Any?,
        list: State<Float>
    ) {
        // core2 and state are typed Any?, so non-Offset values are accepted here, and invoke falls
        // back to Offset.Zero for the pivot or the second text's top-left.
        id = 3

        this.core = core
        this.core2 = core2
        this.beat = beat
        this.beat2 = beat2
        this.categories = categories
        this.state = state
        this.list = list
    }
}
