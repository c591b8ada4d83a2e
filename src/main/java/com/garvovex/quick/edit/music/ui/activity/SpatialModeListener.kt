package com.garvovex.quick.edit.music.ui.activity

import android.widget.RadioGroup
import com.garvovex.quick.edit.music.R

/** Stores the rotation direction chosen in the spatial audio radio group. */
class SpatialModeListener(
    val activity: SpatialAudioRenderActivity
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Only rotate_four gives 1. Any other checked id, including -1 when the group is cleared,
        // gives 0.
        activity.rotationDirection = if (checkedId == R.id.rotate_four) 0x1 else 0x0

        return Unit
    }
}
