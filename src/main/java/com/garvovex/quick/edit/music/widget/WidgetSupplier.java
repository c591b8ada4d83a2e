/*
 * Zero-argument callback whose meaning depends on caseIndex. The captured value's type must match
 * the case: View for 0, Context for 1, List for anything else. A mismatch throws
 * ClassCastException when invoked.
 */
package com.garvovex.quick.edit.music.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garvovex.quick.edit.music.manager.UIManager;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public final class WidgetSupplier implements CallbackTypes.Producer {
    public final int caseIndex;
    public final Object capturedValue;

    public WidgetSupplier(Object value, int index) {
        this.caseIndex = index;
        this.capturedValue = value;
    }

    @Override
    public final Object invoke() {
        int caseIndex = this.caseIndex;
        Object value = this.capturedValue;
        switch (caseIndex) {
            case 0: {
                View view = (View) value;
                // Looks up a child by a fixed resource id and casts it to TextView. findViewById
                // returns null when no such child exists.
                return (TextView) view.findViewById(2131427810);
            }
            case 1: {
                Context context = (Context) value;
                // Delegates navigation to UIManager and returns Unit, since this case has no value
                // to produce.
                UIManager.INSTANCE.startMediaPlayerActivity(context);
                return Unit.INSTANCE;
            }
            default:
                // Returns the list's size as a boxed Integer; a null list throws
                // NullPointerException.
                return Integer.valueOf(((List) value).size());
        }
    }
}
