package function;

import kotlin.jvm.functions.Function1;

/**
 * An action with one argument. It is Kotlin's Function1 under the app's own name: the Java code
 * implements it by name, and hands it on to composables that take a Kotlin lambda.
 */
public interface Action1 extends Function1 {
}
