/*
 * Routes clicks from the metronome screen and a web screen through one listener, choosing the
 * behaviour by the integer action given at construction. Actions 0 to 4 cast the host to
 * MetronomeActivity and read or write its playing flag, beat counter, tempo and binding. Any other
 * value casts the host to BaseWebActivity and finishes it. The tempo buttons keep the slider,
 * number and tempo name in step with bpm, and the two dialogs get a MetronomeBindingCallback to
 * report back through.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.view.View
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.databinding.ActivityMetronomeBinding
import com.garvovex.quick.edit.music.ui.dialog.KeypadDialog
import com.garvovex.quick.edit.music.ui.dialog.MetronomeDialog

class ActivityClickListener(val host: BaseAppCompatActivity<*>, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // The cast throws ClassCastException if a listener with actions 0 to 4 is attached
                // to any other activity type.
                val activity = host as MetronomeActivity
                if (activity.isPlaying) {
                    activity.isPlaying = false
                    (activity.binding as ActivityMetronomeBinding).ivPlay.setImageResource(com.garvovex.quick.edit.music.R.drawable.metronome_start)
                    activity.timerDisposable?.dispose()
                    // Resetting to 0 makes BeatTickConsumer begin the next run on beat 1, since it
                    // computes (0 % beatsPerBar) + 1.
                    activity.currentBeat = 0
                } else {
                    activity.startMetronome()
                }
            }
            1 -> {
                val activity = host as MetronomeActivity
                val nextValue = activity.bpm - 1
                // Clamps at the lower bound, so a tap at bpm equal to minBpm leaves bpm unchanged;
                // action 2 does the same against maxBpm.
                activity.bpm = if (nextValue < activity.minBpm) activity.minBpm else nextValue
                val binding = activity.binding as ActivityMetronomeBinding
                binding.bpmSlider.setValue(activity.bpm)
                binding.tvBpm.text = activity.bpm.toString()
                binding.tvTempoName.text = MetronomeActivity.getTempoName(activity.bpm)
                // Only a running metronome is restarted with the new tempo, so a stopped one stays
                // stopped.
                if (activity.isPlaying) activity.startMetronome()
            }
            2 -> {
                val activity = host as MetronomeActivity
                val nextValue = activity.bpm + 1
                activity.bpm = if (nextValue > activity.maxBpm) activity.maxBpm else nextValue
                val binding = activity.binding as ActivityMetronomeBinding
                binding.bpmSlider.setValue(activity.bpm)
                binding.tvBpm.text = activity.bpm.toString()
                binding.tvTempoName.text = MetronomeActivity.getTempoName(activity.bpm)
                if (activity.isPlaying) activity.startMetronome()
            }
            3 -> {
                val activity = host as MetronomeActivity
                val currentBpm = activity.bpm
                KeypadDialog().apply {
                    setBpmInvoke(MetronomeBindingCallback(activity, 0))
                    setBpm(true)
                    setMaxLength(3)
                    setBpm(currentBpm)
                }.show(activity.supportFragmentManager, "KeypadDialog")
            }
            4 -> {
                val activity = host as MetronomeActivity
                MetronomeDialog().apply { mOnItemClickListener = MetronomeBindingCallback(activity, 1) }.show(activity.supportFragmentManager, "MetronomeDialog")
            }
            else -> {
                val activity = host as BaseWebActivity
                activity.finish()
            }
        }
    }
}
