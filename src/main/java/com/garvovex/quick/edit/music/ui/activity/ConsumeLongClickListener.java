/*
 * Long-click listener that returns true for every type code, so each long click is reported as
 * handled and no further long-click handling runs. The type value never changes the result.
 */
package com.garvovex.quick.edit.music.ui.activity;

import android.view.View;

public final class ConsumeLongClickListener implements View.OnLongClickListener {
    public final int type;

    public ConsumeLongClickListener(int i) {
        this.type = i;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                return true;
            default:
                return true;
        }
    }
}
