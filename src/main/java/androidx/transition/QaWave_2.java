/*
 * A TransitionNotification whose integer kind selects the event it delivers to each listener it is
 * given. Kinds 0 and 1 call onTransitionStart and onTransitionEnd directly, while 2, 3 and any
 * other value go to static helpers on TransitionNotification.
 */
package androidx.transition;

public final class QaWave_2
    implements androidx.transition.Transition.TransitionNotification{

    /**
     * Fixed at construction, so one instance always sends the same event.
     */
    public final int q_fx_10;

    public QaWave_2(int kind) {

        this.q_fx_10=kind;
    }

    @java.lang.Override
    public final void notifyListener(androidx.transition.Transition.TransitionListener  listener, androidx.transition.Transition  transition, boolean isReverse) {

        // the kind chooses which listener event is delivered
        switch (q_fx_10) {
            case 0:
                listener.onTransitionStart(transition, isReverse);
                break;
            case 1:
                listener.onTransitionEnd(transition, isReverse);
                break;
            case 2:
                androidx.transition.Transition.TransitionNotification.q_fx_11(listener, transition, isReverse);
                break;
            case 3:
                androidx.transition.Transition.TransitionNotification.q_fx_10(listener, transition, isReverse);
                break;
            default:
                androidx.transition.Transition.TransitionNotification.q_fx_12(listener, transition, isReverse);
        }
    }
}
