/*
 * An attach-state listener base whose subclasses also accept a ViewTargetRequestDelegate through
 * q_fx_10.
 */
package coil3.request;

public abstract class QaTone
    implements android.view.View.OnAttachStateChangeListener{

    public abstract void q_fx_10(coil3.request.ViewTargetRequestDelegate viewTargetRequestDelegate);
}
