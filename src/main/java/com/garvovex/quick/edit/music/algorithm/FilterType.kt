/*
 * Five filter kinds; reordering them changes their ordinals.
 */
package com.garvovex.quick.edit.music.algorithm

enum class FilterType {
    LOW_PASS,
    HIGH_PASS,
    BAND_PASS,
    NOTCH,
    PEAKING_EQ
}
