/*
 * Resolves a ColorStateList from three optional sources, where a sentinel value marks each source
 * as unset.
 */
package com.mikepenz.iconics

import android.content.Context
import android.content.res.ColorStateList
import androidx.core.content.ContextCompat

class QaNode : QaGain {

    @JvmField
    var q_fx_13: Int = -1
    @JvmField
    var q_fx_12: Int = Int.MIN_VALUE

    //optional for setting colorStateList
    @JvmField
    var q_fx_11: ColorStateList? = null

    /**
     * A plain color in q_fx_12 wins over the resource id in q_fx_13, which wins over q_fx_11. For
     * example, with both q_fx_13 and q_fx_12 = 0xFF000000 set, the result is a single black list;
     * with neither set, the result is q_fx_11, possibly null.
     */
    fun q_fx_10(context: Context): ColorStateList? {
        val colorStateList = q_fx_11
        val colorRes = q_fx_13
        val stateList: ColorStateList? = if (colorRes != -1) {
            ContextCompat.getColorStateList(context, colorRes)
        } else {
            colorStateList
        }
        val color = q_fx_12
        return if (color != Int.MIN_VALUE) {
            ColorStateList.valueOf(color)
        } else {
            stateList
        }
    }
}
