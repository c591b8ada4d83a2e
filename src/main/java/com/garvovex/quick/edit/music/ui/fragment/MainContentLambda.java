/*
 * Supplies MainFragment's home content to Compose. Any nonzero kind draws
 * StudioHomeScreen.HomeScreen with the fragment's items, a top padding derived from the status
 * bar, and four remembered callbacks. It also passes a remembered instance of this class with kind
 * 0, which draws the fragment's permission dialogs. Both kinds honour the composer's skip request
 * and emit trace events only while tracing is active.
 */
package com.garvovex.quick.edit.music.ui.fragment;

import android.os.Build;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.platform.CompositionLocalsKt;

import com.garvovex.quick.edit.music.ui.theme.StudioHomeScreen;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MainContentLambda implements Function2 {
    public final MainFragment fragment;
    public final int kind;

    public MainContentLambda(MainFragment mainFragment, int kind) {
        this.kind = kind;
        this.fragment = mainFragment;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                // Both branches delegate in the same way; the real kind switch happens in
                // renderContent.
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return unit;
            default:
                renderContent((Composer) composerArg, ((Number) changedArg).intValue());
                return unit;
        }
    }

    public final void renderContent(Composer composer, int changed) {
        int kind = this.kind;
        final MainFragment mainFragment = this.fragment;
        switch (kind) {
            case 0:
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer reports that it may skip. For example, changed 6 gives 6 & 3 = 2, so
                // with skipping on the group end is jumped to and no dialogs are emitted.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                // traceEventStart and traceEventEnd are paired, and both are guarded by
                // isTraceInProgress, so with tracing off only the checks run.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1517913643, changed, -1, "com.garvovex.quick.edit.music.ui.fragment.MainFragment.initViews.<anonymous>.<anonymous> (MainFragment.kt:87)");
                }
                mainFragment.permissionHost.PermissionDialogs(composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
            default:
                // This is the same skip test as in kind 0; when it passes, the home screen and its
                // remembered callbacks are left untouched.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    return;
                }
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1839935410, changed, -1, "com.garvovex.quick.edit.music.ui.fragment.MainFragment.initViews.<anonymous> (MainFragment.kt:63)");
                }
                // The status bar height from BarUtils is in pixels, and dividing by the current
                // LocalDensity converts it to density-independent units: 96 px at density 3.0
                // gives 32.
                float statusBarHeight = com.blankj.utilcode.util.BarUtils.getStatusBarHeight()
                        / composer.consume(CompositionLocalsKt.getLocalDensity()).getDensity();
                // Worked example: with 32 from the line above, SDK 35 or higher yields 42 and
                // lower SDK levels yield 36.
                int sdkInt = Build.VERSION.SDK_INT;
                // Extra top spacing on Android 15 and later, added to the status bar height
                float topPadding = ((sdkInt >= 35 ? 1 : 0) != 0 ? (float) 10 : 4) + statusBarHeight;
                ArrayList items = mainFragment.items;
                // Each callback is cached in its own replace group. It is rebuilt only when the
                // fragment instance has changed or nothing is stored yet (the Empty marker), so
                // recompositions reuse the same object instead of handing HomeScreen a new
                // callback each time.
                composer.startReplaceGroup(976317932);
                boolean changedInstance = composer.changedInstance(mainFragment);
                Object rememberedValue = composer.rememberedValue();
                if (changedInstance || rememberedValue == Composer.Companion.getEmpty()) {
                    // MainFragmentActions is used with kind 1 here and kind 2 below, and
                    // MainItemLambda with kinds 3 and 4 for the two item callbacks.
                    rememberedValue = new MainFragmentActions(mainFragment, 1);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 action = (Function0) rememberedValue;
                composer.endReplaceGroup();
                composer.startReplaceGroup(976322389);
                boolean changedInstance2 = composer.changedInstance(mainFragment);
                Object rememberedValue2 = composer.rememberedValue();
                if (changedInstance2 || rememberedValue2 == Composer.Companion.getEmpty()) {
                    rememberedValue2 = new MainItemLambda(mainFragment, 3);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function1 itemAction = (Function1) rememberedValue2;
                composer.endReplaceGroup();
                composer.startReplaceGroup(976326894);
                boolean changedInstance3 = composer.changedInstance(mainFragment);
                Object rememberedValue3 = composer.rememberedValue();
                if (changedInstance3 || rememberedValue3 == Composer.Companion.getEmpty()) {
                    rememberedValue3 = new MainItemLambda(mainFragment, 4);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Function1 otherItemAction = (Function1) rememberedValue3;
                composer.endReplaceGroup();
                composer.startReplaceGroup(976331198);
                boolean changedInstance4 = composer.changedInstance(mainFragment);
                Object rememberedValue4 = composer.rememberedValue();
                if (changedInstance4 || rememberedValue4 == Composer.Companion.getEmpty()) {
                    rememberedValue4 = new MainFragmentActions(mainFragment, 2);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Function0 otherAction = (Function0) rememberedValue4;
                composer.endReplaceGroup();
                // The last function argument is a remembered composable lambda that wraps this
                // class with kind 0 and is keyed by the same number traced in that branch, so
                // HomeScreen receives the permission dialog content.
                StudioHomeScreen.HomeScreen(items, topPadding, action, itemAction, otherItemAction, otherAction, (kotlin.jvm.functions.Function2) ComposableLambdaKt.rememberComposableLambda(-1517913643, true, new MainContentLambda(mainFragment, 0), composer, 54), composer, 1572864, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                    return;
                }
                return;
        }
    }
}
