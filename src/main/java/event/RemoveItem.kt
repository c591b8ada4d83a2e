package event

import kotlin.reflect.Qa19_2

/**
 * 移除列表项事件。
 *
 * @property mediaId 媒体项的唯一标识符。
 */
data class RemoveItem(val mediaId: String) : Qa19_2()
