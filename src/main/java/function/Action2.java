package function;

import kotlin.jvm.functions.Function2;

/**
 * An action with two arguments (for a restart lambda: the Composer and the changed flags). It is
 * Kotlin's Function2 under the app's own name: the Java code implements it by name, and hands it
 * on to composables that take a Kotlin lambda.
 */
public interface Action2 extends Function2 {
}
