/*
 * Restart callback for SpatialAudioRenderActivity. Mode 0 calls showProgressDialog again and any
 * other mode calls setMusicDataView, each with the composer the runtime passes in.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import function.Action2;

import kotlin.Unit;

    public final class SpatialAudioComposable implements Action2 {
        public final int mode;
        public final SpatialAudioRenderActivity activity;
        /**
         * Flags from the composable's first call, reused on every restart after the bit-or with 1.
         */
        public final int changedFlags;

        public SpatialAudioComposable(
                SpatialAudioRenderActivity activity,
                int changedFlags,
                int mode
        ) {
            this.mode = mode;
            this.activity = activity;
            this.changedFlags = changedFlags;
        }

        // Restarts the selected composable with the forced-changed bit set
        @Override
        public final Object invoke(Object composer, Object changed) {
            // Both arguments are cast before the switch, so a wrong composer type fails whatever
            // the mode.
            Composer composerObj = (Composer) composer;
            ((Integer) changed).intValue();


            switch (mode) {
                case 0:
                    activity.showProgressDialog(composerObj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return Unit.INSTANCE;
                default:
                    activity.setMusicDataView(composerObj, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                    return Unit.INSTANCE;
            }
        }
    }
