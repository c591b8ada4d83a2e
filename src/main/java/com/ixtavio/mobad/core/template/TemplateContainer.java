/*
 * Hosts one TemplateSurfaceView that renders a remote template, and ties that view's lifetime to
 * window attachment. render stores RenderParams built from the current size, and draws at once
 * only when the container is attached. onAttachedToWindow rebuilds the view and replays the stored
 * params, while onDetachedFromWindow discards the view but keeps its session id. Sizes reported
 * through onSizeChanged drive measuring, and destroy ends the remote session and turns later calls
 * into no-ops.
 */
package com.ixtavio.mobad.core.template;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.ixtavio.cmn.an.device.screen.ScreenInfo;
import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.cmn.an.thread.ThreadPoolTool;
import com.ixtavio.mobad.common.util.MainThreadUtil;
import com.ixtavio.mobad.core.entity.data.AppExtraInfo;
import com.ixtavio.mobad.core.svc.client.AdServerHelper;

/**
 * A FrameLayout hosting a TemplateSurfaceView that shows a template rendered by a remote shower.
 */
public class TemplateContainer extends FrameLayout implements TemplateSurfaceView.ShowerCallback {

    private static final String TAG = "mcc_TemplateContainer";

    private Context context;
    private AdDataBridge config;

    // 判断是否已经被attached
    private boolean attached;
    /**
     * Set only by destroy and never cleared, so a destroyed container cannot render or rebuild its
     * view.
     */
    private boolean destroyed = false;
    /**
     * width starts at the screen width (set in the constructor) and height at 0; both are later
     * overwritten by exact measure specs or by onSizeChanged.
     */
    private int width = 0;
    private int height = 0;

    private TemplateSurfaceView surfaceView;

    private TemplateSurfaceView.ShowerListener listener;
    /**
     * Last session id read from a surface view, kept so destroy can still reach the remote session
     * after a detach has dropped the view.
     */
    private String sessionId;
    /**
     * Params from the last render call; they are replayed on each attach and nulled by destroy.
     */
    private TemplateSurfaceView.RenderParams renderParams;

    /**
     * Any mode other than the three known ones is logged as UNSPECIFIED.
     */
    private String measureModeName(int mode) {
        switch (mode) {
        case MeasureSpec.EXACTLY:
            return "EXACTLY";
        case MeasureSpec.AT_MOST:
            return "AT_MOST";
        case MeasureSpec.UNSPECIFIED:
            return "UNSPECIFIED";
        default:
            return "UNSPECIFIED";
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int wSize = View.MeasureSpec.getSize(widthMeasureSpec);
        int hMode = View.MeasureSpec.getMode(heightMeasureSpec);
        int hSize = View.MeasureSpec.getSize(heightMeasureSpec);

        LogTool.info(TAG, "onMeasure (" + measureModeName(wMode) + " " + wSize + "," + measureModeName(hMode) + "," + hSize
                +
                ")");

        if (wMode == MeasureSpec.EXACTLY && hMode == MeasureSpec.EXACTLY) {
            this.width = wSize;
            this.height = hSize;
        } else {
            // Width keeps the parent's size, but height is forced to the stored height field, not
            // hSize. For example, AT_MOST 1080 by AT_MOST 1920 with a reported height of 600
            // measures as 1080 by 600; before any size report the height is 0.
            widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(wSize, MeasureSpec.EXACTLY);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void ensureSurfaceView() {
        if (surfaceView != null) {
            return;
        }

        // Clears leftover children so the container holds only the one surface view.
        removeAllViews();

        surfaceView = new TemplateSurfaceView(context, config, listener);
        surfaceView.setZOrderOnTop(true);
        // Registering this container is what routes the template's reported size into
        // onSizeChanged.
        surfaceView.setShowerCallback(this);
        addView(surfaceView, new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT));
    }

    private void removeSurfaceView() {
        removeAllViews();
        if (surfaceView != null) {
            surfaceView = null;
        }
    }

    public TemplateContainer(final Context context, AdDataBridge config, final TemplateSurfaceView.ShowerListener listener) {
        super(context);
        this.context = context;
        this.config = config;
        // The wrapper tolerates a null outer listener and records the session id on render. It
        // must be assigned before ensureSurfaceView, which passes it to the new view.
        this.listener = new TemplateSurfaceView.ShowerListener() {

            @Override
            public void onError(int errCode, String msg) {
                if (listener != null) {
                    listener.onError(errCode, msg);
                }
            }

            @Override
            public void onRender() {
                if (surfaceView != null && surfaceView.getSessionId() != null) {
                    sessionId = surfaceView.getSessionId();
                    LogTool.info(TAG, "onRender() saved sessionId: " + sessionId);
                }

                if (listener != null) {
                    listener.onRender();
                }
            }

            @Override
            public void onShow() {
                if (listener != null) {
                    listener.onShow();
                }
            }

            @Override
            public void onClick() {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onClose() {
                if (listener != null) {
                    listener.onClose();
                }
            }

            @Override
            public void onComplete() {
                if (listener != null) {
                    listener.onComplete();
                }
            }
        };
        ensureSurfaceView();
        width = ScreenInfo.getScreenWidth(context);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Set before the destroyed check so the flag tracks window state even after destroy.
        attached = true;

        if (destroyed) {
            return;
        }

        ensureSurfaceView();
        if (surfaceView != null && surfaceView.getSessionId() != null) {
            sessionId = surfaceView.getSessionId();
        }

        // Replays a render requested earlier, resized to the current width and height, on the view
        // just created for this attachment.
        if (renderParams != null) {
            renderParams.width = width;
            renderParams.height = height;

            surfaceView.render(renderParams);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        attached = false;

        if (destroyed) {
            return;
        }

        // Read before removeSurfaceView discards the view that holds the id.
        if (surfaceView != null && surfaceView.getSessionId() != null) {
            sessionId = surfaceView.getSessionId();
            LogTool.info(TAG, "onDetachedFromWindow() saved sessionId: " + sessionId);
        }
        removeSurfaceView();
    }

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;

        // The new height takes effect only through onMeasure, so a layout pass is requested via
        // MainThreadUtil.
        MainThreadUtil.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                requestLayout();
            }
        });
    }

    public void destroy() {
        LogTool.info(TAG, "destroy()");
        destroyed = true;

        // sessionId 优先从surfaceView中获取
        String finalSessionId = sessionId;
        if (surfaceView != null && surfaceView.getSessionId() != null) {
            finalSessionId = surfaceView.getSessionId();
        }

        // With no id from either source, the remote shower is left alone.
        if (TextUtils.isEmpty(finalSessionId)) {
            LogTool.warn(TAG, "destroy() sessionId is null, mSurfaceView=" + surfaceView + ", mSessionId=" + sessionId);
            LogTool.warn(TAG, "destroy() skip destroyRemote() because sessionId is null, will not destroy remote shower");
        } else {
            destroyRemote(finalSessionId);
        }
        removeSurfaceView();
        // Cleared only after destroyRemote has read bizTraceId from it; clearing earlier would
        // skip the remote teardown.
        renderParams = null;
    }

    private void destroyRemote(final String sessionId) {
        // Nothing is sent if render was never called, since the bizTraceId comes from the stored
        // params.
        if (renderParams != null) {
            // Captured on the calling thread because destroy nulls renderParams right after this
            // method returns.
            final String bizTraceId = renderParams.bizTraceId;
            ThreadPoolTool.execute(
                    new Runnable() {
                        @Override
                        public void run() {
                            // Runs on a pool thread; any failure is only logged.
                            try {
                                if (!TextUtils.isEmpty(sessionId)) {
                                    AdServerHelper.getInstance().destroyRenderWithId(bizTraceId, sessionId);
                                } else {
                                    LogTool.warn(TAG, "destroyRemote() sessionId is null, will destroy all showers with bizTraceId: " + bizTraceId);
                                    AdServerHelper.getInstance().destroyWithId(bizTraceId);
                                }
                            } catch (Exception e) {
                                LogTool.info(TAG, "destroy template fail", e);
                            }
                        }
                    });
        }
    }

    @TargetApi(Build.VERSION_CODES.R)
    public void render(String bizTraceId, String templateId, AppExtraInfo appExtraInfo) {
        LogTool.info(TAG, "render");
        if (destroyed) {
            return;
        }
        // Built even while detached, so onAttachedToWindow can render it later at the size current
        // then.
        renderParams = new TemplateSurfaceView.RenderParams(
                bizTraceId, width, height,
                templateId, appExtraInfo);

        // Once attached and not destroyed, onAttachedToWindow has already created surfaceView, so
        // it is non-null here.
        if (attached) {
            surfaceView.render(renderParams);
        }
    }
}
