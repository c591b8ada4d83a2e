/*
 * Stateless shared action that builds a PositionSpec with value 0 and applies it, creating a new
 * spec on every call; INSTANCE is the single reused object.
 */
package com.garvovex.quick.edit.music.ui.activity;

import audioengine.PositionSpec;

import function.Action;

import kotlin.Unit;

        public final class PositionResetAction implements Action {
            public static final PositionResetAction INSTANCE;


            @Override
            public final Object invoke() {
                new PositionSpec(0L).apply();
                return Unit.INSTANCE;
            }

            static {
                INSTANCE = new PositionResetAction();
            }
        }
