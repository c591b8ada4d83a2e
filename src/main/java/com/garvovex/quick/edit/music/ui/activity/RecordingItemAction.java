/*
 * Handles actions on one recording in RecordingsListActivity: play it, mark it as selected, or
 * remove it from the list, chosen by a mode fixed at construction. The info and the activity are
 * captured together, so each action works on the same item.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.bean.MusicInfo;
import com.garvovex.quick.edit.music.manager.UIManager;

import function.Action;

import kotlin.Unit;

        public final class RecordingItemAction implements Action {
            public final int mode;
            public final MusicInfo info;
            public final RecordingsListActivity activity;

            /**
             * The two-argument form always uses mode 0, which plays the item. It takes the info
             * first, unlike the three-argument constructor.
             */
            public RecordingItemAction(MusicInfo musicInfo, RecordingsListActivity recordingsListActivity) {
                super();
                this.mode = 0;
                this.info = musicInfo;
                this.activity = recordingsListActivity;
            }

            @Override
            public final Object invoke() {
                int defaultGroupIndex;
                Unit unit;
                switch (this.mode) {
                    case 0: {
                        defaultGroupIndex = RecordingsListActivity.DEFAULT_GROUP_INDEX;
                        String path = this.info.getPath();
                        // A missing path is replaced with an empty string, so covertMusicInfo
                        // never receives null here.
                        if(path == null) {
                            path = "";
                        }

                        this.info.covertMusicInfo(path);
                        // The info is converted in place before it is handed to the player
                        // activity.
                        UIManager.INSTANCE.startMusicPlayActivity(this.activity, this.info, false);
                        unit = Unit.INSTANCE;
                        break;
                    }
                    case 1: {
                        // Stores the item in the screen's selection state, which
                        // RecordingsListAction clears again in its non-zero mode by writing null.
                        this.activity.selectedInfoState.setValue(this.info);
                        unit = Unit.INSTANCE;
                        break;
                    }
                    default: {
                        // Removes this item from the activity's list of all recordings.
                        this.activity.allData.remove(this.info);
                        unit = Unit.INSTANCE;
                    }
                }

                return unit;
            }

            /**
             * Mode 0 plays the item, 1 selects it, and any other value removes it.
             */
            public RecordingItemAction(RecordingsListActivity recordingsListActivity, MusicInfo musicInfo, int i) {
                super();
                this.mode = i;
                this.activity = recordingsListActivity;
                this.info = musicInfo;
            }
        }
