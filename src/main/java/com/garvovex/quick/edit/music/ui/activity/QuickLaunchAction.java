package com.garvovex.quick.edit.music.ui.activity;

import androidx.lifecycle.LifecycleOwnerKt;

import com.garvovex.quick.edit.music.base.BaseApplication;
import com.garvovex.quick.edit.music.utils.SpUtils;

import coroutine.CoroutineLauncher;

import function.Action;

import kotlin.Unit;
import kotlinx.coroutines.Dispatchers;

        /**
         * Runs one launch-screen step chosen by mode, and every mode returns Unit. Modes 4 and
         * above finish the activity.
         */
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
                        defaultIndex = QuickLaunchActivity.DEFAULT_INDEX;
                        // Once the activity has been stopped, the main screen is not opened from
                        // here.
                        if(!this.activity.wasStopped) {
                            this.activity.openMainWithPathList();
                        }

                        break;
                    }
                    case 1: {
                        defaultIndex = QuickLaunchActivity.DEFAULT_INDEX;
                        // The startMain block runs on the IO dispatcher inside the activity's
                        // lifecycle scope. It is cancelled when that scope ends.
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(this.activity),
                                Dispatchers.getIO(), null,
                                new QuickLaunchActivity$startMain$1$1(this.activity, null), 2);
                        break;
                    }
                    case 2: {
                        defaultIndex = QuickLaunchActivity.DEFAULT_INDEX;
                        QuickLaunchActivity target2 = this.activity;
                        // runOnUiThread runs task 4 at once if called on the main thread, and
                        // otherwise posts it.
                        target2.runOnUiThread(new ActivityUiTask(target2, 4));
                        break;
                    }
                    case 3: {
                        defaultIndex = QuickLaunchActivity.DEFAULT_INDEX;
                        // The preference is stored before the SDK is initialized, and the SDK is
                        // initialized before the ad flow starts.
                        SpUtils.putValue("SHOW_PRIVACY_PROTOCOL_1", 2);
                        BaseApplication.Companion.initSdk(this.activity);
                        this.activity.startAdFlow();
                        break;
                    }
                    default: {
                        defaultIndex = QuickLaunchActivity.DEFAULT_INDEX;
                        this.activity.finish();
                    }
                }

                return Unit.INSTANCE;
            }
        }
