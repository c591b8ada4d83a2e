/*
 * Holds a JSONObject and reads extra values by key; setJson replaces null with one shared empty
 * object.
 */
package com.qq.ads.comm.plugin;

import org.json.JSONObject;

class JsonConfig extends BaseJsonHolder {

    private static final JSONObject EMPTY_JSON = new JSONObject();

    public Object getExtra(String key) {
        return json.opt(key);
    }


    public void setJson(JSONObject jo) {
        this.json = jo == null ? EMPTY_JSON : jo;
    }

    public JsonConfig() {}
}
