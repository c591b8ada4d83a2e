/*
 * Holds a no-op reward video callback that accepts a Boolean and ignores it.
 */
package com.garvovex.ad

internal val XiaoMiAdUtilRewardVideoCallback: (Boolean) -> Unit = {}
