/*
 * Mutable per-beat UI state pairing a tick flag with an Int named best.
 */
package com.garvovex.quick.edit.music.bean

class MetronomeUIInfo(var tick: Boolean = false, var best: Int)
