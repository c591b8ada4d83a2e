/*
 * Restart callback for MediaPlayerActivity.setTrackView. It captures every argument of the
 * original call (the modifier, the position and duration states, the playing and recording states,
 * and the two beat callbacks) and replays them with the composer passed in. The states are the
 * same objects on every restart, so values written to them in between are seen by the track view.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import function.Action2;
import function.Callback;

import kotlin.Unit;

        public final class TrackViewComposable implements Action2 {
            public final MediaPlayerActivity activity;
            public final Modifier modifier;
            public final MutableLongState position;
            public final MutableState playing;
            public final MutableState recording;
            public final MutableLongState duration;
            public final Callback startBeat;
            public final Callback endBeat;
            /**
             * Changed flags of the first call. Bit 1 is or-ed in before updateChangedFlags, so 0
             * becomes 1.
             */
            public final int changedFlags;

            public TrackViewComposable(MediaPlayerActivity mediaPlayerActivity, Modifier modifier, MutableLongState mutableLong, MutableState mutableState, MutableState mutableState1, MutableLongState mutableLong1, Callback startBeatCallback, Callback endBeatCallback, int i) {
                super();
                this.activity = mediaPlayerActivity;
                this.modifier = modifier;
                this.position = mutableLong;
                this.playing = mutableState;
                this.recording = mutableState1;
                this.duration = mutableLong1;
                this.startBeat = startBeatCallback;
                this.endBeat = endBeatCallback;
                this.changedFlags = i;
            }

            // Restarts the track view with the forced-changed bit set
            @Override
            public final Object invoke(Object composerObj, Object changedObj) {
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // The argument order must match setTrackView's parameter order.
                this.activity.setTrackView(this.modifier, this.position, this.playing, this.recording, this.duration, this.startBeat, this.endBeat, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
