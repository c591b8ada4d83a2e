/*
 * Supplies a view outline shaped as an oval filling the rectangle from the origin to the stored
 * width and height.
 */
package shape

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

/**
 * 按给定的宽高输出椭圆轮廓。
 */
class OvalOutline(internal var width: Int, internal var height: Int) :ViewOutlineProvider() {
    override fun getOutline(view: View, outline: Outline) {
        outline.setOval(0, 0, width, height)
    }

}
