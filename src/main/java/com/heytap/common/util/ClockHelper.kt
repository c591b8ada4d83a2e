/*
 * Supplies wall-clock milliseconds from a lazily created java.time system clock on API 26 and
 * later, and from System.currentTimeMillis otherwise.
 */
package com.heytap.common.util

import android.os.Build
import java.time.Clock

object ClockHelper {
    private var clock: Any? = null

    fun initClock() {
        if (Build.VERSION.SDK_INT >= 26 && clock == null) {
            synchronized(ClockHelper::class.java) {
                clock = Clock.systemDefaultZone()
            }
        }
    }

    fun currentMillis(): Long {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (clock != null && clock is Clock) {
                return (clock as Clock).millis()
            } else {
                // The call that creates the clock still returns System.currentTimeMillis; only
                // later calls read the clock.
                initClock()
            }
        }

        return System.currentTimeMillis()
    }
}
