/*
 * Shared no-op Boolean callback that ignores the result it receives.
 */
package com.garvovex.ad

internal val emptyCallback: (Boolean) -> Unit = {}
