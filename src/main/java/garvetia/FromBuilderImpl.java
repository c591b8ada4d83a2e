/*
 * Collects key-value pairs in a HashMap and serializes them as one flat JSON object string.
 * setScene and setTraceId write under the short keys "m" and "t", so a set call with either key
 * overwrites them.
 */
package garvetia;

import util.MathUtils;

import com.oplus.instant.router.Instant;

import java.util.HashMap;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class FromBuilderImpl extends Instant.FromBuilder {
    public final HashMap fields = new HashMap();

    @Override
    public final String build() {
        JSONObject jsonObject = new JSONObject();
        HashMap hashMap = this.fields;
        try {
            for (String str : (Set<String>) hashMap.keySet()) {
                jsonObject.put(str, hashMap.get(str));
            }
        } catch (JSONException e) {
            MathUtils.logError("FromBuilderImpl", e);
        }
        return jsonObject.toString();
    }

    @Override
    public final Instant.FromBuilder set(String str, String str2) {
        this.fields.put(str, str2);
        return this;
    }

    @Override
    public final Instant.FromBuilder setScene(String str) {
        this.fields.put("m", str);
        return this;
    }

    @Override
    public final Instant.FromBuilder setTraceId(String str) {
        this.fields.put("t", str);
        return this;
    }
}
