/*
 * Reads or clears a Compose boolean state, chosen by a mode fixed at construction.
 */
package com.garvovex.quick.edit.music.ui.activity;

import androidx.compose.runtime.MutableState;

import function.Action;

import kotlin.Unit;

        public final class BooleanStateAction implements Action {
            public final int mode;
            public final MutableState state;

            public BooleanStateAction(MutableState mutableState, int i) {
                super();
                this.mode = i;
                this.state = mutableState;
            }

            // Mode 0 reads the flag; any other mode clears it when set
            @Override
            public final Object invoke() {
                switch (this.mode) {
                    case 0: {
                        // The state must hold a non-null Boolean, because a null value throws
                        // NullPointerException when it is unboxed.
                        return ((Boolean)this.state.getValue()).booleanValue();
                    }
                    default: {
                        // Writes only when the flag is true, so a state that is already false is
                        // left untouched.
                        if((Boolean)this.state.getValue()) {
                            this.state.setValue(false);
                        }

                        return Unit.INSTANCE;
                    }
                }
            }
        }
