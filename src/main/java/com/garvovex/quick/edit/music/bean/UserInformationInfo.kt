/*
 * A titled entry with one detail item and an expanded flag that starts false.
 */
package com.garvovex.quick.edit.music.bean

class UserInformationInfo {

    var title: String? = null
    var item: UserInformationItemInfo? = null
    var expand: Boolean = false
}
