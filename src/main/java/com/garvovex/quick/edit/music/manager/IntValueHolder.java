/*
 * ValueTypes.IntValue holding a single int fixed at construction.
 */
package com.garvovex.quick.edit.music.manager;

public final class IntValueHolder implements ValueTypes.IntValue {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
