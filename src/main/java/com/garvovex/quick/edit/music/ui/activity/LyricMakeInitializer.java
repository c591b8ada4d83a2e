/*
 * Supplies or performs one of four things for the lyric-making activity, picked by the type code.
 * Code 0 returns the MusicInfo parcelable stored under the "data" extra. Code 1 builds a
 * LyricController wired to input and action callbacks on the same activity. Code 2 hides the
 * dialog, and any other code finishes the activity.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.bean.MusicInfo;
import com.garvovex.quick.edit.music.media3.lyric.LyricActionCallback;
import com.garvovex.quick.edit.music.media3.lyric.LyricController;
import com.garvovex.quick.edit.music.media3.lyric.LyricInputCallback;

import kotlin.Unit;

public final class LyricMakeInitializer implements Lambdas.Lambda0 {
    public final int type;
    public final LyricMakeActivity activity;

    public LyricMakeInitializer(LyricMakeActivity lyricMakeActivity, int i) {
        this.type = i;
        this.activity = lyricMakeActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                // Returns null when the intent carries no "data" extra, since a cast does not
                // reject null.
                return (MusicInfo) this.activity.getIntent().getParcelableExtra("data");
            case 1:
                return new LyricController(new LyricInputCallback(this.activity),
                        new LyricActionCallback(this.activity));
            case 2:
                this.activity.dialogVisible.setValue(Boolean.FALSE);
                // Codes 2 and above act rather than produce a value, so they return Unit.
                return Unit.INSTANCE;
            default:
                this.activity.finish();
                return Unit.INSTANCE;
        }
    }
}
