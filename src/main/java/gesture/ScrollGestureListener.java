/*
 * Gesture listener with two jobs chosen by mode. For a WheelView it turns a fling into a FlingTask
 * run every 5 ms on the wheel's executor. For either of two QYWebView classes it sums scroll
 * distances on the view to decide whether the gesture is a left or right swipe. The view is cast
 * by mode, so a mismatch throws ClassCastException.
 */
package gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import com.contrarywind.view.WheelView;
import com.garvovex.ad.web.Direction;
import com.garvovex.ad.web.QYWebView;

import wheel.FlingTask;

import java.util.concurrent.TimeUnit;

/**
 * 用于WheelView惯性滚动以及QYWebView横向滑动判断的手势监听.
 * <p>mode: 0 为WheelView, 1 和 2 分别为两种QYWebView.
 */
public final class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final int mode;
    public final View view;

    /**
     * Mode must match the view's class: 1 and 2 are the two QYWebView classes, and other values
     * get default handling.
     */
    public ScrollGestureListener(WebView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2,
                           float velocityX, float velocityY) {
        switch (mode) {
            case 0:
                WheelView wheelView = (WheelView) view;
                // Stops any fling still running. Storing the new future in mFuture lets the next
                // cancelFuture stop this one.
                wheelView.cancelFuture();
                wheelView.mFuture = wheelView.mExecutor.scheduleWithFixedDelay(
                        new FlingTask(wheelView, velocityY), 0, 5, TimeUnit.MILLISECONDS);
                return true;
            default:
                return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2,
                            float distanceX, float distanceY) {
        switch (mode) {
            case 1:
                QYWebView webView1 = (QYWebView) view;

                // The totals live on the view, so they keep growing across calls. Distance is the
                // last position minus the current one, so a positive X means the finger moved
                // left.
                webView1.totalDistanceX += distanceX;
                webView1.totalDistanceY += distanceY;

                // A swipe needs over 32 px of horizontal travel and more horizontal than vertical
                // travel. For example, totals (40, 10) give LEFT, (-40, 10) give RIGHT, (10, 40)
                // clear horizontalSwipe, and (20, 5) change nothing.
                if (Math.abs(webView1.totalDistanceX) > 32.0F &&
                        Math.abs(webView1.totalDistanceX) > Math.abs(webView1.totalDistanceY)) {
                    if (webView1.totalDistanceX > 0) {

                        webView1.direction = Direction.LEFT;
                    } else if (webView1.totalDistanceX < 0) {

                        webView1.direction = Direction.RIGHT;
                    }
                } else if (Math.abs(webView1.totalDistanceY) > 32.0F) {
                    webView1.horizontalSwipe = false;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            case 2:
                com.garvovex.quick.edit.music.widget.web.QYWebView webView2 =
                        (com.garvovex.quick.edit.music.widget.web.QYWebView) view;

                webView2.totalDistanceX += distanceX;
                webView2.totalDistanceY += distanceY;
                if (Math.abs(webView2.totalDistanceX) > 32.0F &&
                        Math.abs(webView2.totalDistanceX) > Math.abs(webView2.totalDistanceY)) {
                    if (webView2.totalDistanceX > 0) {

                        webView2.direction = com.garvovex.quick.edit.music.widget.web.Direction.LEFT;
                    } else if (webView2.totalDistanceX < 0) {

                        webView2.direction = com.garvovex.quick.edit.music.widget.web.Direction.RIGHT;
                    }
                } else if (Math.abs(webView2.totalDistanceY) > 32.0F) {
                    webView2.horizontalSwipe = false;
                }
                return super.onScroll(e1, e2, distanceX, distanceY);
            default:
                return super.onScroll(e1, e2, distanceX, distanceY);
        }
    }

    public ScrollGestureListener(WheelView wheelView) {
        mode = 0;
        view = wheelView;
    }
}
