/*
 * Describes one track choice: group and track indexes, its Format, and selected and auto flags.
 */
package com.garvovex.quick.exoplayer.info

import androidx.media3.common.Format

class ExoDashInfo {

  var groupIndex = 0

  var trackIndex = 0

  var format: Format? = null

  var select: Boolean = false

  var isAuto: Boolean = false

}
