package function;

import kotlin.jvm.functions.Function0;

/**
 * An action without arguments. It is Kotlin's Function0 under the app's own name: the Java code
 * implements it by name, and hands it on to composables that take a Kotlin lambda.
 */
public interface Action extends Function0 {
}
