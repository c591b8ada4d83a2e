/*
 * Runs one of nine small UI actions on a captured target object, chosen by an integer selector
 * fixed at construction. Each call casts the target to the type its selector expects, so a
 * selector paired with the wrong target type throws ClassCastException on invoke. Cases that
 * produce a value return it. The rest finish an activity or launch the image picker and return
 * Unit.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequestKt;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.animation.core.Animatable;
import androidx.compose.runtime.MutableLongState;

import com.garvovex.quick.edit.music.bean.ComposeBeatInfo;

import function.Action;

import kotlin.Unit;

public final class ActivityLambdaAction implements Action {
    public final Object target;
    public final int selector;

    public ActivityLambdaAction(Object target, int selector) {
        this.target = target;
        this.selector = selector;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return ((MutableLongState) target).getLongValue();
            case 1:
                ((ManagedActivityResultLauncher) target).launch(PickVisualMediaRequestKt.PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE));
                return Unit.INSTANCE;
            case 2:
                // The Animatable holds a float, which is unboxed through Number and truncated
                // toward zero, so 12.7f becomes 12L.
                return (long) ((Number) ((Animatable) target).getValue()).floatValue();
            case 3:
                ((MediaPlayerActivity) target).finish();
                return Unit.INSTANCE;
            case 4:
                ((MetronomeActivity) target).finish();
                return Unit.INSTANCE;
            case 5: {
                // Returns null when the launching intent carries no draftData extra.
                return (ComposeBeatInfo) ((MusicComposerActivity) target).getIntent().getParcelableExtra("draftData");
            }
            case 6:
                ((MusicReportGeneratorActivity) target).finish();
                return Unit.INSTANCE;
            case 7:
                ((UserProfileActivity) target).finish();
                return Unit.INSTANCE;
            // Covers selector 8 and any value outside 0 to 7, including negatives.
            default:
                ((VideoExtractActivity) target).finish();
                return Unit.INSTANCE;
        }
    }
}
