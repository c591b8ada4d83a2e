package function;

import kotlin.jvm.functions.Function3;

/**
 * An action with three arguments. It is Kotlin's Function3 under the app's own name: the Java code
 * implements it by name, and hands it on to composables that take a Kotlin lambda.
 */
public interface Action3 extends Function3 {
}
