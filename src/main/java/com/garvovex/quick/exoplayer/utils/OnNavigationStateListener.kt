/*
 * Callback contract reporting whether navigation is showing and its height.
 */
package com.garvovex.quick.exoplayer.utils

interface OnNavigationStateListener {
    fun onNavigationState(isShowing: Boolean, naviHeight: Int)
}
