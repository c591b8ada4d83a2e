/*
 * Stores three untyped arguments and two flag ints for one of eight composable calls, and replays
 * that call when invoked with a Composer and a changed value. caseIndex picks the target. Case 0
 * hands everything to SaveMusicManager.recomposeSaveDialogs. Cases 1 to 6 call a metadata input
 * row, an icon text row, the recorder screen, the tool grid, a tool item or a text button. Any
 * other value draws a drawable button. Each branch casts the three Object fields to what its
 * callee takes, so the creator must store them in the order that branch reads them or a
 * ClassCastException follows.
 */
package com.garvovex.quick.edit.music.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorFilter;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.garvovex.quick.edit.music.bean.MusicTools;
import com.garvovex.quick.edit.music.ui.activity.AudioMetadataSectionsKt;
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity;
import com.garvovex.quick.edit.music.ui.theme.QuickStudioUiKt;
import com.garvovex.quick.edit.music.ui.theme.StudioHomeScreen;
import com.garvovex.quick.edit.music.widget.DrawableButtons;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

// Recomposes one of several composables, chosen by caseIndex.
public final class ComposeDispatchPort implements Lambdas.Action2 {
    /**
     * Selects the branch in invoke; any value outside 0 to 6, including negatives, falls to the
     * drawable-button default.
     */
    public final int caseIndex;
    /**
     * sourceObject, targetObject and extraObject have no fixed type: for example case 1 reads them
     * as MutableState, Action1 and Modifier, while case 6 reads Modifier, Action0 and String.
     */
    public final Object sourceObject;
    public final Object targetObject;
    public final Object extraObject;
    /**
     * Changed mask captured at creation; cases 1 to 6 forward this value, adjusted, rather than
     * the changed argument passed to invoke.
     */
    public final int changedFlags;
    /**
     * Passed through untouched as the last int argument of each callee in cases 1 to 6.
     */
    public final int groupFlags;

    /**
     * Takes changedFlags first; the second constructor below takes the same six values in a
     * different order, so arguments must follow the constructor actually called.
     */
    public ComposeDispatchPort(int changedFlags, Object sourceObject, int groupFlags, Object targetObject, int caseIndex, Object extraObject) {
        this.caseIndex = caseIndex;
        this.sourceObject = sourceObject;
        this.targetObject = targetObject;
        this.extraObject = extraObject;
        this.changedFlags = changedFlags;
        this.groupFlags = groupFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Returned by cases 1 to 6 after their call; case 0 instead returns whatever
        // recomposeSaveDialogs returns.
        Unit unit = Unit.INSTANCE;
        int changedFlags = this.changedFlags;
        int caseIndex = this.caseIndex;
        Object extraObject = this.extraObject;
        Object targetObject = this.targetObject;
        Object sourceObject = this.sourceObject;
        switch (caseIndex) {
            case 0:
                // Only this branch passes the boxed changed argument and the raw changedFlags,
                // leaving flag handling to SaveMusicManager.
                return SaveMusicManager.recomposeSaveDialogs((SaveMusicManager) sourceObject, (Context) targetObject, (String) extraObject, changedFlags, this.groupFlags, (Composer) composer, (Integer) changed);

            case 1: {
                MutableState state = (MutableState) sourceObject;
                Lambdas.Action1 onChange = (Lambdas.Action1) targetObject;
                Modifier modifier = (Modifier) extraObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                // Bit 0 is ORed into the stored mask before updateChangedFlags runs, for example
                // changedFlags 6 becomes 7; the same pattern repeats in each later branch.
                AudioMetadataSectionsKt.StateInputRow(state, onChange, modifier, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }

            case 2: {
                String text = (String) extraObject;
                MutableState state = (MutableState) sourceObject;
                ImageVector vector = (ImageVector) targetObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                AudioMetadataSectionsKt.IconTextRow(text, state, vector, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }

            case 3: {
                AudioRecorderActivity activity = (AudioRecorderActivity) sourceObject;
                Modifier modifier = (Modifier) targetObject;
                Lambdas.Action1 onResult = (Lambdas.Action1) extraObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int i = AudioRecorderActivity.defaultFlags;
                // Unlike the other branches, the adjusted flags go second here, between modifier
                // and onResult, with the composer fourth.
                activity.renderRecorderScreen(modifier, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), onResult, currentComposer, groupFlags);
                return unit;
            }

            case 4: {
                List list = (List) sourceObject;
                Lambdas.Action1 onSelect = (Lambdas.Action1) targetObject;
                Modifier modifier = (Modifier) extraObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                ColorFilter colorFilter = StudioHomeScreen.toolColorFilter;
                StudioHomeScreen.ToolGrid(list, onSelect, modifier, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }

            case 5: {
                MusicTools tools = (MusicTools) sourceObject;
                Lambdas.Action0 onClick = (Lambdas.Action0) targetObject;
                Modifier modifier = (Modifier) extraObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                ColorFilter colorFilter = StudioHomeScreen.toolColorFilter;
                StudioHomeScreen.ToolItem(tools, onClick, modifier, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }

            case 6: {
                String text = (String) extraObject;
                Modifier modifier = (Modifier) sourceObject;
                Lambdas.Action0 onClick = (Lambdas.Action0) targetObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                int i = QuickStudioUiKt.defaultFlags;
                QuickStudioUiKt.TextActionButton(text, modifier, onClick, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }

            // Reached for caseIndex 7 and for every unmatched value; the Modifier is read from
            // sourceObject and the lambda from extraObject.
            default: {
                Modifier modifier = (Modifier) sourceObject;
                Drawable drawable = (Drawable) targetObject;
                Lambdas.Action0 onClick = (Lambdas.Action0) extraObject;
                int groupFlags = this.groupFlags;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).intValue();
                ArrayList items = DrawableButtons.items;
                DrawableButtons.DrawableButton(modifier, drawable, onClick, currentComposer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), groupFlags);
                return unit;
            }
        }
    }

    /**
     * Types extraObject as String, which matches the branches that cast it to String (0, 2 and 6).
     */
    public ComposeDispatchPort(String extraObject, Object sourceObject, Object targetObject, int changedFlags, int groupFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.extraObject = extraObject;
        this.sourceObject = sourceObject;
        this.targetObject = targetObject;
        this.changedFlags = changedFlags;
        this.groupFlags = groupFlags;
    }
}
