/*
 * Holds a no-op init callback that accepts a Boolean and ignores it.
 */
package com.garvovex.ad

internal val XiaoMiAdUtilInitCallback: (Boolean) -> Unit = {}
