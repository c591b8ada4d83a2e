/*
 * Debug-only precondition helpers: each check does nothing unless CHECKS_ENABLED, which needs both
 * the assertion flag and the debug flag, so release builds skip the tests entirely.
 */
package common;

import config.Flags;

import java.util.Objects;

public abstract class Checks {

    public static final boolean CHECKS_ENABLED = Flags.ASSERTIONS_ENABLED && Flags.DEBUG;

    public static void checkNotNull(Object obj) {
        if (CHECKS_ENABLED) {
            Objects.requireNonNull(obj);
        }
    }

    public static void checkStateFormat(boolean state, String errorMessageTemplate,
            Object... errorMessageArgs) {
        if (!CHECKS_ENABLED) {
            return;
        }

        if (!state) {
            // String.format runs only when the check fails, so the message arguments cost nothing
            // while the state holds.
            throw new IllegalStateException(String.format(errorMessageTemplate, errorMessageArgs));
        }

    }

    public static void checkState(boolean state) {
        if (!CHECKS_ENABLED) {
            return;
        }

        if (!state) {
            throw new IllegalStateException();
        }

    }
}
