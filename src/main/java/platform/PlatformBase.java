/*
 * Base platform hook whose getSystemClock always throws UnsupportedOperationException; subclasses
 * must override it before it is called.
 */
package platform;

import kotlin.time.ExperimentalTime;

import org.jetbrains.annotations.NotNull;

public abstract class PlatformBase {
    @ExperimentalTime
    @NotNull
    public kotlin.time.QaCore_2 getSystemClock() {
        throw new UnsupportedOperationException("getSystemClock should not be called on the base PlatformImplementations.");
    }
}
