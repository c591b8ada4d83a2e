package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.constraintlayout.compose.ConstraintLayout
import com.garvovex.quick.edit.music.ui.theme.Dimens

/**
 * 编辑对话框内容：占满宽度、高度自适应、左右各 24.dp 内边距的约束布局。
 */
@Composable
fun ColumnScope.EditDialogContent(
    title: String,
    initContent: String,
    hint: String,
    focusRequester: FocusRequester,
    negativeText: String,
    onNegative: () -> Unit,
    positiveText: String,
    subTitle: String,
    onPositive: (String) -> Unit,
    initPrefix: String,
) {
    // Children get the width left after 24.dp of padding on each side. For example, a 360.dp wide
    // dialog leaves 312.dp.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = Dimens.dp_24, end = Dimens.dp_24),
    ) {
        // Arguments are passed by position, so their order must match EditDialogLayout's
        // parameters. Here subTitle sits between positiveText and onPositive.
        EditDialogLayout(
            title,
            initContent,
            hint,
            focusRequester,
            negativeText,
            onNegative,
            positiveText,
            subTitle,
            onPositive,
            initPrefix,
        )
    }
}
