/*
 * Holds three optional text fields, each null until it is set.
 */
package com.garvovex.quick.edit.music.bean

class UserInformationItemInfo {
    var information: String? = null
    var objective: String? = null
    var scene: String? = null
}
