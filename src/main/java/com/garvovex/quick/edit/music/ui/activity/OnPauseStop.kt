/*
 * Removes the activity as a player listener, undoing the registration made on resume.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.media3.MPlayer

internal suspend fun onPauseStop(activity: FileManagerActivity) {
    MPlayer.unregisterListener(activity)
}
