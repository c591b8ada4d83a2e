/*
 * Collects app config values from a flow and forwards to the main screen's view model only those
 * that announce an update.
 */
package com.garvovex.quick.edit.music.ui.activity;

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

        public final class UpdateConfigCollector implements FlowCollector {
            public final MainActivity activity;


            @Override
            public final Object emit(Object appConfig, Continuation continuation) {
                // A value of any other type throws ClassCastException.
                AppConfigResponseBean config = (AppConfigResponseBean) appConfig;
                if(config.isUpdate()) {
                    // Configs without an update are dropped, so the update value only ever
                    // receives configs whose isUpdate is true.
                    activity.getViewModel().getUpdate().postValue(config);
                }

                // Returns at once without suspending.
                return Unit.INSTANCE;
            }

            public UpdateConfigCollector(MainActivity mainActivity) {
                super();
                this.activity = mainActivity;
            }
        }
