package com.garvovex.ad

/**
 * Stateless singleton callback that discards the boolean it receives.
 */
object OppoAdUtilInit1 :AdCallbacks.BooleanCallback {
    override fun invoke(success: Boolean) {
        // No-op: the init result is ignored
    }
}
