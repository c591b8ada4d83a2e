/*
 * Holds the arguments of one DialogPPTip call so the call can be replayed later as a two-argument
 * callback. The constructor captures the title, the texts, the timeout settings, the two button
 * callbacks and the two flag words. invoke then passes these values unchanged to
 * DialogViews.DialogPPTip, together with the composer it receives. The second argument of invoke
 * is cast but never used; the stored change flags are used in its place.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

public final class ActionComposable implements CallbackTypes.Callback2 {
    public final String $title;
    public final String $description;
    public final String $allowText;
    public final String $denyText;
    public final boolean $nativeTimeout;
    public final long $timeoutMs;
    public final CallbackTypes.Callback0 $onDeny;
    public final CallbackTypes.Callback0 $onAgree;
    /**
     * These are the change flags and the default-argument mask captured from the original call.
     * $$default is forwarded as is, while $$changed is adjusted in invoke.
     */
    public final int $$changed;
    public final int $$default;

    public ActionComposable(String title, String description, String allowText, String denyText, boolean nativeTimeout, long timeoutMs, CallbackTypes.Callback0 onDeny, CallbackTypes.Callback0 onAgree, int changed, int defaults) {
        this.$title = title;
        this.$description = description;
        this.$allowText = allowText;
        this.$denyText = denyText;
        this.$nativeTimeout = nativeTimeout;
        this.$timeoutMs = timeoutMs;
        this.$onDeny = onDeny;
        this.$onAgree = onAgree;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer;
        final String title = this.$title;
        final String description = this.$description;
        final String allowText = this.$allowText;
        final String denyText = this.$denyText;
        final boolean nativeTimeout = this.$nativeTimeout;
        final long timeoutMs = this.$timeoutMs;
        final CallbackTypes.Callback0 onDeny = this.$onDeny;
        final CallbackTypes.Callback0 onAgree = this.$onAgree;
        final int defaults = this.$$default;
        composer = (Composer)composerArg;
        ((Integer)changedArg).intValue();
        // Bit 0 of the captured change flags is set before updateChangedFlags normalizes them, so
        // the replayed call never sees the flags argument that invoke was given.
        DialogViews.DialogPPTip(title, description, allowText, denyText, nativeTimeout, timeoutMs, onDeny, onAgree, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 0x1), defaults);
        return Unit.INSTANCE;
    }
}
