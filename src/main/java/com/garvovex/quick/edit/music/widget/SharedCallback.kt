/*
 * Dispatches on kind: 0 passes a MotionEvent to a callback target and returns false, 1 stores a
 * String in a MutableState, and every other kind calls onFailure.
 */
package com.garvovex.quick.edit.music.widget

import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation

/**
 * One callback shared by several call sites; [kind] selects what [target] is
 * and what is done with the argument.
 */
class SharedCallback(
    val target: Any,
    val kind: Int
) : (Any?) -> Any {

    override fun invoke(arg: Any?): Any {
        return when (kind) {
            0 -> {
                val event = arg as MotionEvent
                // A mismatched target or argument type throws ClassCastException here; the
                // callback's own result is discarded.
                @Suppress("UNCHECKED_CAST")
                val callback = target as (Any?) -> Any?
                callback.invoke(event)
                false
            }
            1 -> {
                val value = arg as String
                @Suppress("UNCHECKED_CAST")
                val state = target as MutableState<String>
                state.value = value
                Unit
            }
            2 -> {
                onFailure(arg as Throwable?)
                Unit
            }
            else -> {
                onFailure(arg as Throwable?)
                Unit
            }
        }
    }

    /**
     * Kind 2 expects a CancellableContinuation target; any other kind, including 0 or 1 if called
     * directly, expects a ListenableFuture.
     */
    fun onFailure(error: Throwable?) {
        when (kind) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val continuation = target as CancellableContinuation<Unit>
                // Resumes normally with Unit even when a Throwable was passed.
                continuation.resumeWith(Result.success(Unit))
            }
            else -> {
                val listenable = target as ListenableFuture<*>
                // Passing false cancels without interrupting a task that is already running.
                listenable.cancel(false)
            }
        }
    }
}
