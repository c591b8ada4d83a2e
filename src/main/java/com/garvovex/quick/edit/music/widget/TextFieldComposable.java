/*
 * Captures every argument of one DialogViews.CustomEditText call so the call can be replayed later
 * as a two-argument callback that takes a composer. The constructor stores twenty-two values: the
 * modifier, text and colors, label, typography numbers, keyboard settings, paddings, alignment,
 * callbacks, and the focus and keyboard objects. It also stores three change-flag words and one
 * default mask. invoke reads them all into locals and forwards them in constructor order, adding
 * the composer and the three normalized flag words. The flags argument that invoke receives is
 * cast and ignored.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.platform.SoftwareKeyboardController;

import kotlin.Unit;

public final class TextFieldComposable implements CallbackTypes.Callback2 {
    public final Modifier $modifier;
    public final String $value;
    /**
     * Colors are held as raw long values rather than Color objects, so they are stored and
     * forwarded as primitives.
     */
    public final long $textColor;
    public final long $cursorColor;
    public final String $label;
    public final long $labelColor;
    /**
     * Typography numbers are plain floats and are forwarded without any conversion.
     */
    public final float $fontSize;
    public final int $minLines;
    public final float $lineHeight;
    public final float $letterSpacing;
    /**
     * The keyboard type is a bare int, forwarded as is, and no range check happens here.
     */
    public final int $keyboardType;
    public final boolean $integratedKeyboard;
    public final PaddingValues $outerPadding;
    public final Alignment $alignment;
    public final long $hintColor;
    public final PaddingValues $innerPadding;
    public final long $defaultTextColor;
    public final CallbackTypes.ValueCallback $onValueChange;
    public final FocusRequester $focusRequester;
    public final boolean $requestFocus;
    /**
     * The focus and keyboard objects are stored by reference, so the replayed call acts on the
     * same FocusRequester and SoftwareKeyboardController that the caller created.
     */
    public final SoftwareKeyboardController $keyboardController;
    public final CallbackTypes.ValueCallback $onDone;
    /**
     * Compose packs a few bits per parameter into each int, about ten parameters per word.
     * Twenty-two parameters therefore need these three words.
     */
    public final int $$changed;
    public final int $$changed1;
    public final int $$changed2;
    public final int $$default;

    public TextFieldComposable(Modifier modifier, String value, long textColor, long cursorColor, String label, long labelColor, float fontSize, int minLines, float lineHeight, float letterSpacing, int keyboardType, boolean integratedKeyboard, PaddingValues outerPadding, Alignment alignment, long hintColor, PaddingValues innerPadding, long defaultTextColor, CallbackTypes.ValueCallback onValueChange, FocusRequester focusRequester, boolean requestFocus, SoftwareKeyboardController keyboardController, CallbackTypes.ValueCallback onDone, int changed, int changed1, int changed2, int defaults) {
        this.$modifier = modifier;
        this.$value = value;
        this.$textColor = textColor;
        this.$cursorColor = cursorColor;
        this.$label = label;
        this.$labelColor = labelColor;
        this.$fontSize = fontSize;
        this.$minLines = minLines;
        this.$lineHeight = lineHeight;
        this.$letterSpacing = letterSpacing;
        this.$keyboardType = keyboardType;
        this.$integratedKeyboard = integratedKeyboard;
        this.$outerPadding = outerPadding;
        this.$alignment = alignment;
        this.$hintColor = hintColor;
        this.$innerPadding = innerPadding;
        this.$defaultTextColor = defaultTextColor;
        this.$onValueChange = onValueChange;
        this.$focusRequester = focusRequester;
        this.$requestFocus = requestFocus;
        this.$keyboardController = keyboardController;
        this.$onDone = onDone;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$changed2 = changed2;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        final Modifier modifier = this.$modifier;
        final String value = this.$value;
        final long textColor = this.$textColor;
        final long cursorColor = this.$cursorColor;
        final String label = this.$label;
        final long labelColor = this.$labelColor;
        final float fontSize = this.$fontSize;
        final int minLines = this.$minLines;
        final float lineHeight = this.$lineHeight;
        final float letterSpacing = this.$letterSpacing;
        final int keyboardType = this.$keyboardType;
        final boolean integratedKeyboard = this.$integratedKeyboard;
        final PaddingValues outerPadding = this.$outerPadding;
        final Alignment alignment = this.$alignment;
        final long hintColor = this.$hintColor;
        final PaddingValues innerPadding = this.$innerPadding;
        final long defaultTextColor = this.$defaultTextColor;
        final CallbackTypes.ValueCallback onValueChange = this.$onValueChange;
        final FocusRequester focusRequester = this.$focusRequester;
        final boolean requestFocus = this.$requestFocus;
        final SoftwareKeyboardController keyboardController = this.$keyboardController;
        final CallbackTypes.ValueCallback onDone = this.$onDone;
        final int defaults = this.$$default;
        composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Only the first word gets bit 0 set before normalization. The second and third words are
        // normalized unchanged.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1);
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
        int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed2);
        // The arguments must stay in exactly this order, matching both the constructor and
        // CustomEditText. Many neighbours share a type, such as the long colors, the float sizes
        // and the String value and label, so a swap would compile silently.
        DialogViews.CustomEditText(modifier, value, textColor, cursorColor, label, labelColor, fontSize, minLines, lineHeight, letterSpacing, keyboardType, integratedKeyboard, outerPadding, alignment, hintColor, innerPadding, defaultTextColor, onValueChange, focusRequester, requestFocus, keyboardController, onDone, composer, updateChangedFlags1, updateChangedFlags2, updateChangedFlags3, defaults);
        return Unit.INSTANCE;
    }
}
