/*
 * Replays CustomViewKt.OutlinedInputField with the full set of text field inputs: value, change
 * callback, flags, text style, slot contents, keyboard settings, line limits, interaction source,
 * shape and colours. invoke casts its first argument to Composer and forwards everything in
 * constructor order. The slot contents are themselves Action2 values that take a Composer and an
 * int, so they can be nested replay objects like this one. Alongside the inputs, the class carries
 * two change masks and a default mask, so Compose can tell which inputs changed and which ones
 * took their defaults.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.material.TextFieldColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;

public final class OutlinedTextFieldComposable implements CallbackTypes.Action2 {
    public final Shape $shape;
    public final VisualTransformation $visualTransformation;
    public final String $value;
    public final boolean $readOnly;
    public final CallbackTypes.Consumer $onValueChange;
    public final MutableInteractionSource $interactionSource;
    public final boolean $isError;
    public final boolean $enabled;
    /**
     * Label, placeholder, leading and trailing icon slots share the Action2 type. The field only
     * forwards them; it never calls them itself.
     */
    public final CallbackTypes.Action2 $labelContent;
    public final KeyboardActions $keyboardActions;
    public final TextStyle $textStyle;
    public final KeyboardOptions $keyboardOptions;
    public final Modifier $modifier;
    public final boolean $singleLine;
    public final TextFieldColors $colors;
    public final CallbackTypes.Action2 $placeholderContent;
    public final CallbackTypes.Action2 $trailingIconContent;
    public final CallbackTypes.Action2 $leadingIconContent;
    /**
     * maxLines and minLines are forwarded without checks. Any range rules between them are
     * enforced, if at all, by OutlinedInputField.
     */
    public final int $maxLines;
    public final int $minLines;
    public final int $changed;
    public final int $changed1;
    /**
     * Bit mask marking which parameters were left at their default values. It is forwarded as-is,
     * never adjusted.
     */
    public final int $default;

    /**
     * Parameter order follows OutlinedInputField's argument order exactly, so a swapped pair of
     * same-typed arguments, such as enabled and readOnly or maxLines and minLines, would compile
     * and still pass wrong values.
     */
    public OutlinedTextFieldComposable(String value, CallbackTypes.Consumer onValueChange, Modifier modifier, boolean enabled, boolean readOnly, TextStyle textStyle, CallbackTypes.Action2 labelContent, CallbackTypes.Action2 placeholderContent, CallbackTypes.Action2 leadingIconContent, CallbackTypes.Action2 trailingIconContent, boolean isError, VisualTransformation visualTransformation, KeyboardOptions keyboardOptions, KeyboardActions keyboardActions, boolean singleLine, int maxLines, int minLines, MutableInteractionSource interactionSource, Shape shape, TextFieldColors colors, int changed, int changed1, int defaultMask) {
        this.$value = value;
        this.$onValueChange = onValueChange;
        this.$modifier = modifier;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$textStyle = textStyle;
        this.$labelContent = labelContent;
        this.$placeholderContent = placeholderContent;
        this.$leadingIconContent = leadingIconContent;
        this.$trailingIconContent = trailingIconContent;
        this.$isError = isError;
        this.$visualTransformation = visualTransformation;
        this.$keyboardOptions = keyboardOptions;
        this.$keyboardActions = keyboardActions;
        this.$singleLine = singleLine;
        this.$maxLines = maxLines;
        this.$minLines = minLines;
        this.$interactionSource = interactionSource;
        this.$shape = shape;
        this.$colors = colors;
        this.$changed = changed;
        this.$changed1 = changed1;
        this.$default = defaultMask;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        String value = this.$value;
        CallbackTypes.Consumer onValueChange = this.$onValueChange;
        Modifier modifier = this.$modifier;
        boolean enabled = this.$enabled;
        boolean readOnly = this.$readOnly;
        TextStyle textStyle = this.$textStyle;
        CallbackTypes.Action2 labelContent = this.$labelContent;
        CallbackTypes.Action2 placeholderContent = this.$placeholderContent;
        CallbackTypes.Action2 leadingIconContent = this.$leadingIconContent;
        CallbackTypes.Action2 trailingIconContent = this.$trailingIconContent;
        boolean isError = this.$isError;
        VisualTransformation visualTransformation = this.$visualTransformation;
        KeyboardOptions keyboardOptions = this.$keyboardOptions;
        KeyboardActions keyboardActions = this.$keyboardActions;
        boolean singleLine = this.$singleLine;
        int maxLines = this.$maxLines;
        int minLines = this.$minLines;
        MutableInteractionSource interactionSource = this.$interactionSource;
        Shape shape = this.$shape;
        TextFieldColors colors = this.$colors;
        int defaultMask = this.$default;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Both change masks go through updateChangedFlags, but only $changed first gets bit 0 set
        // to force the call. For example, $changed 0 becomes 1 while $changed1 is only adjusted.
        // defaultMask is passed raw.
        CustomViewKt.OutlinedInputField(value, onValueChange, modifier, enabled, readOnly, textStyle, labelContent, placeholderContent, leadingIconContent, trailingIconContent, isError, visualTransformation, keyboardOptions, keyboardActions, singleLine, maxLines, minLines, interactionSource, shape, colors, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.$changed1), defaultMask);
        return Unit.INSTANCE;
    }
}
