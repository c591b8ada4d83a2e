/*
 * Callback that re-invokes RingtoneViewKt.MusicMoreControlView with the MusicInfo, three
 * one-argument callbacks and one zero-argument callback captured at construction. Its invoke
 * receives a Composer and a boxed Integer. It passes the Composer through and takes the change
 * flags from the saved changedBits rather than from the Integer.
 */
package com.garvovex.quick.edit.music.widget;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;

public final class ListItemComposable implements CallbackTypes.TwoArgCallback {
    public final MusicInfo info;
    public final CallbackTypes.OneArgCallback firstCallback;
    public final CallbackTypes.OneArgCallback secondCallback;
    public final CallbackTypes.OneArgCallback thirdCallback;
    public final CallbackTypes.ZeroArgCallback callback;
    public final int changedBits;

    public ListItemComposable(MusicInfo musicInfo, CallbackTypes.OneArgCallback oneArgCallback, CallbackTypes.OneArgCallback oneArgCallback2, CallbackTypes.OneArgCallback oneArgCallback3, CallbackTypes.ZeroArgCallback zeroArgCallback, int i) {
        this.info = musicInfo;
        this.firstCallback = oneArgCallback;
        this.secondCallback = oneArgCallback2;
        this.thirdCallback = oneArgCallback3;
        this.callback = zeroArgCallback;
        this.changedBits = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        MusicInfo musicInfo = this.info;
        CallbackTypes.OneArgCallback oneArgCallback = this.firstCallback;
        CallbackTypes.OneArgCallback oneArgCallback2 = this.secondCallback;
        CallbackTypes.OneArgCallback oneArgCallback3 = this.thirdCallback;
        CallbackTypes.ZeroArgCallback zeroArgCallback = this.callback;
        ((Integer) obj2).intValue();
        // The lowest bit of changedBits is set before updateChangedFlags, so this bit is always on
        // in the call, whatever flags were saved.
        RingtoneViewKt.MusicMoreControlView(musicInfo, oneArgCallback, oneArgCallback2, oneArgCallback3, zeroArgCallback, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
