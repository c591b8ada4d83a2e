/*
 * Supplies a value read from the activity on each invoke: kind 0 returns what readUrlExtra yields,
 * every other kind what readNameExtra yields.
 */
package player;

import com.garvovex.quick.exoplayer.activity.QuickExoPlayerActivity;

import function.Action;

public final class ActivityValueProvider implements Action {

    public final int kind;
    public final QuickExoPlayerActivity activity;

    public ActivityValueProvider(QuickExoPlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return (kind == 0)
                ? QuickExoPlayerActivity.readUrlExtra(activity)
                : QuickExoPlayerActivity.readNameExtra(activity);
    }
}
