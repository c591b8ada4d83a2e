/*
 * Supplies SpatialAudioRenderActivity with its music info, closes it, or applies its render
 * settings, chosen by a mode fixed at construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.bean.MusicInfo;

import function.Action;

import kotlin.Unit;

public final class SpatialInfoLoader implements Action {
    public final int mode;
    public final SpatialAudioRenderActivity activity;

    public SpatialInfoLoader(SpatialAudioRenderActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                return loadItemInfo();
            case 1:
                activity.finish();
                return Unit.INSTANCE;
            default:
                // Passes the activity itself as the argument.
                activity.applyRenderSettings(activity);
                return Unit.INSTANCE;
        }
    }


    // Builds the music info for the path passed in the launching intent
    private MusicInfo loadItemInfo() {
        // getStringExtra returns null when no path extra was given, and that null reaches
        // covertMusicInfo unchanged.
        String path = activity.getIntent().getStringExtra("path");
        // Each call builds a fresh MusicInfo.
        MusicInfo musicInfo = new MusicInfo();
        musicInfo.covertMusicInfo(path);
        return musicInfo;
    }
}
