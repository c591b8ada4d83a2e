/*
 * Declares one method that supplies an icon as a Qa11_2 value.
 */
package icon

import kotlin.jvm.internal.Qa11_2

interface IconProvider {
    fun getIcon(): Qa11_2
}
