/*
 * Supplies the composable content for a second permission-dialog text button, which runs the
 * open-settings callback. It follows the same skip, trace and remember steps as the other button.
 * The click handler is an ActionInvoker with selector 3, rebuilt only when onOpenSettings changes
 * or no value is remembered. Its label is a PermissionDialogContent built with the application and
 * selector 1.
 */
package com.garvovex.quick.edit.music.widget;

import android.app.Application;

import androidx.compose.material.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;

public final class AgainPermissionSettingsButton implements CallbackTypes.Callback2 {
    public final CallbackTypes.Callback0 $onOpenSettings;
    public final Application $application;

    public AgainPermissionSettingsButton(CallbackTypes.Callback0 onOpenSettings, Application application) {
        this.$onOpenSettings = onOpenSettings;
        this.$application = application;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer)composerArg;
        int changed = ((Number)changedArg).intValue();
        if ((changed & 0x3) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(190547190, changed, -0x1, "com.garvovex.quick.edit.music.widget.AgainPermissionDialog.<anonymous> (DialogView.kt:610)");
            }
            composer.startReplaceGroup(-992237310);
            CallbackTypes.Callback0 onOpenSettings = this.$onOpenSettings;
            // Only this one callback is tracked, so a changed application never rebuilds the click
            // handler. The application feeds the label alone.
            boolean z2 = composer.changed(onOpenSettings);
            Object remembered = composer.rememberedValue();
            if (z2 || remembered == Composer.Companion.getEmpty()) {
                remembered = new ActionInvoker(onOpenSettings, 3);
                composer.updateRememberedValue(remembered);
            }
            CallbackTypes.Callback0 onClick = (CallbackTypes.Callback0)remembered;
            composer.endReplaceGroup();
            // The label is passed through rememberComposableLambda rather than invoked directly,
            // so TextButton composes it inside its own content slot.
            ButtonKt.TextButton(onClick, null, false, null, null, null, null, null, null, ComposableLambdaKt.rememberComposableLambda(-713186983, true, new PermissionDialogContent(this.$application, 1), composer, 54), composer, 805306368, 0x1FE);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        return Unit.INSTANCE;
    }
}
