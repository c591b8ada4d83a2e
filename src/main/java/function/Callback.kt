package function

/**
 * A callback taking one value, e.g. a dialog's checkbox state. A fun interface, so a Kotlin lambda
 * or function value converts to it.
 */
fun interface Callback<T> : (T) -> Unit
