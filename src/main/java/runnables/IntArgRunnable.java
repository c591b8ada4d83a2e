/*
 * Holds a target object, an int value and a type code, and when run makes one int-taking call on
 * the target, chosen by the type. Type 0 loads ad data and type 1 smooth-scrolls a calendar view.
 * Every other type calls q_fx_16 on a navigation item view.
 */
package runnables;

import com.google.android.material.datepicker.MaterialCalendar;
import com.google.android.material.navigation.NavigationBarItemView;
import com.qq.e.mediation.interfaces.BaseNativeUnifiedAd;

public final class IntArgRunnable implements Runnable {
    public final Object target;
    public final int type;
    public final int value;

    /**
     * The argument order is (target, value, type), while the fields are assigned type first. A
     * swapped call would pass the value as the type.
     */
    public IntArgRunnable(Object obj, int i, int type) {
        this.type = type;
        this.target = obj;
        this.value = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int type = this.type;
        Object target = this.target;
        int value = this.value;
        // The target must have the class that matches its type, or the cast throws
        // ClassCastException when run.
        switch (type) {
            case 0:
                ((BaseNativeUnifiedAd) target).loadData(value);
                return;
            case 1:
                ((MaterialCalendar) target).q_fx_34.smoothScrollToPosition(value);
                return;
            default:
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) target;
                int[] iArr = NavigationBarItemView.q_fx_59;
                navigationBarItemView.q_fx_16(value);
                return;
        }
    }
}
