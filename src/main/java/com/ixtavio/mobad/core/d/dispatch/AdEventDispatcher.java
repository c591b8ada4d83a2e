/*
 * Routes ad lifecycle events (click, close, expose, feedback, process and render) to an
 * AdEventListener. Each static helper forwards to the AdEventCallback it is given. When that
 * callback is null, it falls back to a lazily created shared instance of this class. That instance
 * passes only the listener and the event data to AdEventNotifier.notifyEvent, so the AdConstant is
 * dropped on the fallback path. The static helpers and the instance methods share names but differ
 * in their first parameter type, so they stay separate overloads.
 */
package com.ixtavio.mobad.core.d.dispatch;

import com.ixtavio.mobad.AdEventListener;
import com.ixtavio.mobad.cmn.func.event.AdEventNotifier;
import com.ixtavio.mobad.core.entity.ad.AdConstant;
import com.ixtavio.mobad.core.entity.data.AdClickData;
import com.ixtavio.mobad.core.entity.data.AdCloseData;
import com.ixtavio.mobad.core.entity.data.AdExposeData;
import com.ixtavio.mobad.core.entity.data.AdFeedBackData;
import com.ixtavio.mobad.core.entity.data.AdProcessData;
import com.ixtavio.mobad.core.entity.data.AdRenderData;
import com.ixtavio.mobad.core.listener.event.AdEventCallback;

public class AdEventDispatcher implements AdEventCallback {

    /**
     * Volatile so that a thread seeing a non-null reference in the unlocked check also sees a
     * fully constructed object.
     */
    private static volatile AdEventDispatcher instance;

    /**
     * Double-checked locking: the outer null check skips the class lock once the instance exists,
     * and the inner check stops two threads that both saw null from creating two instances.
     */
    public static AdEventDispatcher getInstance() {
        if (instance == null) {
            synchronized (AdEventDispatcher.class) {
                if (instance == null) {
                    instance = new AdEventDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private AdEventDispatcher() {
    }

    /**
     * Every instance method ignores adConstant and hands the listener and data to AdEventNotifier;
     * the methods differ only in the data type passed on.
     */
    @Override
    public void dispatchClick(AdEventListener listener, AdConstant adConstant, AdClickData adClickData) {
        AdEventNotifier.notifyEvent(listener, adClickData);
    }

    @Override
    public void dispatchClose(AdEventListener listener, AdConstant adConstant, AdCloseData adCloseData) {
        AdEventNotifier.notifyEvent(listener, adCloseData);
    }

    @Override
    public void dispatchExpose(AdEventListener listener, AdConstant adConstant, AdExposeData adExposeData) {
        AdEventNotifier.notifyEvent(listener, adExposeData);
    }

    @Override
    public void dispatchFeedBack(AdEventListener listener, AdConstant adConstant, AdFeedBackData adFeedBackData) {
        AdEventNotifier.notifyEvent(listener, adFeedBackData);
    }

    @Override
    public void dispatchProcess(AdEventListener listener, AdConstant adConstant, AdProcessData adProcessData) {
        AdEventNotifier.notifyEvent(listener, adProcessData);
    }

    @Override
    public void dispatchRender(AdEventListener listener, AdConstant adConstant, AdRenderData adRenderData) {
        AdEventNotifier.notifyEvent(listener, adRenderData);
    }

    /**
     * 分发点击事件
     */
    public static void dispatchClick(AdEventCallback listener, AdEventListener context,
            AdConstant adConstant, AdClickData adClickData) {
        // A supplied callback receives the caller's adConstant unchanged, so its own
        // implementation decides how to use it.
        if (listener != null) {
            listener.dispatchClick(context, adConstant, adClickData);
        } else {
            // The fallback passes null for adConstant because the shared instance never reads it;
            // each helper below follows the same pattern.
            getInstance().dispatchClick(context, null, adClickData);
        }
    }

    /**
     * 分发关闭事件
     */
    public static void dispatchClose(AdEventCallback listener, AdEventListener context, AdConstant adConstant,
            AdCloseData adCloseData) {
        if (listener != null) {
            listener.dispatchClose(context, adConstant, adCloseData);
        } else {
            getInstance().dispatchClose(context, null, adCloseData);
        }
    }

    /**
     * 分发曝光事件
     */
    public static void dispatchExpose(AdEventCallback listener, AdEventListener context,
            AdConstant adConstant, AdExposeData adExposeData) {
        if (listener != null) {
            listener.dispatchExpose(context, adConstant, adExposeData);
        } else {
            getInstance().dispatchExpose(context, null, adExposeData);
        }
    }

    /**
     * 分发反馈事件
     */
    public static void dispatchFeedBack(AdEventCallback listener, AdEventListener context,
            AdConstant adConstant, AdFeedBackData adFeedBackData) {
        if (listener != null) {
            listener.dispatchFeedBack(context, adConstant, adFeedBackData);
        } else {
            getInstance().dispatchFeedBack(context, null, adFeedBackData);
        }
    }

    /**
     * 分发处理事件
     */
    public static void dispatchProcess(AdEventCallback listener, AdEventListener context,
            AdConstant adConstant, AdProcessData adProcessData) {
        if (listener != null) {
            listener.dispatchProcess(context, adConstant, adProcessData);
        } else {
            getInstance().dispatchProcess(context, null, adProcessData);
        }
    }

    /**
     * 分发渲染事件
     */
    public static void dispatchRender(AdEventCallback listener, AdEventListener context,
            AdConstant adConstant, AdRenderData adRenderData) {
        if (listener != null) {
            listener.dispatchRender(context, adConstant, adRenderData);
        } else {
            getInstance().dispatchRender(context, null, adRenderData);
        }
    }


}
