/*
 * Applies SeekBar moves to one of three spatial audio parameters on the activity, chosen by mode.
 * It writes each new value into the matching text view. Touch start and stop do nothing.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.widget.SeekBar

class SpatialAudioSeekListener(private val activity: SpatialAudioRenderActivity, private val mode: Int) :
    SeekBar.OnSeekBarChangeListener {
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (mode) {
            0 -> {
                // Offset by 2, so progress 0 gives a rate of 2.
                activity.rotationRate = progress + 2
                // Accessing Activity viewbinding directly
                activity.binding.rotationRateText.text = "" + activity.rotationRate
            }
            1 -> {
                activity.extensionWidth = progress.toFloat()
                // A width of 0 becomes 0.1f, so the width never stays 0. Progress 3 gives 3.0.
                if (activity.extensionWidth == 0f) {
                    activity.extensionWidth = 0.1f
                }
                activity.binding.extensionWidthText.text = "" + activity.extensionWidth
            }
            else -> {
                // Every mode other than 0 and 1 sets the angle.
                activity.extensionAngle = progress
                activity.binding.extensionAngleText.text = "" + activity.extensionAngle
            }
        }
    }
    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
