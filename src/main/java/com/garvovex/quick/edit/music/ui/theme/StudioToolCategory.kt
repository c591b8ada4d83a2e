/*
 * Tool categories, each paired with a Chinese title string.
 */
package com.garvovex.quick.edit.music.ui.theme

enum class StudioToolCategory(val title: String) {
    ALL("全部"),
    EDIT("剪辑制作"),
    AI_VOICE("人声处理"),
    PRACTICAL("实用工具")
}
