/*
 * Exposes a global enabled flag that defers to the current Switch and reads true while none is
 * set.
 */
package com.heytap.common.util

class SwitchHolder {
    interface Switch {
        fun isEnabled(): Boolean
    }

    companion object SwitchChecker {
        private var current: Switch? = null

        val isEnabled: Boolean
            get() {
                val switch: Switch? = current
                return switch?.isEnabled() ?: true
            }
    }
}
