/*
 * A Consumer that passes each WindowLayoutInfo it receives, together with the channel captured at
 * construction, to a static helper on WindowInfoTrackerImpl$windowLayoutInfo$1.
 */
package androidx.window.layout;

public final class QaWave_2
    implements androidx.core.util.Consumer{

    public final kotlinx.coroutines.channels.QaTone q_fx_27;

    public QaWave_2(kotlinx.coroutines.channels.BufferedChannel channel) {

        this.q_fx_27=channel;
    }

    @java.lang.Override
    public final void accept(java.lang.Object core) {

        androidx.window.layout.WindowInfoTrackerImpl$windowLayoutInfo$1.q_fx_12(q_fx_27, (androidx.window.layout.WindowLayoutInfo)core);
    }
}
