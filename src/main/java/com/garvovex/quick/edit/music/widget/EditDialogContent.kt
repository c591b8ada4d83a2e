// helpersHashCode and reset() are published-internal in constraintlayout-compose.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.ui.theme.c_212228
import com.garvovex.quick.edit.music.ui.theme.c_A3F43D
import com.garvovex.quick.edit.music.ui.theme.c_C8FA8F
import com.garvovex.quick.edit.music.ui.theme.c_EFEFEF
import com.garvovex.quick.edit.music.ui.theme.dp_100
import com.garvovex.quick.edit.music.ui.theme.dp_12
import com.garvovex.quick.edit.music.ui.theme.dp_16
import com.garvovex.quick.edit.music.ui.theme.dp_23
import com.garvovex.quick.edit.music.ui.theme.dp_24
import com.garvovex.quick.edit.music.ui.theme.dp_46
import com.garvovex.quick.edit.music.ui.theme.dp_50
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.sp_12
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.ui.theme.sp_16

// Content of the edit dialog's outer ConstraintLayout; reports changed helper constraints.
@Composable
internal fun EditDialogContent(
    scope: ConstraintLayoutScope,
    onHelpersChanged: () -> Unit,
    titleText: String,
    saveHint: String,
    hint: String,
    focusRequester: FocusRequester,
    inputText: String,
    directSaveClick: () -> Unit,
    directText: String,
    emptyText: String,
    confirmClick: (String) -> Unit,
    confirmText: String
) {
    // The hash is captured before reset() so that the closing comparison measures only what this
    // pass did to the scope's helper hash.
    val currentHelperHashCode = scope.helpersHashCode
    // reset() clears the refs and constraints from the previous pass, so the five createRefs
    // results below map to the same children on every recomposition.
    scope.reset()
    with(scope) {
        // Every ref is used: the background, the title, the save hint, the input field and the
        // button row.
        val (
            bgRef,
            titleRef,
            inputRef,
            snackTextRef,
            confirmsRef,
        ) = createRefs()
        // The image links on all four sides with fillToConstraints, so its size follows the
        // layout's size, which the other children decide. Crop scales the image to fill that area
        // and cuts off whatever overflows.
        val bgPainter = painterResource(R.mipmap.mmp_local_editor_add_dialog_bg)
        Image(
            painter = bgPainter,
            contentDescription = null,
            modifier = Modifier
                .constrainAs(bgRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            contentScale = ContentScale.Crop
        )
        // Only top and start are linked, so the title wraps its own width and sits 24dp down and
        // 16dp in from the left edge.
        Text(
            text = titleText,
            modifier = Modifier
                .constrainAs(titleRef) {
                    top.linkTo(parent.top, dp_24)
                    start.linkTo(parent.start, dp_16)
                },
            color = Color.White,
            fontSize = sp_16,
            fontWeight = FontWeight.Bold
        )
        // The hint sits 12dp under the title with 16dp side insets. TextAlign.Start keeps it
        // left-aligned rather than centred.
        Text(
            text = saveHint,
            modifier = Modifier
                .fillMaxWidth()
                .constrainAs(snackTextRef) {
                    top.linkTo(titleRef.bottom, dp_12)
                    start.linkTo(parent.start, dp_16)
                    end.linkTo(parent.end, dp_16)
                },
            color = c_EFEFEF,
            fontSize = sp_12,
            textAlign = TextAlign.Start
        )
        // remember has no key, so inputText only seeds the field on the first composition. A later
        // inputText from the caller does not replace what has been typed.
        var message by remember {
            mutableStateOf(inputText)
        }
        // The field hangs from the button row: its bottom sits 24dp above confirmsRef and it has
        // no top link, so its vertical position is set from below. Its width is the layout width
        // minus 32dp, so 312dp becomes 280dp. onValueChanged writes each edit back into message,
        // which is passed as text, so the field shows whatever the state holds.
        CustomEditText(
            modifier = Modifier
                .constrainAs(inputRef) {
                    start.linkTo(parent.start, dp_16)
                    end.linkTo(parent.end, dp_16)
                    bottom.linkTo(confirmsRef.top, dp_24)
                    width = Dimension.fillToConstraints
                },
            text = message,
            _backgroundColor = c_212228,
            _textColor = Color.White,
            hint = hint,
            cornerRadius = dp_23,
            defaultHeight = dp_46,
            padding = PaddingValues(
                start = dp_16,
                end = dp_16
            ),
            onValueChanged = { newValue -> message = newValue },
            focusRequester = focusRequester,
            innerPadding = PaddingValues(
                start = dp_6
            ),
        )
        // The row is 50dp high and pinned 24dp above the layout bottom. With the field 24dp above
        // the row, the bottom part takes 50 + 24 + 24dp plus the field's own height.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(dp_50)
                .constrainAs(confirmsRef) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    bottom.linkTo(parent.bottom, dp_24)
                }
        ) {
            val (
                confirmText1Ref,
                confirmText2Ref
            ) = createRefs()
            // Each button remembers its own source, so their press states stay independent.
            val interactionSource = remember { MutableInteractionSource() }
            Text(
                text = directText,
                modifier = Modifier
                    .constrainAs(confirmText1Ref) {
                        // Each button links to the other's facing side with no margin and uses
                        // fillToConstraints, so the pair spans the row from edge to edge and
                        // shares its width.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(confirmText2Ref.start)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        color = Color.White,
                        shape = RoundedCornerShape(dp_100)
                    )
                    .padding(vertical = dp_12)

                    .clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // Direct save ignores the typed text; it only runs directSaveClick.
                        directSaveClick.invoke()
                    },
                color = Color.Black,
                fontSize = sp_14,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            val interactionSource2 = remember { MutableInteractionSource() }
            Text(
                text = confirmText,
                modifier = Modifier
                    .constrainAs(confirmText2Ref) {
                        top.linkTo(parent.top)
                        start.linkTo(confirmText1Ref.end)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                        width = Dimension.fillToConstraints
                    }
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                c_C8FA8F,
                                c_A3F43D
                            )
                        ),
                        shape = RoundedCornerShape(dp_100)
                    )
                    .padding(vertical = dp_12)

                    .clickable(
                        interactionSource = interactionSource2,
                        indication = null
                    ) {
                        // ifEmpty swaps in emptyText only for a zero-length message. An empty
                        // string "" sends emptyText, while "  " is sent as it is.
                        confirmClick.invoke(message.ifEmpty { emptyText })
                    },
                color = Color.Black,
                fontSize = sp_14,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
        }
    }
    // onHelpersChanged runs only when the helper hash moved during this pass.
    if (scope.helpersHashCode != currentHelperHashCode) {
        onHelpersChanged.invoke()
    }
}

/**
 * 编辑对话框内容：占满宽度、高度自适应、左右各 24.dp 内边距的约束布局。The arguments come in the
 * order EditDialogView passes them; the save hint shows hintSavePath followed by savePath.
 */
@Composable
fun ColumnScope.EditDialogContent(
    hintSavePath: String,
    savePath: String,
    editHint: String,
    focusRequester: FocusRequester,
    text: String,
    directSaveClick: () -> Unit,
    title: String,
    confirmText: String,
    confirmClick: (String) -> Unit,
    directText: String,
) {
    // The trailing lambda's receiver is this layout's ConstraintLayoutScope. Passing it as this,
    // followed by the other arguments, selects the internal overload, which resets and fills that
    // scope. Because the lambda is a no-op, helper-hash changes lead to nothing, and the height
    // comes from the children.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = dp_24, end = dp_24),
    ) {
        // An emptied field confirms the text the dialog started with.
        EditDialogContent(
            this, {}, title, hintSavePath + savePath, editHint, focusRequester, text,
            directSaveClick, directText, text, confirmClick, confirmText,
        )
    }
}
