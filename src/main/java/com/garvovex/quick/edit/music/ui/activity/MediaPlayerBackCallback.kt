/*
 * Closes the player activity whenever back is pressed, since the callback is created enabled.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

class MediaPlayerBackCallback(val activity: MediaPlayerActivity): OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.finish()
    }

}
