package event

import kotlin.reflect.Qa19_2

/**
 * 添加到列表事件。
 *
 * @property mediaId 媒体项的唯一标识符。
 */
data class AddToList(val mediaId: String) : Qa19_2()
