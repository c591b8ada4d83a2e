/*
 * Holds the arguments of one EditDialogView call so the call can be replayed as a two-argument
 * callback. The constructor stores seven strings, the confirm and dismiss callbacks, a value
 * callback for history-folder clicks and two flag words. invoke copies them into locals and hands
 * them, in the same order, to DialogViews.EditDialogView together with the composer it is given.
 * The flags argument passed to invoke is cast to Integer and then dropped.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class DialogComposable implements CallbackTypes.Callback2 {
    public final String $title;
    public final String $description;
    public final String $style;
    public final String $initialValue;
    public final String $confirmText;
    public final String $folderUri;
    public final String $currentSortOrder;
    public final CallbackTypes.Callback0 $onConfirm;
    public final CallbackTypes.Callback0 $onDismiss;
    /**
     * This callback takes a value, unlike the zero-argument confirm and dismiss callbacks.
     */
    public final CallbackTypes.ValueCallback $onHistoryFolderClick;
    public final int $$changed;
    /**
     * The default-argument mask from the original call is forwarded untouched. Unlike $$changed,
     * it is never adjusted.
     */
    public final int $$default;

    public DialogComposable(String title, String description, String style, String initialValue, String confirmText, String folderUri, String currentSortOrder, CallbackTypes.Callback0 onConfirm, CallbackTypes.Callback0 onDismiss, CallbackTypes.ValueCallback onHistoryFolderClick, int changed, int defaults) {
        this.$title = title;
        this.$description = description;
        this.$style = style;
        this.$initialValue = initialValue;
        this.$confirmText = confirmText;
        this.$folderUri = folderUri;
        this.$currentSortOrder = currentSortOrder;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$onHistoryFolderClick = onHistoryFolderClick;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        final String title = this.$title;
        final String description = this.$description;
        final String style = this.$style;
        final String initialValue = this.$initialValue;
        final String confirmText = this.$confirmText;
        final String folderUri = this.$folderUri;
        final String currentSortOrder = this.$currentSortOrder;
        final CallbackTypes.Callback0 onConfirm = this.$onConfirm;
        final CallbackTypes.Callback0 onDismiss = this.$onDismiss;
        final CallbackTypes.ValueCallback onHistoryFolderClick = this.$onHistoryFolderClick;
        final int defaults = this.$$default;
        composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The argument order must match EditDialogView's parameter list exactly. Seven
        // neighbouring parameters share the String type, so a swap would still compile.
        DialogViews.EditDialogView(title, description, style, initialValue, confirmText, folderUri, currentSortOrder, onConfirm, onDismiss, onHistoryFolderClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1), defaults);
        return Unit.INSTANCE;
    }
}
