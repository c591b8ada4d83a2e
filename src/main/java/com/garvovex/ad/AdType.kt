/*
 * The three single values of AdInit plus NONE, with no ALL.
 */
package com.garvovex.ad

enum class AdType {
    CSJ, GDT, ROM, NONE
}
