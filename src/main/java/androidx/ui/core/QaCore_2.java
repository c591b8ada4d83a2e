/*
 * Static one-line wrappers over Android platform calls: building bottom-only Insets, creating a
 * named RenderNode, reading LTE or CDMA signal readings, and turning on TLS session tickets for a
 * socket.
 */
package androidx.ui.core;

public abstract class QaCore_2{

    /**
     * Left, top and right are zero, so only the bottom inset is set.
     */
    public static android.graphics.Insets q_fx_14(int bottomInset) {

        return android.graphics.Insets.of(0, 0, 0, bottomInset);
    }

    public static android.graphics.RenderNode q_fx_15(java.lang.String  name) {

        return new android.graphics.RenderNode(name);
    }

    public static java.util.List q_fx_26(android.telephony.SignalStrength signalStrength) {

        return signalStrength.getCellSignalStrengths(android.telephony.CellSignalStrengthLte.class);
    }

    public static void q_fx_27() {

    }

    public static void q_fx_31(javax.net.ssl.SSLSocket socket) {

        android.net.ssl.SSLSockets.setUseSessionTickets(socket, true);
    }

    public static java.util.List q_fx_38(android.telephony.SignalStrength signalStrength) {

        return signalStrength.getCellSignalStrengths(android.telephony.CellSignalStrengthCdma.class);
    }
}
