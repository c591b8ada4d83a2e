/*
 * Handles each timer tick while the metronome plays. It advances the beat within the bar and plays
 * the accent or the normal sound. It then refreshes the matching beat cell on the UI thread and
 * records the tick time.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.os.SystemClock
import android.util.Log
import io.reactivex.rxjava3.functions.Consumer

class BeatTickConsumer(val activity: MetronomeActivity) : Consumer<Any> {
    override fun accept(value: Any) {
        if (!activity.isPlaying) return
        val division = if (activity.beatsPerBar <= 0) 1 else activity.beatsPerBar
        // Cycles through 1..division: with beatsPerBar 4, beat 4 wraps to 1, and a non-positive
        // beatsPerBar keeps every beat at 1.
        activity.currentBeat = (activity.currentBeat % division) + 1
        Log.e("Metronome", "Playing beat: ${activity.currentBeat}")
        if (activity.accentBeats.contains(activity.currentBeat)) {
            activity.soundPool.play(activity.accentSoundId, 1f, 1f, 0, 0, 1f)
        } else {
            activity.soundPool.play(activity.normalSoundId, 1f, 1f, 0, 0, 1f)
        }
        val index = activity.beatAdapter.items.indexOfFirst { it.best == activity.currentBeat }
        if (index != -1) {
            activity.runOnUiThread { activity.beatAdapter.notifyItemChanged(index, "NOTIFY_ITEM") }
        }
        activity.setLastClickTime(SystemClock.elapsedRealtime())
    }
}
