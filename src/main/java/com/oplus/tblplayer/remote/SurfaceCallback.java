/*
 * Forwards surface lifecycle events from a SurfaceHolder or a TextureView to a target's setSurface
 * method. The kind field picks the target type: 0 casts to CoroutineHelper.SurfaceTarget and any
 * other value to SurfaceBridge.Target. Creation passes a live Surface and destruction passes null.
 * The boolean argument is false for SurfaceHolder events and true for TextureView events, so the
 * target can tell the two sources apart. Size changes and frame updates are ignored.
 */
package com.oplus.tblplayer.remote;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.TextureView;

public final class SurfaceCallback implements SurfaceHolder.Callback, TextureView.SurfaceTextureListener {
    /**
     * Not final and read on every callback, so changing it after construction redirects later
     * events to the other cast, which must then match the target.
     */
    public int kind;
    public final Object target;

    public SurfaceCallback(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    /**
     * Fixes kind at 1, so every event goes to the SurfaceBridge.Target.
     */
    public SurfaceCallback(SurfaceBridge.Target target) {
        this(target, 1);
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                ((CoroutineHelper.SurfaceTarget) this.target).setSurface(surfaceHolder.getSurface(), false);
                return;
            default:
                ((SurfaceBridge.Target) this.target).setSurface(surfaceHolder.getSurface(), false);
                return;
        }
    }

    @Override // android.view.SurfaceHolder.Callback
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        switch (this.kind) {
            case 0:
                ((CoroutineHelper.SurfaceTarget) this.target).setSurface(null, false);
                return;
            default:
                ((SurfaceBridge.Target) this.target).setSurface(null, false);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        switch (this.kind) {
            case 0:
                ((CoroutineHelper.SurfaceTarget) this.target).setSurface(new Surface(surfaceTexture), true);
                return;
            default:
                ((SurfaceBridge.Target) this.target).setSurface(new Surface(surfaceTexture), true);
                return;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        switch (this.kind) {
            case 0:
                ((CoroutineHelper.SurfaceTarget) this.target).setSurface(null, true);
                // Returning true tells TextureView to release the SurfaceTexture itself after this
                // call, so the target must not render into it afterwards.
                return true;
            default:
                ((SurfaceBridge.Target) this.target).setSurface(null, true);
                return true;
        }
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override // android.view.TextureView.SurfaceTextureListener
    public final void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
