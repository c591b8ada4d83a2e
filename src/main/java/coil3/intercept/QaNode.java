/*
 * An abstract QaTrack whose subclasses expose a request QaWave_2 and a QaBeat.QaNode.
 */
package coil3.intercept;

public abstract class QaNode
    implements coil3.intercept.QaTrack{

    public abstract coil3.request.QaWave_2 q_fx_10();

    public abstract QaBeat.QaNode q_fx_11();
}
