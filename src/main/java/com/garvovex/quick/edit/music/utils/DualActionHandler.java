package com.garvovex.quick.edit.music.utils;

import function.Action;

import kotlin.Unit;

/**
 * A click handler made of two actions: it runs the first, then the second (kind 0: show the
 * permission request, then dismiss the dialog).
 */
public final class DualActionHandler implements Action {
    public final Action first;
    public final Action second;
    public final int kind;

    public DualActionHandler(Action first, Action second, int kind) {
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        first.invoke();
        second.invoke();
        return Unit.INSTANCE;
    }
}
