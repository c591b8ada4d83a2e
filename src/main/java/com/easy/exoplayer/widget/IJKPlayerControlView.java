/*
 * Overlays player controls that a tap shows or hides and that hide by themselves after eight
 * seconds. A press followed by a release becomes performClick, which toggles the container through
 * two posted runnables and rearms the delayed hide. The same delayed hide is first armed when the
 * view attaches to a window. As a SurfaceHolder callback it unregisters itself once the surface is
 * destroyed.
 */
package com.easy.exoplayer.widget;

import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;

import com.easy.exoplayer.databinding.ViewIjkPlayerControlBinding;

public final class IJKPlayerControlView extends FrameLayout implements SurfaceHolder.Callback {
    public boolean touchDown;
    public View.OnClickListener onBackClickListener;
    public ViewIjkPlayerControlBinding binding;
    /**
     * Visibility changes go through these fixed runnables so a pending hide can be cancelled with
     * removeCallbacks by identity.
     */
    private final Runnable showRunnable = () -> binding.controlContainer.setVisibility(View.VISIBLE);
    private final Runnable hideRunnable = () -> binding.controlContainer.setVisibility(View.GONE);
    protected static final long TIMEOUT_DELAY_MILLISECONDS = 8000L;
    
    public final ViewIjkPlayerControlBinding getBinding() {
        return binding;
    }
    
    public final void setBinding(ViewIjkPlayerControlBinding p0) {
        this.binding = p0;
    }
    
    public final void setOnBackClickListener(android.view.View.OnClickListener p0) {
        this.onBackClickListener = p0;
    }
    
    public final View.OnClickListener getOnBackClickListener() {
        return onBackClickListener;
    }
    
    public final void setPlayer(java.lang.String url) {
    }
    
    @Override()
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(hideRunnable, TIMEOUT_DELAY_MILLISECONDS);
    }
    
    // A click is reported only when the release follows a press on this view.
    @Override()
    public final boolean onTouchEvent(android.view.MotionEvent event) {
        if (event == null) {
            return false;
        }
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            touchDown = true;
            return true;
        }
        // Move and cancel events, and a release with no recorded press, are not consumed.
        if (action != MotionEvent.ACTION_UP || !touchDown) {
            return false;
        }
        touchDown = false;
        performClick();
        return true;
    }
    
    @Override()
    public final boolean performClick() {
        super.performClick();
        // Hidden controls are shown and a new 8000 ms hide is scheduled; visible ones hide at
        // once. Both paths first drop any pending hide, so an older timer cannot hide newly shown
        // controls early.
        if (binding.controlContainer.getVisibility() != View.VISIBLE) {
            removeCallbacks(hideRunnable);
            post(showRunnable);
            postDelayed(hideRunnable, TIMEOUT_DELAY_MILLISECONDS);
        } else {
            removeCallbacks(hideRunnable);
            post(hideRunnable);
        }
        return true;
    }
    
    @Override()
    public final void surfaceCreated(android.view.SurfaceHolder holder) {
    }
    
    @Override()
    public final void surfaceChanged(android.view.SurfaceHolder holder, int format, int width, int height) {
    }
    
    @Override()
    public final void surfaceDestroyed(android.view.SurfaceHolder holder) {
        // Unregistering stops further callbacks from this holder reaching the view.
        holder.removeCallback(this);
    }
    
    protected IJKPlayerControlView(android.content.Context context) {
        super(context);
    }
}
