/*
 * Skips back by handing MPlayer the shared SkipToPrevious action.
 */
package com.garvovex.quick.edit.music.ui.activity

import playback.SkipToPrevious
import com.garvovex.quick.edit.music.media3.MPlayer

/** The player's previous button. */
object PreviousAction : () -> Unit {
    override fun invoke() = MPlayer.doAction(SkipToPrevious.instance)
}
