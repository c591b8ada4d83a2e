/*
 * Client stub that sends an app home page request to a provider in another process and returns the
 * typed reply. The constructors fix the default provider authority. executeAppHomePage hands the
 * request to the inherited callForResult, then checks the reply's type before returning it.
 */
package com.heytap.msp.opos.sv.interapi.ahp;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.ui.input.pointer.QaCore_2;

import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageRequest;
import com.heytap.msp.opos.sv.interapi.ahp.bean.AppHomePageResult;
import com.ixtavio.process.bridge.client.BaseProviderClient;
import com.ixtavio.process.bridge.provider.BridgeDispatchException;
import com.ixtavio.process.bridge.provider.BridgeExecuteException;

public final class AhpModule$Client extends BaseProviderClient implements AhpModule$Interface {
  public static final String TARGET_CLASS = "com.heytap.msp.opos.sv.interapi.ahp.AhpModule";

  public AhpModule$Client(Context context) {
    this(context, null);
  }

  public AhpModule$Client(Context context, Bundle bundle) {
    super(context, null, bundle);
    // Each client gets its own one-element array, so no authority list is shared between
    // instances.
    this.defaultAuthorities = new String[] { "com.heytap.msp.opos.sv.MSP_SV_PROVIDER" };
  }

  @Override
  public String getTargetClass() {
    return "com.heytap.msp.opos.sv.interapi.MSPSvProvider";
  }

  @Override
  public final AppHomePageResult executeAppHomePage(AppHomePageRequest request) throws BridgeExecuteException, BridgeDispatchException {
    checkMainThread();
    // The request is the only element of the argument array, 0 is passed as the fourth argument,
    // and the call names TARGET_CLASS rather than the value from getTargetClass.
    Object result = callForResult(this.mContext, TARGET_CLASS, this.mTargetIdentify, 0, new Object[] { request });
    checkNullResultType(result, AppHomePageResult.class);
    // A null reply comes back as null; a reply of any other type reaches the throw below with
    // error code 102004.
    if (result == null || result instanceof AppHomePageResult)
      return (AppHomePageResult)result; 
    throw new BridgeExecuteException(QaCore_2.q_fx_17("return value is not match:", result), 102004);
  }
}
