/*
 * Applies single values reported by the audio player screen, with the type code deciding how the
 * untyped argument is cast and used. Code 0 saves a renamed copy, 1 sets the playing status, 2 the
 * duration, 3 the play position, 4 the playback speed, and any other code seeks. An argument of
 * the wrong boxed type for its code throws ClassCastException.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.blankj.utilcode.util.FileUtils;
import com.garvovex.quick.edit.music.bean.MusicInfo;

import kotlin.Unit;

public final class PlayerStateUpdater implements Lambdas.Lambda1 {
    public final int type;
    public final AudioPlayerActivity activity;

    public PlayerStateUpdater(AudioPlayerActivity audioPlayerActivity, int i) {
        this.type = i;
        this.activity = audioPlayerActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.type) {
            case 0:
                // Saves a copy under the given name, keeping the source's extension.
                new AudioPlayerOnSaveMusic(this.activity, (String) obj, FileUtils.getFileExtension(this.activity.getData().getPath())).invoke();
                return Unit.INSTANCE;
            case 1:
                this.activity.getPlayerStatus().setValue(((Boolean) obj).booleanValue());
                return Unit.INSTANCE;
            case 2: {
                long duration = ((Long) obj).longValue();
                // Durations of zero or below are ignored. For example, a value of 0 or -1 leaves
                // both the displayed duration and the MusicInfo unchanged, while 183000 updates
                // both.
                if (duration > 0L) {
                    this.activity.getMusicDuration().setLongValue(duration);
                    MusicInfo data = this.activity.getData();
                    // The stored MusicInfo, when present, gets the same duration as the screen
                    // state.
                    if (data != null) {
                        data.setDuration(duration);
                    }
                }
                return Unit.INSTANCE;
            }
            case 3:
                this.activity.getMusicPlayProgress().setLongValue(((Long) obj).longValue());
                return Unit.INSTANCE;
            case 4:
                // Speed arrives as a Float and is unboxed before being passed to the player
                // helper.
                this.activity.getExoPlayerUtils().setPlaybackSpeed(((Float) obj).floatValue());
                return Unit.INSTANCE;
            default:
                // The seek position arrives as an Integer, unlike the Long values of codes 2 and
                // 3.
                this.activity.getExoPlayerUtils().seekTo(((Integer) obj).intValue());
                return Unit.INSTANCE;
        }
    }
}
