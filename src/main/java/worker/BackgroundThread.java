/*
 * Runs one of two one-shot jobs, chosen by the constructor that built the thread. Mode 0 paints a
 * static waveform backdrop onto a SurfaceView: a background, left markers, edge lines and a center
 * line, placed from the WaveSurfaceView's waveHeight. Mode 1 opens a ConditionVariable and then
 * prepares a PlayerHolder under that holder's lock. The two Object fields are cast per mode in
 * run, so each constructor must pair them as the field comments describe.
 */
package worker;

import cache.PlayerHolder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.ConditionVariable;
import android.view.SurfaceView;

import com.garvovex.quick.edit.music.widget.wavelibrary.view.WaveSurfaceView;

public final class BackgroundThread extends Thread {

    // Host object — semantics depend on mode below.
    //   mode 0 → WaveSurfaceView
    //   mode 1 → PlayerHolder (lock and initialization target)
    public final Object waveView;

    // Secondary parameter — semantics depend on mode below.
    //   mode 0 → SurfaceView (drawing target)
    //   mode 1 → ConditionVariable (init completion signal)
    public final Object surfaceView;

    // Controls how run() interprets waveView and surfaceView.
    public final int mode;

    /**
     * Unnamed drawing thread; run draws one frame and ends.
     */
    public BackgroundThread(WaveSurfaceView waveView, SurfaceView surfaceView) {
        super();
        this.mode = 0;
        this.waveView = waveView;
        this.surfaceView = surfaceView;
    }

    /**
     * Named thread for holder preparation; mode 1 selects the default branch of run.
     */
    public BackgroundThread(PlayerHolder parent, ConditionVariable conditionVariable) {
        super("ExoPlayer:SimpleCacheInit");
        this.mode = 1;
        this.waveView = parent;
        this.surfaceView = conditionVariable;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                SurfaceView sfv = (SurfaceView) surfaceView;
                // The dirty rect covers the whole view, so every pixel is redrawn. lockCanvas
                // returns null when the surface is not ready, and then nothing is drawn.
                Rect rect = new Rect(0, 0, sfv.getWidth(), sfv.getHeight());
                Canvas canvas = sfv.getHolder().lockCanvas(rect);
                if (canvas != null) {
                    canvas.drawARGB(0xFF, 0xEF, 0xEF, 0xEF);
                    int wavaHeight = sfv.getHeight() - ((WaveSurfaceView) waveView).waveHeight;
                    // Height 200 and waveHeight 40 give wavaHeight 160 and a zero line at 80,
                    // drawn below at 80 + 20 = 100, the view's middle.
                    float mZeroLineHeight = wavaHeight * 0.5F;

                    Paint mLineCenterPaint = new Paint();
                    Paint mLineStartPaint = new Paint();
                    Paint mWaveStartPaint = new Paint();

                    //画左侧圆
                    mWaveStartPaint.setColor(Color.rgb(0xf6, 0x83, 0x7e));
                    mWaveStartPaint.setAntiAlias(true);
                    // waveHeight is an int, so this uses integer division: waveHeight 40 gives
                    // radius 10 at y 10 and y 190 for height 200. Centered on x 0, only the right
                    // half shows.
                    canvas.drawCircle((float)0, ((WaveSurfaceView) waveView).waveHeight / 4, ((WaveSurfaceView) waveView).waveHeight / 4, mWaveStartPaint);
                    canvas.drawCircle((float)0, sfv.getHeight() - ((WaveSurfaceView) waveView).waveHeight / 4, ((WaveSurfaceView) waveView).waveHeight / 4, mWaveStartPaint);

                    //画左侧竖线
                    canvas.drawLine(0, 0, 0, sfv.getHeight(), mWaveStartPaint);
                    mLineCenterPaint.setColor(Color.rgb(0xa9, 0xa9, 0xa9));
                    mLineStartPaint.setColor(Color.rgb(0x55, 0x8c, 0xd0));
                    //画上下边线
                    canvas.drawLine(0, ((WaveSurfaceView)waveView).waveHeight/2, sfv.getWidth() ,((WaveSurfaceView)waveView).waveHeight/2, mLineCenterPaint);
                    // The bottom line sits one pixel above the mirror of the top one: 200 - 20 - 1
                    // = 179 against 20.
                    canvas.drawLine(0, sfv.getHeight() - ((WaveSurfaceView)waveView).waveHeight/2 - 1 , sfv.getWidth() , sfv.getHeight() - ((WaveSurfaceView)waveView).waveHeight/2 - 1, mLineCenterPaint);

                    //画中间线
                    canvas.drawLine(0, mZeroLineHeight + ((WaveSurfaceView)waveView).waveHeight/2, sfv.getWidth() ,mZeroLineHeight+((WaveSurfaceView)waveView).waveHeight/2, mLineStartPaint);

                    // After drawing is complete, update the surface. If the canvas is not valid, the update is not submitted.
                    sfv.getHolder().unlockCanvasAndPost(canvas);
                }
                break;
            default:
                // Default covers mode 1, the only other value a constructor sets.
                synchronized (waveView) {
                    ((ConditionVariable) surfaceView).open();
                    // The condition is opened before prepareHolder runs, so waiters are released
                    // at once. Any waiter that then locks the same holder blocks until preparation
                    // and the player check finish.
                    PlayerHolder.prepareHolder((PlayerHolder) waveView);
                    ((PlayerHolder) waveView).player.getClass();
                }
                break;
        }
    }
}
