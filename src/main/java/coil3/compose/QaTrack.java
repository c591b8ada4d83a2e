/*
 * An abstract QaNode implementation whose subclasses supply a Compose Painter through q_fx_10.
 */
package coil3.compose;

public abstract class QaTrack
    implements coil3.compose.QaNode{

    public abstract androidx.compose.ui.graphics.painter.Painter q_fx_10();
}
