/*
 * Restart callback for two composables of RecordingsListActivity: mode 0 calls ShowProgressDialog
 * again, and any other mode calls ShowMoreView. The changed flags captured at the original call
 * are replayed, not the value the runtime passes as the second argument.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import function.Action2;

import kotlin.Unit;

        public final class RecordingsListComposable implements Action2 {
            public final int mode;
            public final RecordingsListActivity activity;
            /**
             * For example, a captured value of 4 becomes 5 after the bit-or with 1, and
             * updateChangedFlags adjusts that before the call.
             */
            public final int changedFlags;

            public RecordingsListComposable(RecordingsListActivity recordingsListActivity, int changed, int selectedMode) {
                super();
                this.mode = selectedMode;
                this.activity = recordingsListActivity;
                this.changedFlags = changed;
            }

            // Restarts the selected composable with the forced-changed bit set
            @Override
            public final Object invoke(Object composerObj, Object changedObj) {
                int defaultGroupIndex;
                Unit unit;
                // Only mode 0 selects the progress dialog, so every other value, negatives
                // included, falls through to the more view.
                switch (this.mode) {
                    case 0: {
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        defaultGroupIndex = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                        this.activity.ShowProgressDialog(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        unit = Unit.INSTANCE;
                        break;
                    }
                    default: {
                        Composer composer = (Composer) composerObj;
                        ((Integer) changedObj).intValue();
                        defaultGroupIndex = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                        this.activity.ShowMoreView(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                        unit = Unit.INSTANCE;
                    }
                }

                return unit;
            }
        }
