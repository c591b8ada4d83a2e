package coil3.util

// Always throws.
public suspend fun awaitStarted() {
    throw NullPointerException()
}
