/*
 * Callback that re-issues RingtoneViewKt.HorizontalViewPager with a PagerState, a MusicInfo and
 * five callbacks saved when it was built. When invoked with a Composer and a boxed Integer, it
 * forwards the Composer, ignores the Integer's value and derives the change flags from
 * changedBits.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;

public final class PagerContentComposable implements CallbackTypes.TwoArgCallback {
    public final PagerState pagerState;
    public final MusicInfo info;
    public final CallbackTypes.TwoArgCallback twoArgCallback;
    public final CallbackTypes.ZeroArgCallback callback;
    public final CallbackTypes.OneArgCallback firstCallback;
    public final CallbackTypes.OneArgCallback secondCallback;
    public final CallbackTypes.OneArgCallback thirdCallback;
    /**
     * Change flags captured together with the arguments; every invoke reuses them rather than
     * recomputing them.
     */
    public final int changedBits;

    /**
     * The constructor takes the two-argument callback, the zero-argument callback and then the
     * three one-argument callbacks, which is the same order the HorizontalViewPager call below
     * uses.
     */
    public PagerContentComposable(PagerState pagerState, MusicInfo musicInfo, CallbackTypes.TwoArgCallback twoArgCallback, CallbackTypes.ZeroArgCallback zeroArgCallback, CallbackTypes.OneArgCallback oneArgCallback, CallbackTypes.OneArgCallback oneArgCallback2, CallbackTypes.OneArgCallback oneArgCallback3, int i) {
        this.pagerState = pagerState;
        this.info = musicInfo;
        this.twoArgCallback = twoArgCallback;
        this.callback = zeroArgCallback;
        this.firstCallback = oneArgCallback;
        this.secondCallback = oneArgCallback2;
        this.thirdCallback = oneArgCallback3;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        PagerState pagerState = this.pagerState;
        MusicInfo musicInfo = this.info;
        CallbackTypes.TwoArgCallback twoArgCallback = this.twoArgCallback;
        CallbackTypes.ZeroArgCallback zeroArgCallback = this.callback;
        CallbackTypes.OneArgCallback oneArgCallback = this.firstCallback;
        CallbackTypes.OneArgCallback oneArgCallback2 = this.secondCallback;
        CallbackTypes.OneArgCallback oneArgCallback3 = this.thirdCallback;
        ((Integer) o1).intValue();
        // Bit 0 of changedBits is set before updateChangedFlags; for example, saved flags of 6
        // become 7.
        RingtoneViewKt.HorizontalViewPager(pagerState, musicInfo, twoArgCallback, zeroArgCallback, oneArgCallback, oneArgCallback2, oneArgCallback3, (Composer) o, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
