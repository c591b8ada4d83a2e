/*
 * Holds a no-op interstitial callback taking no arguments and doing nothing.
 */
package com.garvovex.ad

internal val XiaoMiAdUtilInterstitialCallback: () -> Unit = {}
