/*
 * Defers a call to a static SimpleBasePlayer helper behind Guava's Supplier, keeping a State, one
 * extra object and an int tag until get() runs. The tag picks the helper and also fixes the type
 * the stored object is cast to, so tag and object must agree or get() throws ClassCastException.
 */
package androidx.media3.common;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.media3.common.util.Size;

import com.google.common.base.Supplier;

public final class QaBeat_2 implements Supplier {
    public final SimpleBasePlayer.State q_fx_28;

    public final Object q_fx_29;

    public final int q_fx_27;

    /**
     * General constructor: i selects the branch in get(), and o must match that branch's cast,
     * such as PlaybackParameters for 1 or Size for 5.
     */
    public QaBeat_2(SimpleBasePlayer.State state_, Object o, int i) {
        super();
        this.q_fx_27 = i;
        this.q_fx_28 = state_;
        this.q_fx_29 = o;
    }

    /**
     * Fixes the tag at 0, so get() passes this player and the state to SimpleBasePlayer.q_fx_29.
     */
    public QaBeat_2(SimpleBasePlayer player, SimpleBasePlayer.State state_) {
        super();
        this.q_fx_27 = 0;
        this.q_fx_29 = player;
        this.q_fx_28 = state_;
    }

    @Override
    public final Object get() {
        switch(this.q_fx_27) {
            case 0: {
                return SimpleBasePlayer.q_fx_29((SimpleBasePlayer)this.q_fx_29, this.q_fx_28);
            }
            case 1: {
                return SimpleBasePlayer.q_fx_46(this.q_fx_28, (PlaybackParameters)this.q_fx_29);
            }
            case 2: {
                return SimpleBasePlayer.q_fx_22(this.q_fx_28, (AudioAttributes)this.q_fx_29);
            }
            case 3: {
                return SimpleBasePlayer.q_fx_59(this.q_fx_28, (SurfaceHolder)this.q_fx_29);
            }
            case 4: {
                return SimpleBasePlayer.q_fx_28(this.q_fx_28, (MediaMetadata)this.q_fx_29);
            }
            case 5: {
                return SimpleBasePlayer.q_fx_55(this.q_fx_28, (Size)this.q_fx_29);
            }
            case 6: {
                return SimpleBasePlayer.q_fx_31(this.q_fx_28, (SurfaceView)this.q_fx_29);
            }
            // Any tag outside 0 through 6 lands here and casts the object to
            // TrackSelectionParameters.
            default: {
                return SimpleBasePlayer.q_fx_17(this.q_fx_28, (TrackSelectionParameters)this.q_fx_29);
            }
        }
    }
}
