/*
 * Logs each router response it receives under the GameUtil tag and does nothing else with it.
 */
package game;

import log.MathUtils;

import com.oplus.instant.router.callback.Callback;

public final class WrapCallback extends Callback {
    @Override
    public final void onResponse(Response response) {
        MathUtils.info("GameUtil", "wrapCallback onResponse=" + response);
    }
}
