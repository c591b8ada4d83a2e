/*
 * Handles back presses and is enabled from construction: an open drawer is closed and the activity
 * notified; otherwise back finishes the activity.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.activity.OnBackPressedCallback

internal class InitContentBackCallback(private val activity: FileManagerActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity.mDrawerOpen.value) {
            activity.mDrawerOpen.value = false
            activity.onDrawerClosed()
        } else {
            activity.finish()
        }
    }
}
