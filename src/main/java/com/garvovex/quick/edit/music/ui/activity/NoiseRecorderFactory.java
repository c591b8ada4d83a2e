/*
 * Either builds the noise meter's AudioRecord or closes its activity, chosen by a mode fixed at
 * construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.media.AudioRecord;

import function.Action;

import kotlin.Unit;

        public final class NoiseRecorderFactory implements Action {
            public final int mode;
            public final NoiseMeterActivity activity;

            public NoiseRecorderFactory(NoiseMeterActivity noiseMeterActivity, int i) {
                super();
                this.mode = i;
                this.activity = noiseMeterActivity;
            }

            @Override
            public final Object invoke() {
                switch (this.mode) {
                    case 0: {
                        // Microphone source, mono channel, 16-bit PCM
                        return new AudioRecord(1, this.activity.sampleRate, 16, 2, this.activity.bufferSize);
                    }
                    default: {
                        this.activity.finish();
                        return Unit.INSTANCE;
                    }
                }
            }
        }
