/*
 * Runs one of five UI actions as a Runnable, chosen by the type code given at construction. Each
 * branch casts the stored activity to the concrete class it expects, so a code paired with the
 * wrong activity throws ClassCastException when run. Codes 0 and 3 show a toast, and code 0 also
 * clears the separator screen's progress state. Code 1 scrolls and focuses the lyric editor, code
 * 2 sets the main screen's Compose content, and any other code may open the main screen from the
 * quick-launch activity.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.content.Context;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.garvovex.quick.edit.music.base.BaseActivity;
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity;
import com.garvovex.quick.edit.music.databinding.ActivityLyricMakeBinding;
import com.garvovex.quick.edit.music.databinding.ActivityMainBinding;
import com.garvovex.quick.edit.music.utils.ToastUtils;

public final class ActivityUiTask implements Runnable {
    public final int type;
    public final BaseActivity activity;

    public ActivityUiTask(BaseActivity baseActivity, int i) {
        this.type = i;
        this.activity = baseActivity;
    }

    @Override
    public final void run() {
        int i = this.type;
        BaseActivity baseActivity = this.activity;
        switch (i) {
            case 0: {
                AudioSeparatorActivity separatorActivity = (AudioSeparatorActivity) baseActivity;
                // The toast is shown first, then the progress state is set to false, both on the
                // same run.
                ToastUtils.INSTANCE.show(2132084040);
                separatorActivity.getShowProgressState().setValue(Boolean.FALSE);
                return;
            }
            case 1: {
                // The variable is typed as BaseAppCompatActivity, so each getBinding result is
                // cast to ActivityLyricMakeBinding before its views are reached.
                BaseAppCompatActivity lyricActivity = (LyricMakeActivity) baseActivity;
                // Scroll to the bottom and focus the lyric input.
                ((ActivityLyricMakeBinding) lyricActivity.getBinding()).lyricScrollView.fullScroll(130);
                ((ActivityLyricMakeBinding) lyricActivity.getBinding()).lyricEditText.requestFocus();
                return;
            }
            case 2: {
                MainActivity mainActivity = (MainActivity) baseActivity;
                // A task posted earlier may run after the activity has started finishing or has
                // been destroyed; in that case the content is left unset.
                if (!mainActivity.isFinishing() && !mainActivity.isDestroyed()) {
                    ((ActivityMainBinding) mainActivity.getBinding()).composeView
                            .setContent((kotlin.jvm.functions.Function2) ComposableLambdaKt.composableLambdaInstance(353705505, true,
                                    new ActivityContentLambda(mainActivity, 4)));
                }
                return;
            }
            case 3: {
                // The trimmer activity is used here only as a Context to resolve the string
                // resource.
                Context context = (MusicTrimmerActivity) baseActivity;
                ToastUtils.show(context.getString(2132084218));
                return;
            }
            default: {
                // Every code other than 0 to 3 lands here, so an unknown code is treated as the
                // quick-launch case.
                QuickLaunchActivity launchActivity = (QuickLaunchActivity) baseActivity;
                // Main opens only while startActivity is false.
                if (!launchActivity.getStartActivity()) {
                    launchActivity.openMainWithPathList();
                }
                return;
            }
        }
    }
}
