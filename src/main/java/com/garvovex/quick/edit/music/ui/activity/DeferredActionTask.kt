/*
 * Wraps one of two activity actions as a no-argument function, so code that only holds a () ->
 * Unit can trigger it. invoke delegates to runAction, which branches on kind. Kind 0 applies the
 * media player's play mode, and every other value starts a save of the composed music.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.BaseActivity
import java.util.Date

/** No-argument callback; [kind] selects the action run on [activity]. */
class DeferredActionTask(
    val activity: BaseActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        runAction()
        return Unit
    }

    fun runAction() {
        // The kind must match the activity's type: kind 0 needs a MediaPlayerActivity and any
        // other kind needs a MusicComposerActivity, or the cast throws ClassCastException.
        return when (kind) {
            0 -> {
                // Apply the player's play mode
                val self = activity as MediaPlayerActivity
                self.setPlayModel()
                Unit
            }
            else -> {
                // Save the composed music under a time-stamped default name
                val self = activity as MusicComposerActivity
                val baseName = self.getString(R.string.text_edit_name_music_composer)
                // The pattern puts year, month, day, hour, minute and second between dashes, so
                // the default name is the base string, an underscore and that timestamp.
                val format = com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd-HH-mm-ss")
                val composerDefaultName = "${baseName}_${
                    format.format(Date(System.currentTimeMillis()))
                }"
                // The requested file type is mp3. A confirmed name is forwarded to a new
                // NameInputCallback for the same activity.
                self.saveManager.requestSaveByName(composerDefaultName, "mp3",
                    onConfirm = { NameInputCallback(self).invoke(it) })
                Unit
            }
        }
    }
}
