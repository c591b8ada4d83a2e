/*
 * Client stub that forwards a deep link request across processes and returns a DeepLinkResult. It
 * works like the app home page client, using the same provider authority and error code.
 * executeDeepLink sends the request and rejects any reply of another type.
 */
package com.heytap.msp.opos.sv.interapi.dp;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.input.pointer.QaCore_2;

import com.heytap.msp.opos.sv.interapi.dp.bean.DeepLinkRequest;
import com.heytap.msp.opos.sv.interapi.dp.bean.DeepLinkResult;
import com.ixtavio.process.bridge.client.BaseProviderClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public final class DpModule$Client extends BaseProviderClient implements DpModule$Interface {
  public static final String TARGET_CLASS = "com.heytap.msp.opos.sv.interapi.dp.DpModule";

  public DpModule$Client(Context context) {
    this(context, null);
  }

  public DpModule$Client(Context context, Bundle bundle) {
    super(context, null, bundle);
    // Uses the same authority as the app home page client, so both stubs reach one provider.
    this.defaultAuthorities = new String[] { "com.heytap.msp.opos.sv.MSP_SV_PROVIDER" };
  }

  @Override
  public String getTargetClass() {
    return "com.heytap.msp.opos.sv.interapi.MSPSvProvider";
  }

  @Override
  public final DeepLinkResult executeDeepLink(DeepLinkRequest request) throws BridgeExecuteException, BridgeDispatchException {
    checkMainThread();
    // Sent under this module's TARGET_CLASS, with the request as the only argument and 0 as the
    // fourth parameter.
    Object result = callForResult(this.mContext, TARGET_CLASS, this.mTargetIdentify, 0, new Object[] { request });
    checkNullResultType(result, DeepLinkResult.class);
    // Null passes through unchanged; any reply that is not a DeepLinkResult falls to the exception
    // with code 102004.
    if (result == null || result instanceof DeepLinkResult)
      return (DeepLinkResult)result; 
    throw new BridgeExecuteException(QaCore_2.q_fx_17("return value is not match:", result), 102004);
  }
}
