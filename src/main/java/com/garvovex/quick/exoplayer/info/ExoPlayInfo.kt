/*
 * Carries a nullable media URI string and title for one playback item.
 */
package com.garvovex.quick.exoplayer.info

class ExoPlayInfo(
  var mediaUri: String? = null,
  var title: String? = null,
)
