/*
 * Init choices: AdType's three single values, plus ALL, plus NONE.
 */
package com.garvovex.ad

enum class AdInit {
    ALL, CSJ, GDT, ROM, NONE
}
