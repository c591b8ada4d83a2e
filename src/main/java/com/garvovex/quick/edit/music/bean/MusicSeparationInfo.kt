package com.garvovex.quick.edit.music.bean

/**
 * Selectable option with a title and a tag, unselected by default.
 */
class MusicSeparationInfo(var title: String = "", var tag: String, var isSelect: Boolean = false)
