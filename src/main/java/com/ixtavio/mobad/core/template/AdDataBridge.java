/*
 * Declares what a bridge offers for an AdDataContext: init, show and destroy, each taking a
 * Context. Init and show also have variants that take a Bundle of extras. Every operation may
 * throw BridgeExecuteException or BridgeDispatchException, so callers must handle both.
 */
package com.ixtavio.mobad.core.template;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public interface AdDataBridge {

    void init(Context context, AdDataContext adDataContext)
            throws BridgeExecuteException, BridgeDispatchException;

    void initWithExtras(Context context, AdDataContext adDataContext, Bundle extras)
            throws BridgeExecuteException, BridgeDispatchException;

    void show(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

    void showWithExtras(Context context, AdDataContext adDataContext, Bundle extras)
            throws BridgeExecuteException, BridgeDispatchException;

    void destroy(Context context, AdDataContext adDataContext) throws BridgeExecuteException, BridgeDispatchException;

}
