/*
 * Drives the steps of the quick launch screen, each chosen by a mode fixed at construction. The
 * steps are opening the main screen directly, starting it from a background coroutine, posting a
 * UI task, accepting the privacy prompt, or closing. Every branch acts on the captured activity
 * and returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.garvovex.quick.edit.music.base.BaseApplication;
import com.garvovex.quick.edit.music.utils.SpUtils;

import function.Action;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

        public final class QuickLaunchAction implements Action {
            public final int mode;
            public final QuickLaunchActivity activity;

            public QuickLaunchAction(QuickLaunchActivity quickLaunchActivity, int i) {
                super();
                this.mode = i;
                this.activity = quickLaunchActivity;
            }

            @Override
            public final Object invoke() {
                int defaultIndex;
                switch (this.mode) {
                    case 0: {
                        defaultIndex = QuickLaunchActivity.$stable;
                        // Navigation happens only while wasStopped is false.
                        if(!this.activity.wasStopped) {
                            this.activity.openMainWithPathList();
                        }

                        break;
                    }
                    case 1: {
                        defaultIndex = QuickLaunchActivity.$stable;
                        // Runs StartMainOuter on the IO dispatcher inside the activity's lifecycle
                        // scope, so the work is cancelled when that lifecycle is destroyed.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity),
                                Dispatchers.getIO(), CoroutineStart.DEFAULT,
                                (scope, continuation) -> new StartMainOuter(this.activity).execute(continuation));
                        break;
                    }
                    case 2: {
                        defaultIndex = QuickLaunchActivity.$stable;
                        QuickLaunchActivity target2 = this.activity;
                        // Hands ActivityUiTask with mode 4 to runOnUiThread, which runs it at once
                        // when already on the UI thread and queues it otherwise.
                        target2.runOnUiThread(new ActivityUiTask(target2, 4));
                        break;
                    }
                    case 3: {
                        defaultIndex = QuickLaunchActivity.$stable;
                        // The preference is stored before SDK init and the ad flow begin, so the
                        // stored value is already in place when they start.
                        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2);
                        BaseApplication.Companion.initSdk(this.activity);
                        this.activity.startAdFlow();
                        break;
                    }
                    // Any mode other than 0 to 3 finishes the activity.
                    default: {
                        defaultIndex = QuickLaunchActivity.$stable;
                        this.activity.finish();
                    }
                }

                return Unit.INSTANCE;
            }
        }
