/*
 * Builds threads for an executor through ThreadFactory, with the stored tag deciding how: tags 0
 * and 1 delegate to Util helpers with a name string, 2 and 3 create a plain named Thread, and
 * others hand off to the stored b object.
 */
package androidx.media3.common.util;

import com.heytap.mspsdk.executor.b;

import java.util.concurrent.ThreadFactory;

public final class QaTrack implements ThreadFactory {
    public final Object q_fx_28;

    public final int q_fx_27;

    public QaTrack(Object o, int i) {
        super();
        this.q_fx_27 = i;
        this.q_fx_28 = o;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        switch(this.q_fx_27) {
            case 0: {
                return Util.q_fx_14(((String)this.q_fx_28), runnable);
            }
            case 1: {
                return Util.q_fx_11(((String)this.q_fx_28), runnable);
            }
            case 2: {
                return new Thread(runnable, ((String)this.q_fx_28));
            }
            case 3: {
                return new Thread(runnable, ((String)this.q_fx_28));
            }
            default: {
                return b.q_fx_11(((b)this.q_fx_28), runnable);
            }
        }
    }
}
