/*
 * Restart callback for four composable sections of MusicEditorActivity. The mode chosen at
 * construction decides which section is called again with the composer the runtime passes in. The
 * changed flags captured when the section first ran are replayed in place of the value the runtime
 * passes as the second argument.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import function.Action2;

import kotlin.Unit;

        public final class ComposeSectionWrapper implements Action2 {
            public final int mode;
            public final MusicEditorActivity activity;
            /**
             * Flags from the original call, used on every restart. For example, 6 becomes 7 after
             * the bit-or with 1, and updateChangedFlags adjusts that before the section runs.
             */
            public final int changedFlags;

            public ComposeSectionWrapper(MusicEditorActivity musicEditorActivity, int changed, int selectedMode) {
                super();
                this.mode = selectedMode;
                this.activity = musicEditorActivity;
                this.changedFlags = changed;
            }

            // Restarts the selected composable section with the forced-changed bit set
            @Override
            public final Object invoke(Object composerObj, Object changedObj) {
                // Mode 0 shows the progress dialog, 1 the play view, 2 the confirm view, and any
                // other value the select view.
                switch (mode) {
                    case 0: {
                        // The first argument must be a Composer, or the cast throws
                        // ClassCastException.
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        activity.showProgressDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        return Unit.INSTANCE;
                    }
                    case 1: {
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        activity.setMusicPlayView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        return Unit.INSTANCE;
                    }
                    case 2: {
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        activity.setConfirmView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        return Unit.INSTANCE;
                    }
                    default: {
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        activity.showSelectView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        return Unit.INSTANCE;
                    }
                }
                
            }
        }
