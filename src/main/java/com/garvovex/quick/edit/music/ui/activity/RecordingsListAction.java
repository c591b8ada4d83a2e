/*
 * Screen-level actions for RecordingsListActivity, chosen by a mode fixed at construction: mode 0
 * closes the screen, and any other mode clears the selected recording.
 */
package com.garvovex.quick.edit.music.ui.activity;

import function.Action;

import kotlin.Unit;

        public final class RecordingsListAction implements Action {
            public final int mode;
            public final RecordingsListActivity activity;

            public RecordingsListAction(RecordingsListActivity recordingsListActivity, int i) {
                super();
                this.mode = i;
                this.activity = recordingsListActivity;
            }

            @Override
            public final Object invoke() {
                int defaultGroupIndex;
                Unit unit;
                switch (this.mode) {
                    case 0: {
                        defaultGroupIndex = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                        this.activity.finish();
                        unit = Unit.INSTANCE;
                        break;
                    }
                    default: {
                        // Writing null undoes the selection that RecordingItemAction sets in mode
                        // 1.
                        this.activity.selectedInfoState.setValue(null);
                        unit = Unit.INSTANCE;
                    }
                }

                return unit;
            }
        }
