package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Observer that forwards each value to [function]; two such observers are equal
 * when they wrap the same function.
 */
class FunctionObserver(
    function: MainActivityActionHandler
) : Observer<Any?>, FunctionAdapter {
    val function: (Any) -> Any = function

    override fun getFunctionDelegate(): Function<*> = function

    override fun onChanged(value: Any?) {
        function.invoke(value as Any)
    }

    /**
     * Two wrappers around the same handler compare equal, so a freshly built wrapper still matches
     * the one already registered, for example when LiveData looks up an observer.
     */
    override fun equals(other: Any?): Boolean =
        other is Observer<*> &&
            other is FunctionAdapter &&
            getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * Kept consistent with equals by hashing the same delegate.
     */
    override fun hashCode(): Int = getFunctionDelegate().hashCode()
}
