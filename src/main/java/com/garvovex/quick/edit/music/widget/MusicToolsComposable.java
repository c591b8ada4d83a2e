/*
 * Replays CustomViewKt.MusicToolsItem for one MusicTools entry, using the captured callback, two
 * State objects, two colours and the start and end offsets. invoke casts the first argument to
 * Composer, calls the item and returns Unit. Unlike the other replay classes here, it carries one
 * change mask, because MusicToolsItem takes a single flags int.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;

import com.garvovex.quick.edit.music.bean.MusicTools;

import kotlin.Unit;

public final class MusicToolsComposable implements CallbackTypes.Action2 {
    public final long $backgroundColor;
    public final CallbackTypes.Consumer $beat;
    public final long $contentColor;
    public final float $endOffset;
    /**
     * The two State objects are read by reference, so each replay sees their current values, while
     * every other field stays as captured.
     */
    public final State $firstState;
    public final MusicTools $musicTools;
    public final float $startOffset;
    public final State $secondState;
    public final int $changed;

    public MusicToolsComposable(MusicTools musicTools, CallbackTypes.Consumer beat, State firstState, State secondState, long backgroundColor, long contentColor, float startOffset, float endOffset, int changed) {
        this.$musicTools = musicTools;
        this.$beat = beat;
        this.$firstState = firstState;
        this.$secondState = secondState;
        this.$backgroundColor = backgroundColor;
        this.$contentColor = contentColor;
        this.$startOffset = startOffset;
        this.$endOffset = endOffset;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        MusicTools musicTools = this.$musicTools;
        CallbackTypes.Consumer beat = this.$beat;
        State firstState = this.$firstState;
        State secondState = this.$secondState;
        long backgroundColor = this.$backgroundColor;
        long contentColor = this.$contentColor;
        float startOffset = this.$startOffset;
        float endOffset = this.$endOffset;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Setting bit 0 with the OR forces the replay. For example, $changed 8 becomes 9 before
        // updateChangedFlags.
        CustomViewKt.MusicToolsItem(musicTools, beat, firstState, secondState, backgroundColor, contentColor, startOffset, endOffset, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
        return Unit.INSTANCE;
    }
}
