/*
 * Packages a deferred call as a Runnable, holding a target, an int and an argument that run()
 * hands to one of six actions picked by the tag. Branches 0 to 4 pass the stored values to a
 * static helper on the target's class; the last delivers an SdkStartListener event to each holder
 * in a CopyOnWriteArraySet. Whoever schedules the Runnable decides on which thread and when the
 * call happens.
 */
package androidx.media3.common.util;

import events.ListenerHolder;
import events.SdkStartListener;

import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.profileinstaller.DeviceProfileWriter;

import com.huawei.hms.audioeditor.sdk.s.h;
import com.huawei.hms.audioeditor.ui.editor.export.AudioExportActivity;

import java.util.concurrent.CopyOnWriteArraySet;

public final class QaCore_2 implements Runnable {
    public final Object q_fx_30;

    public final Object q_fx_29;

    public final int q_fx_27;

    public final int q_fx_28;

    public QaCore_2(Object target, int i, Object argument, int i1) {
        super();
        this.q_fx_27 = i1;
        this.q_fx_29 = target;
        this.q_fx_28 = i;
        this.q_fx_30 = argument;
    }

    /**
     * Same fields as the first constructor with the int and argument swapped; in both, the last
     * parameter is the selector.
     */
    public QaCore_2(Object target, Object argument, int i, int i1) {
        super();
        this.q_fx_27 = i1;
        this.q_fx_29 = target;
        this.q_fx_30 = argument;
        this.q_fx_28 = i;
    }

    @Override
    public final void run() {
        switch(this.q_fx_27) {
            case 0: {
                ListenerSet.q_fx_10(((CopyOnWriteArraySet)this.q_fx_29), this.q_fx_28, ((ListenerSet.Event)this.q_fx_30));
                return;
            }
            case 1: {
                DrmSessionEventListener.EventDispatcher.q_fx_11(((DrmSessionEventListener.EventDispatcher)this.q_fx_29),
                        ((DrmSessionEventListener)this.q_fx_30), this.q_fx_28);
                return;
            }
            case 2: {
                DeviceProfileWriter.q_fx_10(((DeviceProfileWriter)this.q_fx_29), this.q_fx_28, this.q_fx_30);
                return;
            }
            case 3: {
                h.q_fx_10(((h)this.q_fx_29), ((byte[])this.q_fx_30), this.q_fx_28);
                return;
            }
            case 4: {
                AudioExportActivity.q_fx_22(((AudioExportActivity)this.q_fx_29), this.q_fx_28, ((String)this.q_fx_30));
                return;
            }
            default: {
                SdkStartListener event = (SdkStartListener)this.q_fx_30;
                // Iterating a CopyOnWriteArraySet walks a snapshot, so holders added or removed
                // while listeners run do not disturb this loop.
                for(ListenerHolder holder : (CopyOnWriteArraySet<ListenerHolder>)this.q_fx_29) {
                    // Released holders are skipped; for the rest the flag and notified are set
                    // before invoking, so the holder stays marked even if the listener throws.
                    if(!holder.released) {
                        // -1 means no flag is recorded for this event
                        if(this.q_fx_28 != -1) {
                            holder.flagsBuilder.flags.append(this.q_fx_28, true);
                        }
                        holder.notified = true;
                        event.invoke(holder.listener);
                    }
                }
            }
        }
    }
}
