/*
 * Kotlin Function0 that finds the speed TextView inside a row view and repeats the lookup on every
 * invoke. Type 0 delegates to DashAdapter.DashViewHolder.findSpeedTextView, and any other value
 * delegates to SpeedAdapter.SpeedViewHolder's method.
 */
package com.garvovex.quick.exoplayer.adapter;

import android.view.View;

public final class SpeedTextViewFinder implements kotlin.jvm.functions.Function0<Object> {
    public final int type;
    public final View view;

    public SpeedTextViewFinder(View view, int type) {
        this.type = type;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        int type = this.type;
        View itemView = this.view;
        switch (type) {
            case 0:
                return DashAdapter.DashViewHolder.findSpeedTextView(itemView);
            default:
                return SpeedAdapter.SpeedViewHolder.findSpeedTextView(itemView);
        }
    }
}
