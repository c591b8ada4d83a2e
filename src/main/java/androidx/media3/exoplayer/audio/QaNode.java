/*
 * Defers a call that carries a single long position. By mode, the call goes to one of five targets
 * held as Object: an audio EventDispatcher, a PreloadMediaSource, an activity, an AudioEventRelay
 * callback, or a session's flow controller. run casts target to the type its mode expects, so the
 * mode and target passed to the constructor must agree.
 */
package androidx.media3.exoplayer.audio;

import check.Assertions2;

import holder.FlowHolder;

import flow.FlowController;
import LandeVik.FlowResource;

import listener.AudioEventRelay;

import playback.SessionNode;

import util.DeviceInfo;
import util.PendingUpdate;

import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.huawei.hms.audioeditor.ui.editor.clip.AudioClipsActivity;

public final class QaNode implements Runnable {
    public final long positionUs;
    public final Object target;
    public final int mode;

    public QaNode(Object target, long positionUs, int mode) {
        this.mode = mode;
        this.target = target;
        this.positionUs = positionUs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        long positionUs = this.positionUs;
        Object target = this.target;
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_17((AudioRendererEventListener.EventDispatcher) target, positionUs);
                return;
            case 1:
                PreloadMediaSource.q_fx_12((PreloadMediaSource) target, positionUs);
                return;
            case 2:
                AudioClipsActivity.q_fx_32((AudioClipsActivity) target, positionUs);
                return;
            // Mode 3 forwards the position to the relay's callback as onPositionAdvancing.
            case 3:
                ((AudioEventRelay) target).getClass();
                int sdkInt = DeviceInfo.sdkInt;
                ((AudioEventRelay) target).callback.onPositionAdvancing(positionUs);
                return;
            // Mode 4 reaches the FlowController through the SessionNode's session, which must be a
            // FlowHolder.
            case 4:
                FlowController controller = (FlowController) ((FlowHolder) ((SessionNode) target).session).controller;
                int pendingCount = controller.pendingCount;
                // The resource is touched only when pendingCount is zero or below. With
                // pendingCount 2, for example, run returns without applying or advancing anything.
                if (pendingCount <= 0) {
                    FlowResource resource = controller.resource;
                    Assertions2.checkNotNull(resource);
                    PendingUpdate pendingUpdate = resource.pendingUpdate;
                    // A pending update is applied at this position once and then cleared, so a
                    // later run with no new update only advances the clock.
                    if (pendingUpdate != null) {
                        resource.output.apply(positionUs, pendingUpdate);
                        resource.pendingUpdate = null;
                    }
                    // The clock advances on every run that passes the pendingCount check, whether
                    // or not an update was applied.
                    resource.clock.advance(positionUs);
                }
                return;
            default:
                ((Assertions2) target).getClass();
                throw null;
        }
    }
}
