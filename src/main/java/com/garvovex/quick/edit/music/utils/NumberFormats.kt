package com.garvovex.quick.edit.music.utils

import java.math.RoundingMode
import java.text.DecimalFormat

object NumberFormats {
    /**
     * At most two decimals, trailing zeros dropped: 2.125 gives "2.13", 3.0 gives "3".
     */
    var format: DecimalFormat = DecimalFormat("0.##").apply {
        roundingMode = RoundingMode.HALF_UP
    }
}
