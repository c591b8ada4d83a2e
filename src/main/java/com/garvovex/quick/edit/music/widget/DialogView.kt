/*
 * Collects the app's Compose dialogs and a search field. Each public composable first prepares its
 * state: localized default strings from the application context, infinite animation values, a
 * remembered focus requester or a shortened initial text. It then passes that state to a matching
 * content composable inside a Dialog, an AlertDialog or BaseComposeDialog. The progress dialogs
 * take MutableState owned by the caller, so the caller changes progress or hint and the dialog
 * recomposes. Several dialogs pass an empty onDismissRequest, so back presses and outside taps do
 * nothing and the caller closes them by no longer composing them.
 */
@file:JvmName("DialogViews")

package com.garvovex.quick.edit.music.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.AlertDialog
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseComposeDialog
import com.garvovex.quick.edit.music.ui.theme.C_818181
import com.garvovex.quick.edit.music.ui.theme.C_TRANSFORM
import com.garvovex.quick.edit.music.ui.theme.C_UNIFIED_LIST_ITEM
import com.garvovex.quick.edit.music.ui.theme.dp_1
import com.garvovex.quick.edit.music.ui.theme.dp_20
import com.garvovex.quick.edit.music.ui.theme.dp_46
import com.garvovex.quick.edit.music.ui.theme.dp_6
import com.garvovex.quick.edit.music.ui.theme.sp_14
import com.garvovex.quick.edit.music.utils.TempPaths

/**
 * Default title and content are read from string resources through Utils.getApp() only when the
 * caller leaves them out. Confirm runs onGoSetting before onDismissRequest, so the settings action
 * starts before the caller hides the dialog. Cancel, back and outside taps only call
 * onDismissRequest.
 */
@Composable
fun AgainPermissionDialog(
    title: String = Utils.getApp().getString(R.string.storage_permission),
    content: String = Utils.getApp().getString(R.string.permission_request_content),
    onDismissRequest: () -> Unit,
    onGoSetting: () -> Unit
) {
    // The application context is enough for the button labels, so no Activity is needed here.
    val context = Utils.getApp()

    AlertDialog(
        onDismissRequest = { onDismissRequest() },
        confirmButton = { TextButton(onClick = { onGoSetting(); onDismissRequest() }) { DialogTextContent(title = context.getString(R.string.give_permission)) } },
        dismissButton = { TextButton(onClick = onDismissRequest) { DialogTextContent(title = context.getString(R.string.cancel)) } },
        title = { DialogTextContent(title = title) },
        text = { DialogTextContent(title = content) }
    )
}
/**
 * A stateless field: the caller owns text and must write the value from onValueChanged back into
 * it, or the field never changes. An edit whose result is longer than limit is dropped whole, not
 * cut. For example, with limit 60, a 58-character text and a 5-character paste give 63, so the
 * callback is skipped and the field keeps 58 characters.
 */
@JvmName("CustomEditText")
@Composable
fun CustomEditText(
    modifier: Modifier = Modifier,
    text: String = "",_backgroundColor: Color = C_UNIFIED_LIST_ITEM,_textColor: Color = C_818181,
    hint: String = Utils.getApp().getString(R.string.plz_input_query_info),
    hintFontSize: TextUnit = sp_14,
    cornerRadius: Dp = dp_20,
    limit:Int = 60,
    defaultHeight: Dp = dp_46,
    borderThickness: Dp = dp_1,
    maxLine: Int = 1,
    singleLine: Boolean = true,
    innerPadding: PaddingValues = PaddingValues(start = dp_6),
    contentAlignment: Alignment = Alignment.CenterStart,
    _hintColor: Color = C_TRANSFORM,
    padding: PaddingValues = PaddingValues(),
    cursorColor:Color = _textColor,
    focusRequester: FocusRequester = FocusRequester(),
    showBorder: Boolean = true,
    keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current,
    onValueChanged: (String) -> Unit = { },
    onSearch: (String) -> Unit = { _ -> }
) {
    val textStyle = TextStyle(color = _textColor)
    val cursorBrush = SolidColor(cursorColor)
    // Padding is applied before fillMaxWidth, so the outer padding is reserved and the field fills
    // the remaining width. The focusRequester lets the caller move focus into the field.
    val modifierWithPadding = modifier
        .padding(padding)
        .fillMaxWidth()
        .focusRequester(focusRequester)

    // The keyboard shows a Search action. Its handler hides the keyboard if a controller exists
    // and reports the text parameter, which is the last value the caller passed in.
    val keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search)
    val keyboardActions = KeyboardActions(onSearch = {
        keyboardController?.hide()
        onSearch(text)
    })

    // EditTextContent returns a composable that takes the inner text field, and it is invoked at
    // once. It receives both the current text and the hint so the decoration can reflect the
    // field's contents.
    BasicTextField(
        value = text,
        // Input beyond the length limit is ignored
        onValueChange = { if (it.length <= limit) onValueChanged(it) },
        modifier = modifierWithPadding,
        textStyle = textStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        maxLines = maxLine,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            EditTextContent(
                _backgroundColor, cornerRadius, borderThickness, _hintColor, defaultHeight,
                showBorder, innerPadding, contentAlignment, text, hint, _textColor, hintFontSize
            )(innerTextField)
        }
    )
}
/**
 * With usePlatformDefaultWidth false the dialog is not held to the platform's default width. With
 * decorFitsSystemWindows false the window is not inset for the system bars. Back presses and
 * outside taps call onDismissRequest whatever canCancel is, because canCancel is only passed on to
 * the content.
 */
@JvmName("DialogPPTip")
@Composable
fun DialogPPTip(
    title: String = Utils.getApp().getString(R.string.storage_permission),
    content: String = Utils.getApp().getString(R.string.permission_request_content),
    confirmText: String = Utils.getApp().getString(R.string.give_permission),
    cancelText: String = Utils.getApp().getString(R.string.ignore),
    canCancel:Boolean = false,
    modalBackground: Color = Color.Transparent,
    onDismissRequest: () -> Unit = { },
    onGoSetting: () -> Unit = { },
) {
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(usePlatformDefaultWidth = false, decorFitsSystemWindows = false),
    ) {
        DialogTipContent(modalBackground, onDismissRequest, title, content, canCancel, onGoSetting, cancelText, confirmText)
    }
}
/**
 * Both values come from one infinite transition. The first runs linearly from 0 to 360 in 1200 ms
 * and then restarts from 0. The second goes from 0 to 5 and back in 600 ms each way, so one full
 * swing also takes 1200 ms. They are passed as State objects, so only the readers inside the
 * content recompose each frame. hint.value is read here, so a new hint recomposes this function.
 */
@Composable
fun DialogProgressView(progress: MutableState<Float>, hint: MutableState<String>){
    val infiniteTransition = rememberInfiniteTransition()

    val _animateFloat1 = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(1200, easing = LinearEasing))
    )
    val animateFloat2 = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(animation = tween(600, easing = LinearEasing), repeatMode =  RepeatMode.Reverse)
    )

    Dialog(onDismissRequest = { }) {
        DialogProgressContent(progress, _animateFloat1, animateFloat2, hint.value)
    }
}
/**
 * Same animations and dismiss behaviour as DialogProgressView, but with no hint text.
 */
@Composable
fun DialogView(progress: MutableState<Float>){
    val infiniteTransition = rememberInfiniteTransition()

    val _animateFloat1 = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(animation = tween(1200, easing = LinearEasing))
    )
    val animateFloat2 = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 5f,
        animationSpec = infiniteRepeatable(animation = tween(600, easing = LinearEasing), repeatMode =  RepeatMode.Reverse)
    )

    Dialog(onDismissRequest = { }) {
        DialogProgressContent(progress, _animateFloat1, animateFloat2)
    }
}
/**
 * Both values swing back and forth in 250 ms each way with the same easing, so they stay in step:
 * the size peaks at 26 when the offset peaks at 6, and one full cycle takes 500 ms.
 */
@Composable
fun DialogViewLoading(){
    val infiniteTransition = rememberInfiniteTransition()

    val mSize = infiniteTransition.animateFloat(
        initialValue = 22f,
        targetValue = 26f,
        animationSpec = infiniteRepeatable(animation = tween(250, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
    )

    val mOffsetY = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 6f,
        animationSpec = infiniteRepeatable(animation = tween(250, easing = LinearEasing), repeatMode = RepeatMode.Reverse),
    )

    // DialogViewLoadingContent returns a composable, which is invoked inside the dialog.
    Dialog(onDismissRequest = { }) {
        DialogViewLoadingContent(mSize, mOffsetY)()
    }
}
@Composable
fun EditDialogView(
        title:String = Utils.getApp().getString(R.string.set_music_name),
        btnDirect:String = Utils.getApp().getString(R.string.save_without_edit),
        btnConfirm:String = Utils.getApp().getString(R.string.affirm),
        hintSavePath:String = Utils.getApp().getString(R.string.file_format),
        savePath:String = TempPaths.SAVE_PATH,
        editHint:String = Utils.getApp().getString(R.string.plz_input_query_info),
        oldText:String ="",
        dismissListener:()->Unit,
        directSaveClick:()->Unit,
        confirmClick:(String)->Unit
){

     // Cuts the initial text to the 60-character default limit of CustomEditText. For example, a
     // 75-character name keeps its first 60 characters, and a 40-character name is passed
     // unchanged.
     val mText = if (oldText.length > 60) oldText.substring(0, 60) else oldText

     // Remembered so the same requester survives recomposition and stays attached to the same
     // field.
     val focusRequester = remember {
          FocusRequester()
     }

     // Every dismissal from BaseComposeDialog is passed to dismissListener.
     BaseComposeDialog(onDismiss = { dismissListener() })  {
          EditDialogContent(
               hintSavePath,
               savePath,
               editHint,
               focusRequester,
               mText,
               directSaveClick,
               title,
               btnConfirm,
               confirmClick,
               btnDirect
          )
     }
}
/**
 * Uses the same full-width, edge-to-edge window settings as DialogPPTip, and passes
 * onDismissRequest both to the window and to the content.
 */
@Composable
fun PermissionTopDialog(
    onDismissRequest: () -> Unit,
    contentText: String)
{
    Dialog(
        onDismissRequest = onDismissRequest,
        properties = DialogProperties(
            usePlatformDefaultWidth = false,
            decorFitsSystemWindows = false,

        ),
    ) {
        // PermissionTopDialogContent returns a composable, which is invoked inside the dialog.
        PermissionTopDialogContent(onDismissRequest, contentText)()
    }
}
