/*
 * Builds the decoration box for a custom outlined text field by passing every input straight to
 * Material's OutlinedTextFieldDecorationBox, with the border slot filled by
 * OutlinedBorderContainer. The border receives the same enabled, isError, interactionSource,
 * colors and shape values as the decoration box. As a result, focus, error and disabled states
 * change the border and the rest of the decoration together.
 */
package com.garvovex.quick.edit.music.widget

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.input.VisualTransformation

/**
 * Decoration box of the custom outlined text field, drawn with [OutlinedBorderContainer] as border.
 */
@Composable
internal fun OutlinedFieldContent(
    text: String,
    enabled: Boolean,
    singleLine: Boolean,
    visualTransformation: VisualTransformation,
    interactionSource: MutableInteractionSource,
    isError: Boolean,
    label: @Composable () -> Unit,
    placeholder: @Composable () -> Unit,
    leadingIcon: @Composable () -> Unit,
    trailingIcon: @Composable () -> Unit,
    shape: Shape,
    colors: TextFieldColors,
    innerTextField: @Composable () -> Unit,
) {
    // Passing text as value lets the decoration box base label placement and placeholder
    // visibility on whether the field is empty. innerTextField is the editable text supplied by
    // the caller, and it is placed inside the label and icon slots.
    TextFieldDefaults.OutlinedTextFieldDecorationBox(
        value = text,
        innerTextField = innerTextField,
        enabled = enabled,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource,
        isError = isError,
        label = label,
        placeholder = placeholder,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        shape = shape,
        colors = colors,
        border = {
            OutlinedBorderContainer(
                enabled = enabled,
                isError = isError,
                interactionSource = interactionSource,
                colors = colors,
                shape = shape,
            )
        },
    )
}
