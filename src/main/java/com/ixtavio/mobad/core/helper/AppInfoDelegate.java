/*
 * Singleton that forwards KitRegistry calls to a registered delegate and returns fixed defaults
 * while none is set. It also assembles an AppExtraInfo from the delegate's desc and path for
 * request building. setDelegate and clearDelegate switch the target, and every forwarding method
 * works against whatever delegate is current at the time of the call.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.core.entity.data.AppExtraInfo;
import com.ixtavio.mobad.ads.KitRegistry;

public class AppInfoDelegate implements KitRegistry {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile AppInfoDelegate instance;
    private KitRegistry delegate;

    private AppInfoDelegate() {
    }

    public static AppInfoDelegate getInstance() {
        if (instance == null) {
            synchronized (AppInfoDelegate.class) {
                if (instance == null) {
                    instance = new AppInfoDelegate();
                }
            }
        }
        return instance;
    }

    public void setDelegate(KitRegistry delegate) {
        this.delegate = delegate;
    }

    public void clearDelegate() {
        this.delegate = null;
    }

    public KitRegistry getDelegate() {
        return delegate;
    }

    /**
     * Returns null instead of an empty object when no delegate is set, so callers such as the
     * request factories pass null along.
     */
    public AppExtraInfo buildAppExtraInfo() {
        if (delegate == null) {
            return null;
        }
        AppExtraInfo appExtraInfo = new AppExtraInfo();
        appExtraInfo.setDesc(delegate.getDesc());
        appExtraInfo.setPath(delegate.getPath());
        return appExtraInfo;
    }

    @Override
    public String getName() {
        // Copies the field to a local so the null check and the call see the same delegate even if
        // clearDelegate runs in between; the other forwarding methods follow the same pattern.
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            return delegate.getName();
        }
        return "";
    }

    /**
     * Despite the name, returns the name of the delegate's KitItem, not getDesc; it is an empty
     * string when there is no delegate or no item.
     */
    public String getAppDesc() {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            KitItem kitItem = delegate.getItem();
            if (kitItem != null) {
                return kitItem.name;
            }
        }
        return "";
    }

    @Override
    public String getPath() {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            return delegate.getPath();
        }
        return "";
    }

    @Override
    public int getDesc() {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            // Returns 0 without a delegate, the value MethodReporter then writes as
            // sdkVersionCode.
            return delegate.getDesc();
        }
        return 0;
    }

    /**
     * Does nothing when no delegate is set; the code is dropped rather than stored.
     */
    @Override
    public void setCode(int code) {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            delegate.setCode(code);
        }
    }

    @Override
    public boolean isSupported(String name) {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            return delegate.isSupported(name);
        }
        return false;
    }

    @Override
    public KitItem getItem() {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            return delegate.getItem();
        }
        return null;
    }

    /**
     * Forwards release to the delegate but keeps the reference; clearDelegate must be called
     * separately to drop it.
     */
    @Override
    public void release() {
        KitRegistry delegate = this.delegate;
        if (delegate != null) {
            delegate.release();
        }
    }
}
