/*
 * One row of the speed list: a nullable speed, its label text and a selected flag.
 */
package com.garvovex.quick.exoplayer.info

class ExoSpeedInfo {

  var select: Boolean = false

  var speed: Float? = null

  var speedTex: String? = null

}
