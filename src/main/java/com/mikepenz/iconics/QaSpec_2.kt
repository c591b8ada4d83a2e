/*
 * Resolves a size in pixels and caches it in q_fx_12, converting a dp value held in q_fx_11 with
 * the screen density.
 */
package com.mikepenz.iconics

import android.content.Context
import android.util.TypedValue

class QaSpec_2() : QaGain {

    companion object {
        init {
            Qa20.QaSpec_2.q_fx_21(24f)
            Qa20.QaSpec_2.q_fx_21(1f)
        }
    }


    @JvmField
    val q_fx_13: Int = -1

    /**
     * Both sizes start at QaGain.q_fx_10.getDEF_SIZE(), which q_fx_11(context) treats as unset.
     */
    @JvmField
    var q_fx_12: Number = QaGain.q_fx_10.getDEF_SIZE()

    @JvmField
    var q_fx_11: Number = QaGain.q_fx_10.getDEF_SIZE()

    /**
     * Truncates the cached pixel size to Int.
     */
    fun q_fx_10(context: Context) = q_fx_11(context).toInt()

    /**
     * Converts only while q_fx_12 still holds the default, then returns the cached value; e.g. 24
     * dp at density 2.0 gives 48f. Changing q_fx_11 afterwards has no effect once a size is
     * cached.
     */
    fun q_fx_11(context: Context): Float {
        if (q_fx_12 == QaGain.q_fx_10.getDEF_SIZE()) {
            if (q_fx_11 != QaGain.q_fx_10.getDEF_SIZE()) {
                // dp to whole pixels
                q_fx_12 = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    q_fx_11.toFloat(),
                    context.resources.displayMetrics
                ).toInt().toFloat()
            } else if (q_fx_13 != -1) {
                q_fx_12 = context.resources.getDimensionPixelSize(q_fx_13).toFloat()
            }
        }
        return q_fx_12.toFloat()
    }

}
