/*
 * Callable wrapper that asks the activity to refresh its progress.
 */
package com.garvovex.quick.edit.music.ui.activity

internal class ProgressRefresh(private val activity: FileManagerActivity) {
    operator fun invoke() {
        activity.refreshProgress()
    }
}
