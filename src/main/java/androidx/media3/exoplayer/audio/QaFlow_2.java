/*
 * Defers one four-argument static call behind a Runnable. All four arguments are held as Object,
 * so a single class can serve unrelated call sites. The mode given at construction decides which
 * target runs and so which types the four fields must hold. run casts them only at call time, so a
 * mismatch appears as a ClassCastException when run executes, not when the object is built.
 */
package androidx.media3.exoplayer.audio;

import android.media.AudioTrack;
import android.os.Handler;

import com.huawei.hms.audioeditor.sdk.UpdateCallback;
import com.huawei.hms.audioeditor.sdk.download.AIModelDownloadStrategy;
import com.huawei.hms.audioeditor.sdk.download.AIRemoteModel;
import com.huawei.hms.audioeditor.sdk.download.impl.f;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.core.Constants;
import com.huawei.hms.network.file.core.f.j;

public final class QaFlow_2 implements Runnable {
    /**
     * The four slots change meaning with mode. For mode 0 they hold, in order, an AudioTrack, an
     * AudioSink.Listener, a Handler and an AudioTrackConfig.
     */
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;
    public final int mode;

    public QaFlow_2(Object primary, Object secondary, Object tertiary, Object quaternary, int mode) {
        this.mode = mode;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object quaternary = this.quaternary;
        Object tertiary = this.tertiary;
        Object secondary = this.secondary;
        Object primary = this.primary;
        // Mode 0 goes to DefaultAudioSink, mode 1 to a static method on the imported class f, and
        // every other value to one on j. In each branch the arguments keep the constructor order,
        // primary through quaternary.
        switch (mode) {
            case 0:
                DefaultAudioSink.q_fx_10((AudioTrack) primary, (AudioSink.Listener) secondary, (Handler) tertiary, (AudioSink.AudioTrackConfig) quaternary);
                return;
            case 1:
                f.q_fx_10((f) primary, (AIRemoteModel) secondary, (AIModelDownloadStrategy) tertiary, (UpdateCallback) quaternary);
                return;
            default:
                j.q_fx_13((j) primary, (Constants.ErrorCode) secondary, (Throwable) tertiary, (Response) quaternary);
                return;
        }
    }
}
