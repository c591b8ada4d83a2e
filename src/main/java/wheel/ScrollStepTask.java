/*
 * Timer step that moves a WheelView by a tenth of the remaining velocity per run, at least one
 * pixel. Each step is subtracted from the velocity, so the total movement approaches the initial
 * value. It stops with code 3000 once the velocity is within 1, or when a non-looping wheel would
 * reach an end.
 */
package wheel;

import com.contrarywind.view.WheelView;

import java.util.TimerTask;

public final class ScrollStepTask extends TimerTask {
    public final int initialVelocity;
    public int step;
    public final WheelView wheelView;
    public int velocity;

    public ScrollStepTask(WheelView wheelView, int velocityY) {
        this.wheelView = wheelView;
        initialVelocity = velocityY;
        velocity = Integer.MAX_VALUE;
        step = 0;
    }

    @Override
    public final void run() {
        if (velocity == Integer.MAX_VALUE) {
            velocity = initialVelocity;
        }
        step = (int) (velocity * 0.1F);
        // For example, velocity 35 gives a step of 3, then 32 gives 3 and 29 gives 2. Velocity 5
        // would truncate to a step of 0, so it becomes 1.
        if (step == 0) {
            if (velocity < 0)
                step = -1;
            else
                step = 1;
        }
        if (Math.abs(velocity) <= 1) {
            wheelView.cancelFuture();
            wheelView.getHandler().sendEmptyMessage(3000);
        } else {
            wheelView.setTotalScrollY(wheelView.getTotalScrollY() + step);
            if (!wheelView.isLoop) {
                float itemHeight = wheelView.getItemHeight();
                float top = -wheelView.getInitPosition() * itemHeight;
                float bottom = (wheelView.getItemsCount() - 1 - wheelView.getInitPosition()) * itemHeight;
                if (wheelView.getTotalScrollY() <= top || wheelView.getTotalScrollY() >= bottom) {
                    // Undoes the step so the wheel stays inside its ends before stopping.
                    wheelView.setTotalScrollY(wheelView.getTotalScrollY() - step);
                    wheelView.cancelFuture();
                    wheelView.getHandler().sendEmptyMessage(3000);
                    return;
                }
            }
            wheelView.getHandler().sendEmptyMessage(1000);
            velocity -= step;
        }
    }
}
