/*
 * Stateless shared action that calls apply on the audio engine singleton and returns Unit; callers
 * reuse INSTANCE instead of building new objects.
 */
package com.garvovex.quick.edit.music.ui.activity;

import audioengine.Engine;

import function.Action;

import kotlin.Unit;

        public final class EngineApplyAction implements Action {
            public static final EngineApplyAction INSTANCE;


            @Override
            public final Object invoke() {
                Engine.INSTANCE.apply();
                return Unit.INSTANCE;
            }

            static {
                INSTANCE = new EngineApplyAction();
            }
        }
