/*
 * Timer step for a WheelView fling. Each run moves the wheel by a hundredth of the velocity, slows
 * the velocity by 20, and sends redraw code 1000. Once the speed is at or below 20 it cancels
 * itself and sends 2000 to request a smooth scroll.
 */
package wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

/** 滚轮惯性滚动. */
public final class FlingTask extends TimerTask {
    public final WheelView wheelView;
    public final float initialVelocity;
    public float velocity;

    public FlingTask(WheelView wheelView, float velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
        // Integer.MAX_VALUE is a sentinel meaning the first run has not yet set velocity.
        velocity = Integer.MAX_VALUE;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            if (Math.abs(initialVelocity) > 2000F) {
                // Caps the speed at 2000 either way; a capped fling then needs 99 ticks to decay
                // to 20.
                velocity = (initialVelocity > 0.0F ? 2000F : -2000F);
            } else {
                velocity = initialVelocity;
            }
        }
        if (Math.abs(velocity) >= 0.0F && Math.abs(velocity) <= 20F) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(2000);
            return;
        }
        // The cast truncates, so 2000 moves 20 px, and anything under 100 moves nothing while
        // still decaying.
        int velocityY = (int) (velocity / 100F);
        wheelView.setTotalScrollY(wheelView.getTotalScrollY() - velocityY);
        if (!wheelView.isLoop) {
            float itemHeight = wheelView.getItemHeight();
            float top = (-wheelView.getInitPosition()) * itemHeight;
            float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
            if ((double) wheelView.getTotalScrollY() - itemHeight * 0.25D < top) {
                // Near the top, top becomes the position before this step. If the step passed it,
                // the wheel returns there and velocity 40 decays to 20, which ends the fling on
                // the next tick.
                top = wheelView.getTotalScrollY() + velocityY;
            } else if ((double) wheelView.getTotalScrollY() + itemHeight * 0.25D > bottom) {
                bottom = wheelView.getTotalScrollY() + velocityY;
            }
            if (wheelView.getTotalScrollY() <= top) {
                velocity = 40F;
                wheelView.setTotalScrollY((int) top);
            } else if (wheelView.getTotalScrollY() >= bottom) {
                wheelView.setTotalScrollY((int) bottom);
                velocity = -40F;
            }
        }
        if (velocity < 0.0F) {
            velocity += 20F;
        } else {
            velocity -= 20F;
        }
        wheelView.getHandler().sendEmptyMessage(1000);
    }
}
