/*
 * Keeps a process-wide map from each registered CloudConfigCtrl to its product id, and asks the
 * kit client to report config changes for that id. register stores the pair first and then calls
 * registerCallbackToKit, which sends the id as JSON and installs a KitCallback. When the kit
 * reports a non-empty result, dispatch treats it as a product id and calls checkKeysUpdate on
 * every controller registered under that id. The map is concurrent, so registrations and kit
 * callbacks on other threads can interleave.
 */
package com.heytap.nearx.tangramconfig;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.mspsdk.log.MspLog;
import com.heytap.nearx.tangramconfig.kit.callback.KitCallback;
import com.heytap.nearx.tangramconfig.kit.b.KitClient;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class CloudConfigCallbackManager {

    /**
     * Keyed by controller, so registering the same controller again replaces its product id, while
     * many controllers may share one id.
     */
    private final ConcurrentHashMap<CloudConfigCtrl, String> callbacks;

    private CloudConfigCallbackManager() {
        callbacks = new ConcurrentHashMap<CloudConfigCtrl, String>();
    }

    public static CloudConfigCallbackManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 注册回调
     */
    public void register(Context context, String pId, CloudConfigCtrl ctrl) {
        // A null controller or a null or empty product id is ignored silently, with no log and no
        // kit call.
        if (ctrl == null || pId == null || TextUtils.isEmpty(pId)) {
            return;
        }

        MspLog.d("CloudConfig_CallbackManager", "register pId : " + pId);
        // The pair is stored before contacting the kit, so it stays in the map even when kit mode
        // is unsupported or registration fails.
        callbacks.put(ctrl, pId);
        registerCallbackToKit(context, pId);
    }

    /**
     * 向Kit注册回调
     */
    public void registerCallbackToKit(Context context, String pId) {
        try {
            KitClient kitClient = new KitClient();
            if (!kitClient.isSupportKit(context)) {
                MspLog.d("CloudConfig_CallbackManager", "registerCallbackToKit not support kit mode");
                return;
            }
            Map<String, String> extra = new HashMap<>();
            extra.put("productIds", pId);
            // For a pId of "p1" this builds the single-field object {"productIds":"p1"}, whose
            // string form is what the kit receives.
            JSONObject param = new JSONObject(extra);
            MspLog.d("CloudConfig_CallbackManager", "registerCallbackToKit pids: " + param.toString());
            kitClient.registerCallback(context, param.toString(), new KitCallback<String>() {

                @Override
                public void onSuccess(@Nullable String result) {
                    MspLog.d("CloudConfig_CallbackManager", "registerCallbackToKit callback result: "+result);
                    // The result is used directly as the product id to match, and an empty or null
                    // result triggers nothing.
                    if(!TextUtils.isEmpty(result)){
                        dispatch(result);
                    }
                }

                @Override
                public void onFailed(@NonNull Exception e) {
                    MspLog.d("CloudConfig_CallbackManager", "registerCallbackToKit callback onFailed: "+e.getMessage());
                }
            });
        } catch(Throwable th) {
            // Every Throwable, including one from building the KitClient, is logged and swallowed,
            // so register never throws to its caller.
            MspLog.e("CloudConfig_CallbackManager", "registerCallbackToKit error: "+th.getMessage());
        }
    }

    /**
     * 回调分发
     */
    public void dispatch(String pId){
        MspLog.d("CloudConfig_CallbackManager", "dispatch productId: "+pId);
        // Iteration over a ConcurrentHashMap is weakly consistent, so a controller registered
        // during a dispatch may or may not be reached.
        for(Map.Entry<CloudConfigCtrl, String> entry : callbacks.entrySet()) {
            if(entry == null){
                MspLog.d("CloudConfig_CallbackManager", "dispatch syncKitConfigs entry is null");
                continue;
            }
            String key = entry.getValue();
            MspLog.d("CloudConfig_CallbackManager", "dispatch key: "+key);
            if(key != null && !TextUtils.isEmpty(key)){
                // The match is exact and case-sensitive string equality against the stored id.
                if(key.equals(pId)) {//当前分发的对象是注册时的对象
                    CloudConfigCtrl tangramConfigCtrl = entry.getKey();
                    if(tangramConfigCtrl == null){
                        MspLog.d("CloudConfig_CallbackManager", "dispatch tangramConfigCtrl is null");
                        continue;
                    }else{
                        try{
                            MspLog.d("CloudConfig_CallbackManager", "dispatch prepare exec syncKitConfigs");
                            // Each matching controller gets an empty key list, and an exception
                            // from one is logged so the loop still reaches the rest.
                            tangramConfigCtrl.checkKeysUpdate(Collections.<String>emptyList());
                        }catch(Exception e){
                            MspLog.d("CloudConfig_CallbackManager", "dispatch syncKitConfigs error: "+e.getMessage());
                        }
                    }
                }else{
                    MspLog.d("CloudConfig_CallbackManager", "dispatch productId 不匹配");
                }
            }else{
                MspLog.d("CloudConfig_CallbackManager", "dispatch key is null or empty");
            }
        }
    }

    /**
     * The instance is built when this holder class is first initialized, which happens on the
     * first getInstance call.
     */
    public static class SingletonHolder {
        public static final CloudConfigCallbackManager INSTANCE = new CloudConfigCallbackManager();
    }

}
