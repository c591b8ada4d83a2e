/*
 * Four splash ad sources; their declaration order fixes each constant's ordinal.
 */
package com.garvovex.ad

enum class SplashShowType {
    GDT,
    CSJ,
    HW,
    OPPO
}
