/*
 * Adapts a MusicInfo and a one-argument callback into a zero-argument callback: each invoke reads
 * the track's path and forwards it, so the consumer only receives non-null strings. Invoke
 * delegates to notifyPath and then returns Unit.
 */
package com.garvovex.quick.edit.music.ui.theme;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;

public final class MusicPathNotifier implements Callbacks.Callback0 {
    public final int variant;

    public final MusicInfo musicInfo;
    public final Callbacks.Callback1 callback;

    public MusicPathNotifier(MusicInfo musicInfo, Callbacks.Callback1 callback1, int i) {
        this.variant = i;
        this.musicInfo = musicInfo;
        this.callback = callback1;
    }

    // Passes the track's path to the callback when it has one.
    public final void notifyPath() {
        switch (this.variant) {
            case 0:
                Callbacks.Callback1 callback1 = this.callback;
                MusicInfo musicInfo = this.musicInfo;
                // The path is read at call time, not at construction, so a path set on the
                // MusicInfo later is the one delivered.
                String path = musicInfo.getPath();
                // On a null path the call ends silently and the callback is never invoked.
                if (path != null) {
                    callback1.invoke(path);
                    return;
                }
                return;
            default:
                Callbacks.Callback1 callback12 = this.callback;
                MusicInfo musicInfo2 = this.musicInfo;
                String path2 = musicInfo2.getPath();
                if (path2 != null) {
                    callback12.invoke(path2);
                    return;
                }
                return;
        }
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                notifyPath();
                return Unit.INSTANCE;
            default:
                notifyPath();
                return Unit.INSTANCE;
        }
    }
}
