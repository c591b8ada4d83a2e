/*
 * Supplies the composable content for a permission-dialog text button. On each composition it
 * either skips, when the composer allows it, or builds a TextButton. The click handler is a
 * DualActionHandler that wraps the all-denied and partial-granted callbacks. It is created once
 * and kept in the composer's remembered slot until either callback changes. The button label comes
 * from a PermissionDialogContent built with the application and selector 0.
 */
package com.garvovex.quick.edit.music.widget;

import android.app.Application;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garvovex.quick.edit.music.utils.DualActionHandler;

import kotlin.Unit;

public final class AgainPermissionButton implements CallbackTypes.Callback2 {
    public final CallbackTypes.Callback0 $onAllDenied;
    public final CallbackTypes.Callback0 $onPartialGranted;
    public final Application $application;

    public AgainPermissionButton(CallbackTypes.Callback0 onAllDenied, CallbackTypes.Callback0 onPartialGranted, Application application) {
        this.$onAllDenied = onAllDenied;
        this.$onPartialGranted = onPartialGranted;
        this.$application = application;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        // The button is skipped only when the low two bits of the flags equal 2 and the composer
        // reports that it may skip. In every other case the button is emitted.
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-220063176, changed, -0x1, "com.garvovex.quick.edit.music.widget.AgainPermissionDialog.<anonymous> (DialogView.kt:603)");
            }
            composer.startReplaceGroup(-992243428);
            CallbackTypes.Callback0 onAllDenied = this.$onAllDenied;
            // Both callbacks are compared against their previous values, and a change in either
            // one forces a new handler to be built.
            boolean z = composer.changed(onAllDenied);
            CallbackTypes.Callback0 onPartialGranted = this.$onPartialGranted;
            z = z | composer.changed(onPartialGranted);
            Object remembered = composer.rememberedValue();
            // The empty sentinel means nothing has been remembered yet, as on the first
            // composition.
            if (z || remembered == Composer.Companion.getEmpty()) {
                remembered = new DualActionHandler(onAllDenied, onPartialGranted, 1);
                composer.updateRememberedValue(remembered);
            }
            CallbackTypes.Callback0 onClick = (CallbackTypes.Callback0)remembered;
            composer.endReplaceGroup();
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1123797349, true, new PermissionDialogContent(this.$application, 0), composer, 54), composer, 805306368, 0x1FE);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
