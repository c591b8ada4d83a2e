/*
 * Logs metronome timer errors under the Metronome tag; any value that is not a Throwable makes the
 * cast throw.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

object TimerErrorConsumer : Consumer<Any> {
    override fun accept(error: Any) {
        val throwable = error as Throwable
        Log.e("Metronome", "Timer error: ${throwable.message}", throwable)
    }
}
