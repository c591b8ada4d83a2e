/*
 * Callback that replays a call to RingtoneViewKt.LocalMusicMoreTabView with the MusicInfo, three
 * one-argument callbacks, a two-argument callback and a zero-argument callback stored at
 * construction. invoke takes the Composer as its first argument and a boxed Integer as its second.
 * The Integer is only unboxed, and the change flags come from the saved changedBits.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;

public final class MusicInfoComposable implements CallbackTypes.TwoArgCallback {
    public final MusicInfo info;
    public final CallbackTypes.OneArgCallback firstCallback;
    public final CallbackTypes.OneArgCallback secondCallback;
    public final CallbackTypes.OneArgCallback thirdCallback;
    public final CallbackTypes.TwoArgCallback twoArgCallback;
    public final CallbackTypes.ZeroArgCallback callback;
    public final int changedBits;

    public MusicInfoComposable(MusicInfo musicInfo, CallbackTypes.OneArgCallback oneArgCallback, CallbackTypes.OneArgCallback oneArgCallback2, CallbackTypes.OneArgCallback oneArgCallback3, CallbackTypes.TwoArgCallback twoArgCallback, CallbackTypes.ZeroArgCallback zeroArgCallback, int i) {
        this.info = musicInfo;
        this.firstCallback = oneArgCallback;
        this.secondCallback = oneArgCallback2;
        this.thirdCallback = oneArgCallback3;
        this.twoArgCallback = twoArgCallback;
        this.callback = zeroArgCallback;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MusicInfo musicInfo = this.info;
        CallbackTypes.OneArgCallback oneArgCallback = this.firstCallback;
        CallbackTypes.OneArgCallback oneArgCallback2 = this.secondCallback;
        CallbackTypes.OneArgCallback oneArgCallback3 = this.thirdCallback;
        CallbackTypes.TwoArgCallback twoArgCallback = this.twoArgCallback;
        CallbackTypes.ZeroArgCallback zeroArgCallback = this.callback;
        ((Integer) obj2).intValue();
        // The argument order here must match the parameter order of LocalMusicMoreTabView.
        // changedBits gets its lowest bit set before it goes through updateChangedFlags.
        RingtoneViewKt.LocalMusicMoreTabView(musicInfo, oneArgCallback, oneArgCallback2, oneArgCallback3, twoArgCallback, zeroArgCallback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
