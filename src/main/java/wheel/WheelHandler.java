/*
 * Turns the integer codes sent by FlingTask and ScrollStepTask into WheelView calls. They run on
 * the looper of the thread that created this handler.
 */
package wheel;

import android.os.Handler;
import android.os.Message;

import com.contrarywind.view.WheelView;

import runnable.DelayedRunnable;

/**
 * 滚轮Handler.
 * <p>1000: 重绘, 2000: 平滑滚动, 3000: 延迟通知选中项. */
public final class WheelHandler extends Handler {
    public final WheelView wheelView;

    public WheelHandler(WheelView wheelView) {
        this.wheelView = wheelView;
    }
    @Override
    public final void handleMessage(Message msg) {
        int what = msg.what;
        WheelView tWheel = wheelView;

        switch (what) {
            case 1000:
                tWheel.invalidate();
                break;

            case 2000:
                tWheel.smoothScroll(WheelView.ACTION.FLING);
                break;

            case 3000:
                // Without a selection listener nothing is posted, and control falls through to
                // default and exits.
                if (!(tWheel.onItemSelectedListener == null)) {
                    tWheel.postDelayed(new DelayedRunnable(
                            tWheel, 5), 200L);
                    break;
                }
            default:
                break;
        }
    }
}
