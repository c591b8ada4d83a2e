/*
 * Holds a permission's name, its purpose and a guide for enabling it in settings.
 */
package com.garvovex.quick.edit.music.utils

data class PermissionDescription(
    val name: String,
    val purpose: String,
    val settingGuide: String,
)
