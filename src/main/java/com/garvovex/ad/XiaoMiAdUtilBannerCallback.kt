/*
 * Holds a no-op banner callback taking no arguments and doing nothing.
 */
package com.garvovex.ad

internal val XiaoMiAdUtilBannerCallback: () -> Unit = {}
